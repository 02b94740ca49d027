/*
 * Holds the album context for the player: a title, album_id, album_owner and video_position, plus
 * a DataStateModel. It is Parcelable, so writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package org.caldalia.vkvideoapp.videoplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.caldalia.vkvideoapp.models.DataStateModel;

public class VideoPlayerAlbumModel implements Parcelable {

    public String title;
    public int album_id;
    public int album_owner;
    public int video_position;
    /**
     * This default applies only to the no-argument constructor. The other constructors store
     * whatever is passed, including null.
     */
    public DataStateModel dataState = new DataStateModel();

    public VideoPlayerAlbumModel() {
    }

    public VideoPlayerAlbumModel(DataStateModel dataState) {
        this.dataState = dataState;
    }

    public VideoPlayerAlbumModel(String title, int album_id, int album_owner, int video_position, DataStateModel dataState) {
        this.title = title;
        this.album_id = album_id;
        this.album_owner = album_owner;
        this.video_position = video_position;
        this.dataState = dataState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.album_id);
        dest.writeInt(this.album_owner);
        dest.writeInt(this.video_position);
        // dataState is written as a nested Parcelable with its class recorded, then read back with
        // DataStateModel's class loader.
        dest.writeParcelable(this.dataState, flags);
    }

    public VideoPlayerAlbumModel(Parcel in) {
        // The fields are read in exactly the order writeToParcel wrote them.
        this.title = in.readString();
        this.album_id = in.readInt();
        this.album_owner = in.readInt();
        this.video_position = in.readInt();
        this.dataState = in.readParcelable(DataStateModel.class.getClassLoader());
    }

    public static final Creator<VideoPlayerAlbumModel> CREATOR = new Creator<VideoPlayerAlbumModel>() {
        @Override
        public VideoPlayerAlbumModel createFromParcel(Parcel source) {
            return new VideoPlayerAlbumModel(source);
        }

        @Override
        public VideoPlayerAlbumModel[] newArray(int size) {
            return new VideoPlayerAlbumModel[size];
        }
    };
}

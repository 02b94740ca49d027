/*
 * Carries one video album's title, album and owner ids, a video position and an instance id
 * between Android components as a Parcelable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them. Any field added must go at the same position in both
 * methods, or every later value is read from the wrong bytes.
 */
package org.caldalia.vkvideoapp.videoplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerAlbumModel implements Parcelable {
    public String title;
    public long album_id;
    public long album_owner;
    public int video_position;
    public int instance_id;

    public PlayerAlbumModel() {
    }

    public PlayerAlbumModel(Parcel in) {
        title = in.readString();
        album_id = in.readLong();
        album_owner = in.readLong();
        video_position = in.readInt();
        instance_id = in.readInt();
    }

    public static final Creator<PlayerAlbumModel> CREATOR = new Creator<PlayerAlbumModel>() {
        @Override
        public PlayerAlbumModel createFromParcel(Parcel in) {
            return new PlayerAlbumModel(in);
        }

        @Override
        public PlayerAlbumModel[] newArray(int size) {
            return new PlayerAlbumModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeLong(album_id);
        dest.writeLong(album_owner);
        dest.writeInt(video_position);
        dest.writeInt(instance_id);
    }
}

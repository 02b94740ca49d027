/*
 * Bundles a VideoModel with its owner SourceModel and the descr_opened flag, so they can be passed
 * as one Parcelable. video and owner are fixed at construction, while descr_opened can change.
 */
package org.caldalia.vkvideoapp.videoplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

public class VideoPlayerModel implements Parcelable {

    public final VideoModel video;

    public final SourceModel owner;

    public boolean descr_opened;

    public VideoPlayerModel(VideoModel video, SourceModel owner, boolean descr_opened) {
        this.video = video;
        this.owner = owner;
        this.descr_opened = descr_opened;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both objects are nested Parcelables. The Parcel constructor reads them back in the same
        // order with their own class loaders, and the flag is written last as a single byte.
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.owner, flags);
        dest.writeByte(this.descr_opened ? (byte) 1 : 0);
    }

    public VideoPlayerModel(Parcel in) {
        this.video = in.readParcelable(VideoModel.class.getClassLoader());
        this.owner = in.readParcelable(SourceModel.class.getClassLoader());
        this.descr_opened = in.readByte() != 0;
    }

    public static final Creator<VideoPlayerModel> CREATOR = new Creator<VideoPlayerModel>() {
        @Override
        public VideoPlayerModel createFromParcel(Parcel source) {
            return new VideoPlayerModel(source);
        }

        @Override
        public VideoPlayerModel[] newArray(int size) {
            return new VideoPlayerModel[size];
        }
    };
}

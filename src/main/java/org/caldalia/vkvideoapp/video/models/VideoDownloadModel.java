/*
 * Holds a video URL paired with a quality label, and lets Android pass it between components
 * through a Parcel by writing and reading the two strings in the same order.
 */
package org.caldalia.vkvideoapp.video.models;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoDownloadModel implements Parcelable {

    public final String url;
    public final String quality;

    public VideoDownloadModel(String url, String quality) {
        this.url = url;
        this.quality = quality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor, which reads url then quality;
        // swapping either side would swap the two fields.
        dest.writeString(this.url);
        dest.writeString(this.quality);
    }

    public VideoDownloadModel(Parcel input) {
        url = input.readString();
        quality = input.readString();
    }

    public static final Creator<VideoDownloadModel> CREATOR = new Creator<VideoDownloadModel>() {
        @Override
        public VideoDownloadModel createFromParcel(Parcel source) {
            return new VideoDownloadModel(source);
        }

        @Override
        public VideoDownloadModel[] newArray(int size) {
            return new VideoDownloadModel[size];
        }
    };
}

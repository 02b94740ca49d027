/*
 * Pairs a download url with a quality label and makes the pair Parcelable. The two strings are
 * written and read in the same order, url then quality. Either may be null, since Parcel string
 * writes and reads carry null through.
 */
package org.caldalia.vkvideoapp.video.dummy;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadDummy implements Parcelable {

    /**
     * Both fields are final and are set only by the two constructors.
     */
    public final String url;
    public final String quality;

    public DownloadDummy(String url, String quality) {
        this.url = url;
        this.quality = quality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(quality);
    }

    public DownloadDummy(Parcel in) {
        url = in.readString();
        quality = in.readString();
    }

    public static final Creator<DownloadDummy> CREATOR = new Creator<DownloadDummy>() {
        @Override
        public DownloadDummy createFromParcel(Parcel in) {
            return new DownloadDummy(in);
        }

        @Override
        public DownloadDummy[] newArray(int size) {
            return new DownloadDummy[size];
        }
    };
}

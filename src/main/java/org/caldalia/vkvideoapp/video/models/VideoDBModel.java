/*
 * Carries an immutable reference to one video: its owner id, video id, a date, an access key and
 * an album value, passed through a Parcel. All five fields are final and set once, either from the
 * arguments or from a Parcel in the order writeToParcel writes them.
 */
package org.caldalia.vkvideoapp.video.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreatorFactory;

public class VideoDBModel implements Parcelable{
    public final long owner_id;
    public final long video_id;
    public final long date;
    public final String access_key;
    public final String from_album;

    public VideoDBModel(long owner_id, long video_id, long date, String access_key, String from_album){
        this.owner_id = owner_id;
        this.video_id = video_id;
        this.date = date;
        this.access_key = access_key;
        this.from_album = from_album;
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeLong(this.owner_id);
        dest.writeLong(this.video_id);
        dest.writeLong(this.date);
        dest.writeString(this.access_key);
        dest.writeString(this.from_album);
    }

    public VideoDBModel(Parcel in){
        this.owner_id = in.readLong();
        this.video_id = in.readLong();
        this.date = in.readLong();
        this.access_key = in.readString();
        this.from_album = in.readString();
    }

    public static final Creator<VideoDBModel> CREATOR = new ParcelCreatorFactory(8);
}

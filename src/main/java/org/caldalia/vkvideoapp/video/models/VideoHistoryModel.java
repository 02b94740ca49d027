/*
 * Holds five immutable values (two int ids, a long date and two strings) and lets Android pass
 * them between components through a Parcel. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them.
 */
package org.caldalia.vkvideoapp.video.models;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoHistoryModel implements Parcelable{
    public final int owner_id;
    public final int video_id;
    public final long date;
    public final String access_key;
    public final String from_album;

    public VideoHistoryModel(int owner_id, int video_id, long date, String access_key, String from_album){
        this.owner_id = owner_id;
        this.video_id = video_id;
        this.date = date;
        this.access_key = access_key;
        this.from_album = from_album;
    }
    
    /**
     * The framework calls this to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<VideoHistoryModel> CREATOR = new Parcelable.Creator(){
        @Override
        public VideoHistoryModel createFromParcel(Parcel in){
            return new VideoHistoryModel(in);
        }

        @Override
        public VideoHistoryModel[] newArray(int size){
            return new VideoHistoryModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(owner_id);
        dest.writeInt(video_id);
        dest.writeLong(date);
        dest.writeString(access_key);
        dest.writeString(from_album);
    }

    public VideoHistoryModel(Parcel in) {
        owner_id = in.readInt();
        video_id = in.readInt();
        date = in.readLong();
        // Strings written as null come back as null here.
        access_key = in.readString();
        from_album = in.readString();
    }
}

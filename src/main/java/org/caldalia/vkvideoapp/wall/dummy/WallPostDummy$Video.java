/*
 * Pairs a video id with its VideoDummy.Item so that one video attachment of a post can be parceled
 * as an entry of WallPostDummy$Item's typed list. writeToParcel stores the int first and the
 * nested item second, and the Parcel constructor reads them back in that order.
 */
package org.caldalia.vkvideoapp.wall.dummy;

import android.os.Parcel;
import android.os.Parcelable;

import org.caldalia.vkvideoapp.video.dummy.VideoDummy;

public class WallPostDummy$Video implements Parcelable {

    public final int id;                  // ID видео
    public final VideoDummy.Item video;   // Видео

    /**
     * The constructor argument video_id is stored in the field id; nothing here checks it against
     * the video object.
     */
    public WallPostDummy$Video(int video_id, VideoDummy.Item video) {
        this.id = video_id;
        this.video = video;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(video, flags);
    }

    public WallPostDummy$Video(Parcel in) {
        id = in.readInt();
        // The nested item is created with its own class's loader, and a null video written by
        // writeParcelable reads back as null.
        video = in.readParcelable(VideoDummy.Item.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<WallPostDummy$Video> CREATOR = new Parcelable.Creator<WallPostDummy$Video>() {

        @Override
        public WallPostDummy$Video createFromParcel(Parcel in) {
            return new WallPostDummy$Video(in);
        }

        @Override
        public WallPostDummy$Video[] newArray(int size) {
            return new WallPostDummy$Video[size];
        }
    };
}

/*
 * Holds the like state of one item: a count kept as text and three flags. It carries them across
 * Android parcels, writing each flag as a single byte after the count.
 */
package org.caldalia.vkvideoapp.likes.dummy;

import android.os.Parcel;
import android.os.Parcelable;

public class LikesDummy$Item implements Parcelable {
    /**
     * Kept as a String, so callers pass ready-formatted text; it starts at "0".
     */
    public String count = "0";
    public boolean user_likes = false;
    public boolean can_like = true;
    public boolean can_publish = true;

    /**
     * Keeps the field defaults: not liked, but liking and publishing both allowed.
     */
    public LikesDummy$Item() {}

    public LikesDummy$Item(String count, boolean user_likes, boolean can_like, boolean can_publish) {
        this.count = count;
        this.user_likes = user_likes;
        this.can_like = can_like;
        this.can_publish = can_publish;
    }

    public static final Creator<LikesDummy$Item> CREATOR = new Creator<LikesDummy$Item>() {
        @Override
        public LikesDummy$Item createFromParcel(Parcel in) {
            return new LikesDummy$Item(in);
        }

        @Override
        public LikesDummy$Item[] newArray(int size) {
            return new LikesDummy$Item[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(count);
        // Each flag becomes byte 1 or 0, and on reading any non-zero byte is true.
        parcel.writeByte((byte) (user_likes ? 1 : 0));
        parcel.writeByte((byte) (can_like ? 1 : 0));
        parcel.writeByte((byte) (can_publish ? 1 : 0));
    }

    public LikesDummy$Item(Parcel parcel) {
        count = parcel.readString();
        user_likes = parcel.readByte() != 0;
        can_like = parcel.readByte() != 0;
        can_publish = parcel.readByte() != 0;
    }
}

/*
 * Holds the owner id, post id and date of a post as three immutable longs, and writes them to and
 * reads them from a Parcel in that order.
 */
package org.caldalia.vkvideoapp.posts.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StorageModelCreator;

public class PostDBModel implements Parcelable {
    public final long owner_id;
    public final long post_id;
    public final long date;


    public PostDBModel(long owner_id, long post_id, long date) {
        this.owner_id = owner_id;
        this.post_id = post_id;
        this.date = date;
    }

    public static final Creator<PostDBModel> CREATOR = new StorageModelCreator(16);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the three longs back in this same order; swapping any two
        // would mix up the ids and the date.
        dest.writeLong(this.owner_id);
        dest.writeLong(this.post_id);
        dest.writeLong(this.date);
    }

    public PostDBModel(Parcel in) {
        this.owner_id = in.readLong();
        this.post_id = in.readLong();
        this.date = in.readLong();
    }

}

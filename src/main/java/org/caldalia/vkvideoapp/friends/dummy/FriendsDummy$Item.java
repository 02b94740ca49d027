/*
 * Pairs a friend's resolved VK profile with a city string and carries both across Android parcels,
 * writing city first and then the profile.
 */
package org.caldalia.vkvideoapp.friends.dummy;

import android.os.Parcel;
import android.os.Parcelable;

import org.caldalia.vkvideoapp.VKHelper;

public class FriendsDummy$Item implements Parcelable {
    public static final Creator<FriendsDummy$Item> CREATOR = new Creator<FriendsDummy$Item>() {
        @Override
        public FriendsDummy$Item createFromParcel(Parcel in) {
            return new FriendsDummy$Item(in);
        }

        @Override
        public FriendsDummy$Item[] newArray(int size) {
            return new FriendsDummy$Item[size];
        }
    };
    public final String city;
    public final VKHelper.SourceItem owner;

    public FriendsDummy$Item(String city, VKHelper.SourceItem owner) {
        this.city = city;
        this.owner = owner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.city);
        parcel.writeParcelable(this.owner, i);
    }

    /**
     * Reads city and then the profile, matching the write order, and casts the profile back to
     * VKHelper.SourceItem.
     */
    public FriendsDummy$Item(Parcel parcel) {
        this.city = parcel.readString();
        this.owner = (VKHelper.SourceItem) parcel.readParcelable(VKHelper.SourceItem.class.getClassLoader());
    }
}

/*
 * Pairs a group's resolved VK profile with a members string and carries both across Android
 * parcels, writing the string first and then the profile.
 */
package org.caldalia.vkvideoapp.groups.dummy;

import android.os.Parcel;
import android.os.Parcelable;

import org.caldalia.vkvideoapp.VKHelper;

public class GroupsDummy$Item implements Parcelable {
    public static final Creator<GroupsDummy$Item> CREATOR = new Creator<GroupsDummy$Item>() {
        @Override
        public GroupsDummy$Item createFromParcel(Parcel in) {
            return new GroupsDummy$Item(in);
        }

        @Override
        public GroupsDummy$Item[] newArray(int size) {
            return new GroupsDummy$Item[size];
        }
    };
    public final String members;
    public final VKHelper.SourceItem owner;

    public GroupsDummy$Item(String members, VKHelper.SourceItem owner) {
        this.members = members;
        this.owner = owner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.members);
        parcel.writeParcelable(this.owner, i);
    }

    /**
     * Reads members and then the profile, matching the write order, and casts the profile back to
     * VKHelper.SourceItem.
     */
    public GroupsDummy$Item(Parcel parcel) {
        this.members = parcel.readString();
        this.owner = (VKHelper.SourceItem) parcel.readParcelable(VKHelper.SourceItem.class.getClassLoader());
    }
}

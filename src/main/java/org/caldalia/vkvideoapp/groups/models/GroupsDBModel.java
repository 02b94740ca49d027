/*
 * Holds a group's name, id and date and can be passed through a Parcel. writeToParcel and the
 * Parcel constructor both use the order name, id, date.
 */
package org.caldalia.vkvideoapp.groups.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ModelCreator;

public class GroupsDBModel implements Parcelable {

    public String name;
    public long id, date;

    public static final Parcelable.Creator<GroupsDBModel> CREATOR = new ModelCreator(22);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(id);
        dest.writeLong(date);
    }

    /**
     * Leaves name null and id and date at 0 until the caller assigns them.
     */
    public GroupsDBModel() {
    }

    public GroupsDBModel(String name, long id, long date) {
        this.name = name;
        this.id = id;
        this.date = date;
    }

    public GroupsDBModel(Parcel in) {
        this.name = in.readString();
        this.id = in.readLong();
        this.date = in.readLong();
    }
}

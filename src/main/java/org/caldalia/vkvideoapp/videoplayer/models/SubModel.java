/*
 * Describes a subtitle track by language, display name and a selection flag, sorts tracks by name,
 * and passes them through an Android Parcel. The Parcel constructor reads lang, then name, then
 * the flag as a byte, which is the order writeToParcel writes them.
 */
package org.caldalia.vkvideoapp.videoplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SubModel implements Parcelable, Comparable<SubModel> {

    public String lang;
    public String name;
    public boolean selected;

    public SubModel(String lang, String name, boolean selected) {
        this.lang = lang;
        this.name = name;
        this.selected = selected;
    }

    @Override
    public int compareTo(SubModel subModel) {
        // Compares tracks by name; if either name is null the two count as equal, so null against
        // "English" gives 0.
        return name != null && subModel.name != null ? name.compareTo(subModel.name) : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(lang);
        parcel.writeString(name);
        parcel.writeByte((byte) (selected ? 1 : 0));
    }

    public SubModel(Parcel parcel) {
        lang = parcel.readString();
        name = parcel.readString();
        selected = parcel.readByte() != 0;
    }

    /**
     * Leaves lang and name null and selected false until they are set directly.
     */
    public SubModel() {}

    public static final Parcelable.Creator<SubModel> CREATOR = new Parcelable.Creator<SubModel>() {
        @Override
        public SubModel createFromParcel(Parcel parcel) {
            return new SubModel(parcel);
        }

        @Override
        public SubModel[] newArray(int i) {
            return new SubModel[i];
        }
    };
}

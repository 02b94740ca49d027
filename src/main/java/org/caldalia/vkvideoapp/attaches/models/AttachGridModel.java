/*
 * A grid cell as a type and a position, passed through a Parcel and cloned. Equality and hashing
 * use only type, so two cells with the same type but different positions are equal.
 */
package org.caldalia.vkvideoapp.attaches.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import unnamed.ParcelCreator;

public class AttachGridModel implements Parcelable, Cloneable {

    public final int type;
    public final int position;

    public AttachGridModel(int type, int position) {
        this.type = type;
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AttachGridModel that = (AttachGridModel) o;
        // position is ignored here, so collections that rely on equals treat same-type cells as
        // duplicates.
        return type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.type);
        parcel.writeInt(this.position);
    }

    @Override
    public AttachGridModel clone() {
        try {
            // A shallow Object.clone is a full copy here, because both fields are primitives.
            return (AttachGridModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    public AttachGridModel(Parcel parcel) {
        this.type = parcel.readInt();
        this.position = parcel.readInt();
    }

    public static final Creator<AttachGridModel> CREATOR = new ParcelCreator(3);
}

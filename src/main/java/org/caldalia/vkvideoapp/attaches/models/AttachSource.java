/*
 * Names the item an attachment came from by its owner id and item id. Both are plain longs, passed
 * through a Parcel, with a shallow clone and a readable toString.
 */
package org.caldalia.vkvideoapp.attaches.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

public class AttachSource implements Parcelable, Cloneable {

    public final long ownerId;
    public final long itemId;

    public AttachSource(long ownerId, long itemId) {
        this.ownerId = ownerId;
        this.itemId = itemId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Gives, for example, "{ ownerId: 5, itemId: 7}", with a space after the opening brace but
        // none before the closing one.
        return "{ " + "ownerId: " + ownerId +
                ", itemId: " + itemId +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.ownerId);
        parcel.writeLong(this.itemId);
    }

    @Override
    public AttachSource clone() {
        try {
            // Enough for a full copy, because both fields are primitives.
            return (AttachSource) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    public AttachSource(Parcel parcel) {
        this.ownerId = parcel.readLong();
        this.itemId = parcel.readLong();
    }

    public static final Creator<AttachSource> CREATOR = new ParcelCreator(7);
}

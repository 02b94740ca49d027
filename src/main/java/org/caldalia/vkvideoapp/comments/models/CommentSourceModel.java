/*
 * Identifies the item a comment list belongs to: an owner id, an item id, a closed flag and three
 * int tags (type, from and instance_id). It is passed through Parcel, with the same field order on
 * write and read, and copied with a shallow clone.
 */
package org.caldalia.vkvideoapp.comments.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

public class CommentSourceModel implements Parcelable, Cloneable {
    public final int type;
    public final int from;
    public final int instance_id;
    public final boolean is_closed;
    /**
     * owner_id and item_id are the only mutable fields, so one source can be pointed at another
     * item without building a new object.
     */
    public long owner_id;
    public long item_id;

    public CommentSourceModel(long owner_id, long item_id, boolean is_closed, int type, int from, int instance_id) {
        this.owner_id = owner_id;
        this.item_id = item_id;
        this.is_closed = is_closed;
        this.type = type;
        this.from = from;
        this.instance_id = instance_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.owner_id);
        dest.writeLong(this.item_id);
        // The flag travels as a byte, and any nonzero byte reads back as true.
        dest.writeByte((byte) (this.is_closed ? 1 : 0));
        dest.writeInt(this.type);
        dest.writeInt(this.from);
        dest.writeInt(this.instance_id);
    }

    public static final Creator<CommentSourceModel> CREATOR = new ParcelCreator(15);

    @Override
    public CommentSourceModel clone() {
        try {
            // Object.clone copies all six primitive fields, so the copy shares no state with the
            // original.
            return (CommentSourceModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    public CommentSourceModel(Parcel in) {
        this.owner_id = in.readLong();
        this.item_id = in.readLong();
        this.is_closed = in.readByte() != 0;
        this.type = in.readInt();
        this.from = in.readInt();
        this.instance_id = in.readInt();
    }
}

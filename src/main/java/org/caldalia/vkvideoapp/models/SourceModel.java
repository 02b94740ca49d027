/*
 * Describes a user or group that owns content: its id, names, photo, two extra strings, and flags
 * for membership, admin, closed, hidden, favorite, ban, group, advertiser, blacklist and
 * selection. Identity rests on id alone, so equals and hashCode treat two models with the same id
 * as the same owner whatever their other fields. getOwnerName builds the display name from the two
 * name fields. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package org.caldalia.vkvideoapp.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

import unnamed.BundleFactory;
import unnamed.StorageModelCreator;

public class SourceModel implements Parcelable, Cloneable {
    /**
     * The only field used by equals and hashCode.
     */
    public long id;
    public String first_name;
    public String last_name;
    public String photo;
    public String extra;
    public String extra2;
    /**
     * is_member and is_closed are ints, not booleans, and pass through the Parcel with writeInt
     * and readInt.
     */
    public int is_member;
    public boolean is_admin_or_is_me;
    public boolean can_message;
    public int is_closed;
    public boolean is_hidden;
    public boolean is_favorite;
    public boolean is_banned;
    public String ban_reason;
    public boolean is_group;
    public boolean is_advertiser;
    public boolean blacklisted;
    public boolean blacklisted_by_me;
    public boolean selected;

    /**
     * Leaves id at 0 and all strings null, so getOwnerName returns null for such a model;
     * PostModel builds one of these when it is given no owner.
     */
    public SourceModel() {
    }

    public SourceModel(long id,
                       String first_name,
                       String last_name,
                       String photo,
                       String extra,
                       String extra2,
                       int is_member,
                       boolean is_admin_or_is_me,
                       boolean can_message,
                       int is_closed,
                       boolean is_hidden,
                       boolean is_favorite,
                       boolean is_banned,
                       String ban_reason,
                       boolean is_group,
                       boolean is_advertiser,
                       boolean blacklisted,
                       boolean blacklisted_by_me,
                       boolean selected) {
        this.id = id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.photo = photo;
        this.extra = extra;
        this.extra2 = extra2;
        this.is_member = is_member;
        this.is_admin_or_is_me = is_admin_or_is_me;
        this.can_message = can_message;
        this.is_closed = is_closed;
        this.is_hidden = is_hidden;
        this.is_favorite = is_favorite;
        this.is_banned = is_banned;
        this.ban_reason = ban_reason;
        this.is_group = is_group;
        this.is_advertiser = is_advertiser;
        this.blacklisted = blacklisted;
        this.blacklisted_by_me = blacklisted_by_me;
        this.selected = selected;
    }

    /**
     * Returns null when first_name is null, even if last_name is set. A null or empty last_name
     * gives just first_name. Otherwise the two are joined with one space, so first_name "A" and
     * last_name "B" give "A B".
     */
    public String getOwnerName() {
        String first = first_name;
        if (first == null) return null;
        if (!TextUtils.isEmpty(last_name)) {
            return BundleFactory.concat(first, " ").append(last_name).toString();
        }
        return first;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SourceModel that = (SourceModel) o;
        // Compared by id alone; names and flags are ignored.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Hashes only id to stay consistent with equals, so sets and map keys group models by
        // owner.
        return Objects.hash(id);
    }

    public static final Creator<SourceModel> CREATOR = new StorageModelCreator(25);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nineteen values in declared field order: the long id, five strings, then ints, flag
        // bytes and ban_reason; each boolean goes as one byte, 1 or 0.
        dest.writeLong(this.id);
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeString(this.photo);
        dest.writeString(this.extra);
        dest.writeString(this.extra2);
        dest.writeInt(this.is_member);
        dest.writeByte(this.is_admin_or_is_me ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_message ? (byte) 1 : (byte) 0);
        dest.writeInt(this.is_closed);
        dest.writeByte(this.is_hidden ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_favorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_banned ? (byte) 1 : (byte) 0);
        dest.writeString(this.ban_reason);
        dest.writeByte(this.is_group ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_advertiser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.blacklisted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.blacklisted_by_me ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same order as writeToParcel; any byte other than 0 becomes true.
     */
    public SourceModel(Parcel in) {
        this.id = in.readLong();
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.photo = in.readString();
        this.extra = in.readString();
        this.extra2 = in.readString();
        this.is_member = in.readInt();
        this.is_admin_or_is_me = in.readByte() != 0;
        this.can_message = in.readByte() != 0;
        this.is_closed = in.readInt();
        this.is_hidden = in.readByte() != 0;
        this.is_favorite = in.readByte() != 0;
        this.is_banned = in.readByte() != 0;
        this.ban_reason = in.readString();
        this.is_group = in.readByte() != 0;
        this.is_advertiser = in.readByte() != 0;
        this.blacklisted = in.readByte() != 0;
        this.blacklisted_by_me = in.readByte() != 0;
        this.selected = in.readByte() != 0;
    }


    @Override
    public SourceModel clone() {
        try {
            // A shallow copy suffices because all fields are primitives or immutable Strings, so
            // changing the clone's flags does not touch this object.
            return (SourceModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}

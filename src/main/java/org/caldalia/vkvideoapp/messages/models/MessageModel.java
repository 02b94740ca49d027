/*
 * Summary of one conversation: peer and sender ids, last message text and date, attachment text,
 * sender details, unread count and whether writing is allowed. After construction only
 * unread_counter and can_write can change. Instances are sent through a Parcel in the field order
 * peer_id, from_id, last_message, last_date, unread_counter, attaches, member, can_write, and
 * writeToParcel and the Parcel constructor must keep that order in step.
 */
package org.caldalia.vkvideoapp.messages.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.caldalia.vkvideoapp.models.SourceModel;

import unnamed.StorageModelCreator;

public class MessageModel implements Parcelable, Cloneable {
    public final long peer_id, from_id;
    public final String last_message, last_date, attaches;
    /**
     * The only fields left non-final, so they can be changed on an existing instance.
     */
    public int unread_counter;
    public boolean can_write;
    public final SourceModel member;

    public MessageModel(long peer_id, long from_id, String last_message, String last_date, int unread_counter,
                        String attaches, SourceModel member, boolean can_write) {
        this.peer_id = peer_id;
        this.from_id = from_id;
        this.last_message = last_message;
        this.last_date = last_date;
        this.unread_counter = unread_counter;
        this.attaches = attaches;
        this.member = member;
        this.can_write = can_write;
    }

    /**
     * Parcelable requires this public static CREATOR field; here it comes from
     * StorageModelCreator, not ModelCreator as in the other models.
     */
    public static final Parcelable.Creator<MessageModel> CREATOR = new StorageModelCreator(5);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.peer_id);
        dest.writeLong(this.from_id);
        dest.writeString(this.last_message);
        dest.writeString(this.last_date);
        dest.writeInt(this.unread_counter);
        dest.writeString(this.attaches);
        dest.writeParcelable(this.member, flags);
        // Written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.can_write ? (byte) 1 : (byte) 0);
    }

    @Override
    public MessageModel clone() {
        // member may be null here and then stays null. It is copied with its own clone(), while strings and
        // primitives are shared.
        return new MessageModel(peer_id, from_id, last_message, last_date, unread_counter, attaches, member == null ? null : member.clone(), can_write);
    }

    public MessageModel(Parcel in) {
        this.peer_id = in.readLong();
        this.from_id = in.readLong();
        this.last_message = in.readString();
        this.last_date = in.readString();
        this.unread_counter = in.readInt();
        this.attaches = in.readString();
        // member is read with SourceModel's class loader so that its Parcelable type can be
        // resolved; if it was written as null it comes back as null.
        this.member = in.readParcelable(SourceModel.class.getClassLoader());
        this.can_write = in.readByte() != 0;
    }
}

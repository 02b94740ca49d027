/*
 * Display model of one dialog in a message list: peer and sender ids, the last message and its
 * date as text, an unread count, a text summary of attachments and the resolved member. It moves
 * across Android parcels with writes and reads in one fixed order.
 */
package org.caldalia.vkvideoapp.messages.dummy;

import android.os.Parcel;
import android.os.Parcelable;

import org.caldalia.vkvideoapp.VKHelper;

public class MessagesDummy$Item implements Parcelable {
    public final int peer_id;
    public final int from_id;
    public final String last_message;
    public final String last_date;
    /**
     * Only non-final field, so the unread count can be changed on an existing item while every
     * other value stays fixed.
     */
    public int unread_counter;
    /**
     * A plain String, unlike the AttachesDummy used for chat messages.
     */
    public final String attaches;
    public final VKHelper.SourceItem member;

    public MessagesDummy$Item(int peer_id, int from_id, String last_message, String last_date, int unread_counter, String attaches, VKHelper.SourceItem member) {
        this.peer_id = peer_id;
        this.from_id = from_id;
        this.last_message = last_message;
        this.last_date = last_date;
        this.unread_counter = unread_counter;
        this.attaches = attaches;
        this.member = member;
    }

    public static final Creator<MessagesDummy$Item> CREATOR = new Creator<MessagesDummy$Item>() {
        @Override
        public MessagesDummy$Item createFromParcel(Parcel in) {
            return new MessagesDummy$Item(in);
        }

        @Override
        public MessagesDummy$Item[] newArray(int size) {
            return new MessagesDummy$Item[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.peer_id);
        parcel.writeInt(this.from_id);
        parcel.writeString(this.last_message);
        parcel.writeString(this.last_date);
        // The current unread_counter is written, so any change made after construction survives a
        // parcel round trip.
        parcel.writeInt(this.unread_counter);
        parcel.writeString(this.attaches);
        parcel.writeParcelable(this.member, i);
    }

    /**
     * Reads ints, strings and the member in exactly the write order; swapping the two leading ints
     * would silently exchange peer and sender ids.
     */
    public MessagesDummy$Item(Parcel parcel) {
        peer_id = parcel.readInt();
        from_id = parcel.readInt();
        last_message = parcel.readString();
        last_date = parcel.readString();
        unread_counter = parcel.readInt();
        attaches = parcel.readString();
        member = parcel.readParcelable(VKHelper.SourceItem.class.getClassLoader());
    }
}

/*
 * Immutable display model of one chat message: ids, shortened text, a reply string, the raw date
 * with a formatted copy, attachments and the resolved sender. It is sent across Android parcels
 * through a nine-field write and a matching read in the same order.
 */
package org.caldalia.vkvideoapp.messages.dummy;

import android.os.Parcel;
import android.os.Parcelable;

import org.caldalia.vkvideoapp.TextHelper;
import org.caldalia.vkvideoapp.VKHelper;
import org.caldalia.vkvideoapp.attaches.dummy.AttachesDummy;

public class ChatDummy$Item implements Parcelable {
    public static final Creator<ChatDummy$Item> CREATOR = new Creator<ChatDummy$Item>() {
        @Override
        public ChatDummy$Item createFromParcel(Parcel in) {
            return new ChatDummy$Item(in);
        }

        @Override
        public ChatDummy$Item[] newArray(int size) {
            return new ChatDummy$Item[size];
        }
    };
    public final int message_id;
    public final int from_id;
    public final int peer_id;
    public final TextHelper.EllipsizeDummy text;
    public final String reply;
    /**
     * Raw timestamp kept as a long next to date_format, so code can compare or sort by it without
     * parsing the string.
     */
    public final long date;
    public final String date_format;
    /**
     * Full attachments model here, unlike the plain summary string the dialog list item keeps.
     */
    public final AttachesDummy attaches;
    public final VKHelper.SourceItem member;

    public ChatDummy$Item(int message_id, int from_id, int peer_id, TextHelper.EllipsizeDummy text, String reply, long date, String date_format, AttachesDummy attaches, VKHelper.SourceItem member) {
        this.message_id = message_id;
        this.from_id = from_id;
        this.peer_id = peer_id;
        this.text = text;
        this.reply = reply;
        this.date = date;
        this.date_format = date_format;
        this.attaches = attaches;
        this.member = member;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.message_id);
        parcel.writeInt(this.from_id);
        parcel.writeInt(this.peer_id);
        // Nested parcelables are written with the same flags i that this item received.
        parcel.writeParcelable(this.text, i);
        parcel.writeString(this.reply);
        parcel.writeLong(this.date);
        parcel.writeString(this.date_format);
        parcel.writeParcelable(this.attaches, i);
        parcel.writeParcelable(this.member, i);
    }

    /**
     * Reads the nine fields in write order; a mismatch would shift every value after it, such as
     * reading the long date from the reply's bytes.
     */
    public ChatDummy$Item(Parcel parcel) {
        this.message_id = parcel.readInt();
        this.from_id = parcel.readInt();
        this.peer_id = parcel.readInt();
        this.text = parcel.readParcelable(TextHelper.EllipsizeDummy.class.getClassLoader());
        this.reply = parcel.readString();
        this.date = parcel.readLong();
        this.date_format = parcel.readString();
        this.attaches = (AttachesDummy) parcel.readParcelable(AttachesDummy.class.getClassLoader());
        this.member = (VKHelper.SourceItem) parcel.readParcelable(VKHelper.SourceItem.class.getClassLoader());
    }
}

/*
 * Immutable record of one chat message. It holds the ids of the message, sender and conversation,
 * the text, a reply string, the raw and formatted date, the attachments, the sender's details and
 * the repost ids. It can be sent through a Parcel, with its three nested objects written as
 * Parcelables. clone() returns a new record whose nested objects are cloned as well.
 */
package org.caldalia.vkvideoapp.messages.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.caldalia.vkvideoapp.attaches.models.AttachesModel;
import org.caldalia.vkvideoapp.models.EllipsizeModel;
import org.caldalia.vkvideoapp.models.SourceModel;

import unnamed.ModelCreator;

public class ChatModel implements Parcelable, Cloneable {

    public final long message_id, from_id, peer_id, date, repost_id, repost_owner;
    public final String reply, date_format;
    public final EllipsizeModel text;
    public final AttachesModel attaches;
    public final SourceModel member;

    public ChatModel(long message_id, long from_id, long peer_id, EllipsizeModel text, String reply, long date,
                     String date_format, AttachesModel attaches, SourceModel member, long repost_id, long repost_owner) {
        this.message_id = message_id;
        this.from_id = from_id;
        this.peer_id = peer_id;
        this.text = text;
        this.reply = reply;
        this.date = date;
        this.date_format = date_format;
        this.attaches = attaches;
        this.member = member;
        this.repost_id = repost_id;
        this.repost_owner = repost_owner;
    }

    public static final Parcelable.Creator<ChatModel> CREATOR = new ModelCreator(13);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.message_id);
        dest.writeLong(this.from_id);
        dest.writeLong(this.peer_id);
        // writeParcelable stores each nested object's class with its data so that readParcelable
        // can recreate the right type; a null is written and read back as null.
        dest.writeParcelable(this.text, flags);
        dest.writeString(this.reply);
        dest.writeLong(this.date);
        dest.writeString(this.date_format);
        dest.writeParcelable(this.attaches, flags);
        dest.writeParcelable(this.member, flags);
        dest.writeLong(this.repost_id);
        dest.writeLong(this.repost_owner);
    }

    @Override
    public ChatModel clone() {
        // Each nested object is copied with its own clone(), and a null stays null. Strings and
        // primitives are reused directly, which is enough because the record's fields are final.
        EllipsizeModel text1 = (this.text != null) ? this.text.clone() : null;
        AttachesModel attaches1 = (this.attaches != null) ? this.attaches.clone() : null;
        SourceModel member1 = (this.member != null) ? this.member.clone() : null;

        return new ChatModel(message_id, from_id, peer_id, text1, reply, date, date_format, attaches1, member1, repost_id, repost_owner);
    }

    /**
     * Reads in the order writeToParcel writes. Each nested object is read with its own class's
     * class loader so that its Parcelable type can be found.
     */
    public ChatModel(Parcel in) {
        this.message_id = in.readLong();
        this.from_id = in.readLong();
        this.peer_id = in.readLong();
        this.text = in.readParcelable(EllipsizeModel.class.getClassLoader());
        this.reply = in.readString();
        this.date = in.readLong();
        this.date_format = in.readString();
        this.attaches = in.readParcelable(AttachesModel.class.getClassLoader());
        this.member = in.readParcelable(SourceModel.class.getClassLoader());
        this.repost_id = in.readLong();
        this.repost_owner = in.readLong();
    }
}

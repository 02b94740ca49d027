/*
 * Holds one board entry: its id, title, last message, closed flag, message count and a display
 * string for that count. It is passed through Parcel with the same field order on write and read,
 * and copied with a shallow clone.
 */
package org.caldalia.vkvideoapp.board.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

public class BoardModel implements Parcelable, Cloneable {
    public final long id;
    public final String title;
    public final String last_message;
    public final String messagesStr;
    public final boolean is_closed;
    /**
     * messages is the only mutable field, so the count can be updated in place; messagesStr is not
     * recomputed when it changes.
     */
    public int messages;

    public BoardModel(long id, String title, String last_message, boolean is_closed, int messages, String messagesStr) {
        this.id = id;
        this.title = title;
        this.last_message = last_message;
        this.is_closed = is_closed;
        this.messages = messages;
        this.messagesStr = messagesStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.last_message);
        // The flag is stored as a byte of 1 or 0, and the Parcel constructor treats any nonzero
        // byte as true.
        dest.writeByte((byte) (this.is_closed ? 1 : 0));
        dest.writeInt(this.messages);
        dest.writeString(this.messagesStr);
    }

    public static final Creator<BoardModel> CREATOR = new ParcelCreator(12);

    @Override
    public BoardModel clone() {
        try {
            // A shallow copy is enough here because all fields are primitives or Strings.
            return (BoardModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    public BoardModel(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.last_message = in.readString();
        this.is_closed = in.readByte() != 0;
        this.messages = in.readInt();
        this.messagesStr = in.readString();
    }
}

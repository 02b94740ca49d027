/*
 * Carries an album record: two int ids, a title, a count, image and updated strings, privacy text
 * and an addedTo flag. It is written to a Parcel field by field and rebuilt by reading in the same
 * sequence.
 */
package org.caldalia.vkvideoapp.video.dummy;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumsDummy$Item implements Parcelable {

    public final int id;
    public final int owner_id;
    public final int count;
    public final String image;
    public final String updated;
    /**
     * title, privacy and addedTo are the only non-final fields, so only these can be reassigned
     * after construction.
     */
    public String title;
    public String privacy;
    public boolean addedTo;

    /**
     * The parameters put title before count, unlike the field declarations, so positional calls
     * must follow this signature rather than the field order.
     */
    public AlbumsDummy$Item(int id, int owner_id, String title, int count, String image, String updated, String privacy, boolean addedTo) {
        this.id = id;
        this.owner_id = owner_id;
        this.title = title;
        this.count = count;
        this.image = image;
        this.updated = updated;
        this.privacy = privacy;
        this.addedTo = addedTo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(owner_id);
        dest.writeString(title);
        dest.writeInt(count);
        dest.writeString(image);
        dest.writeString(updated);
        dest.writeString(privacy);
        // addedTo is stored as a single byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte((byte) (addedTo ? 1 : 0));
    }

    public AlbumsDummy$Item(Parcel in) {
        id = in.readInt();
        owner_id = in.readInt();
        title = in.readString();
        count = in.readInt();
        image = in.readString();
        updated = in.readString();
        privacy = in.readString();
        addedTo = in.readByte() != 0;
    }

    public static final Creator<AlbumsDummy$Item> CREATOR = new Creator<AlbumsDummy$Item>() {
        @Override
        public AlbumsDummy$Item createFromParcel(Parcel in) {
            return new AlbumsDummy$Item(in);
        }

        @Override
        public AlbumsDummy$Item[] newArray(int size) {
            return new AlbumsDummy$Item[size];
        }
    };
}

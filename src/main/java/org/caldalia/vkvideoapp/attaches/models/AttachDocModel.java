/*
 * Holds an image or GIF document attachment, built from an API document only when it has a usable
 * size. It is passed between components as a Parcelable and copied with clone, which also copies
 * its sizes object. Two instances are equal when id, owner_id and access_key match; the other
 * fields are left out of equals.
 */
package org.caldalia.vkvideoapp.attaches.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.sdk.api.model.VKApiDocument;

import java.util.Objects;

import unnamed.AppUtils;
import unnamed.ParcelCreator;

public class AttachDocModel implements Parcelable, Cloneable {

    public final long id;
    public final long owner_id;
    public final String title;
    public final String size;
    public final String url;
    public final PhotoSizesModel sizes;
    public final String access_key;
    public final boolean isGif;
    /**
     * The only mutable field. parse starts it at 0, and clone and the Parcel both carry it, but
     * equals and hashCode ignore it.
     */
    public int loaded;

    private AttachDocModel(long id, long owner_id, String title, String size, String url, PhotoSizesModel sizes, String access_key, boolean isGif, int loaded) {
        this.id = id;
        this.owner_id = owner_id;
        this.title = title;
        this.size = size;
        this.url = url;
        this.sizes = sizes;
        this.access_key = access_key;
        this.isGif = isGif;
        this.loaded = loaded;
    }

    public static AttachDocModel parse(VKApiDocument doc) {
        if (doc == null) return null;
        // Documents that are neither GIFs nor images give null, so callers must handle a null
        // result.
        if (!doc.isGif() && !doc.isImage()) return null;

        PhotoSizesModel sizes = PhotoSizesModel.parse(doc.sizes);
        if (sizes == null || sizes.max == null) return null;
        // Rejected only when both sides of the largest size are under 100: 90x90 is dropped, but
        // 120x80 is kept.
        if (sizes.max.width < 100 && sizes.max.height < 100) return null;

        // The byte size is stored as the string from AppUtils.formatSize, not as a number.
        return new AttachDocModel(doc.id, doc.owner_id, doc.title, AppUtils.formatSize(doc.size), doc.url, sizes, doc.access_key, doc.isGif(), 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AttachDocModel that = (AttachDocModel) o;
        return id == that.id && owner_id == that.owner_id && Objects.equals(this.access_key, that.access_key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, owner_id, access_key);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in the Parcel constructor, field for field;
        // changing one without the other shifts every later value.
        parcel.writeLong(this.id);
        parcel.writeLong(this.owner_id);
        parcel.writeString(this.title);
        parcel.writeString(this.size);
        parcel.writeString(this.url);
        parcel.writeParcelable(this.sizes, i);
        parcel.writeString(this.access_key);
        parcel.writeByte((byte) (this.isGif ? 1 : 0));
        parcel.writeInt(this.loaded);
    }

    @Override
    public AttachDocModel clone() {
        try {
            // The sizes are cloned so the copy does not share them; the strings are immutable and
            // are shared.
            PhotoSizesModel newSizes = this.sizes != null ? this.sizes.clone() : null;

            return new AttachDocModel(
                    this.id,
                    this.owner_id,
                    this.title,
                    this.size,
                    this.url,
                    newSizes,
                    this.access_key,
                    this.isGif,
                    this.loaded
            );
        } catch (Exception e) {
            // Any exception from cloning the sizes becomes an AssertionError.
            throw new AssertionError();
        }
    }

    public AttachDocModel(Parcel parcel) {
        this.id = parcel.readLong();
        this.owner_id = parcel.readLong();
        this.title = parcel.readString();
        this.size = parcel.readString();
        this.url = parcel.readString();
        this.sizes = parcel.readParcelable(PhotoSizesModel.class.getClassLoader());
        this.access_key = parcel.readString();
        this.isGif = parcel.readByte() != 0;
        this.loaded = parcel.readInt();
    }

    public static final Creator<AttachDocModel> CREATOR = new ParcelCreator(2);
}

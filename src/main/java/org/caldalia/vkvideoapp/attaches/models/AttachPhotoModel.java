/*
 * Holds a photo attachment by id, owner and access key, with its available sizes. parse keeps only
 * photos whose largest size reaches 100 on at least one side. The object is passed through a
 * Parcel and cloned together with its sizes. AttachLinkModel reuses parse for link previews.
 */
package org.caldalia.vkvideoapp.attaches.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.sdk.api.model.VKApiPhoto;

import java.util.Objects;

import unnamed.ParcelCreator;

public class AttachPhotoModel implements Parcelable, Cloneable {

    public final long id;
    public final long owner_id;
    public final PhotoSizesModel sizes;
    public final String access_key;

    public AttachPhotoModel(long id, long owner_id, PhotoSizesModel sizes, String access_key) {
        this.id = id;
        this.owner_id = owner_id;
        this.sizes = sizes;
        this.access_key = access_key;
    }

    /**
     * Null input, missing sizes or a missing max all give null.
     */
    public static AttachPhotoModel parse(VKApiPhoto photo) {
        if (photo == null) return null;

        PhotoSizesModel sizes = PhotoSizesModel.parse(photo.sizes);
        if (sizes == null || sizes.max == null) return null;
        // Both sides of max must be under 100 to reject: 99x99 gives null, 100x50 is kept.
        if (sizes.max.width < 100 && sizes.max.height < 100) return null;

        return new AttachPhotoModel(photo.id, photo.owner_id, sizes, photo.access_key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AttachPhotoModel that = (AttachPhotoModel) o;
        // Sizes are not compared, so the same photo with different size lists is still equal.
        return id == that.id && owner_id == that.owner_id && Objects.equals(this.access_key, that.access_key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, owner_id, access_key);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The read order in the Parcel constructor must match this order.
        parcel.writeLong(this.id);
        parcel.writeLong(this.owner_id);
        parcel.writeParcelable(this.sizes, i);
        parcel.writeString(this.access_key);
    }

    @Override
    public AttachPhotoModel clone() {
        try {
            // Only the sizes are cloned; the access key string is shared.
            PhotoSizesModel newSizes = this.sizes != null ? this.sizes.clone() : null;

            return new AttachPhotoModel(
                    this.id,
                    this.owner_id,
                    newSizes,
                    this.access_key
            );
        } catch (Exception e) {
            throw new AssertionError();
        }
    }

    public AttachPhotoModel(Parcel parcel) {
        this.id = parcel.readLong();
        this.owner_id = parcel.readLong();
        this.sizes = parcel.readParcelable(PhotoSizesModel.class.getClassLoader());
        this.access_key = parcel.readString();
    }

    public static final Creator<AttachPhotoModel> CREATOR = new ParcelCreator(6);
}

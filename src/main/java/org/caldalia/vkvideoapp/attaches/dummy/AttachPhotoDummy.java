/*
 * Wraps a VKApiPhoto as a Parcelable of ids, size set and access key, and parse rejects photos too
 * small to show.
 */
package org.caldalia.vkvideoapp.attaches.dummy;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.sdk.api.model.VKApiPhoto;
import com.vk.sdk.api.model.VKApiPhotoSize;

public class AttachPhotoDummy implements Parcelable {

    public final int id;
    public final int owner_id;
    public final PhotoSizesDummy sizes;
    public final String access_key;

    public AttachPhotoDummy(int id, int owner_id, PhotoSizesDummy sizes, String access_key) {
        this.id = id;
        this.owner_id = owner_id;
        this.sizes = sizes;
        this.access_key = access_key;
    }

    /**
     * Returns null for a null photo, missing size data, or a largest size under 100 px in both
     * width and height. One side of 100 px or more is enough, so 100x40 passes.
     */
    public static AttachPhotoDummy parse(VKApiPhoto photo) {

        if (photo == null) {
            return null;
        }

        PhotoSizesDummy sizes = PhotoSizesDummy.parse(photo.sizes);

        if (sizes == null) {
            return null;
        }
        VKApiPhotoSize photoSize = sizes.max;

        if (photoSize.width < 100 && photoSize.height < 100) {
            return null;
        }

        // The long ids are narrowed to int.
        return new AttachPhotoDummy((int) photo.id, (int) photo.owner_id, sizes, photo.access_key);
    }

    /**
     * Field order must match writeToParcel: id, owner_id, sizes, access_key.
     */
    public AttachPhotoDummy(Parcel in) {
        id = in.readInt();
        owner_id = in.readInt();
        sizes = in.readParcelable(PhotoSizesDummy.class.getClassLoader());
        access_key = in.readString();
    }

    public static final Creator<AttachPhotoDummy> CREATOR = new Creator<AttachPhotoDummy>() {
        @Override
        public AttachPhotoDummy createFromParcel(Parcel in) {
            return new AttachPhotoDummy(in);
        }

        @Override
        public AttachPhotoDummy[] newArray(int size) {
            return new AttachPhotoDummy[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(owner_id);
        dest.writeParcelable(sizes, flags);
        dest.writeString(access_key);
    }
}

/*
 * Picks two entries from a VK photo size list, a main one and one under 600 pixels wide, and
 * carries them across Android parcels. parse builds the pair, and the parcel methods move both
 * sizes in max-then-min order.
 */
package org.caldalia.vkvideoapp.attaches.dummy;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.sdk.api.model.VKApiPhotoSize;
import com.vk.sdk.api.model.VKPhotoSizes;

public class PhotoSizesDummy implements Parcelable {

    public final VKApiPhotoSize min, max;

    /**
     * Takes max before min, the reverse of the field declaration order.
     */
    private PhotoSizesDummy(VKApiPhotoSize max, VKApiPhotoSize min) {
        this.max = max;
        this.min = min;
    }

    // max is the first size with a width, min the first size narrower than 600px
    public static PhotoSizesDummy parse(VKPhotoSizes sizes) {

        // A null or empty list gives null, not a pair.
        if (sizes == null || sizes.isEmpty()) return null;

        VKApiPhotoSize max = new VKApiPhotoSize(), min = new VKApiPhotoSize();

        for (VKApiPhotoSize photo : sizes) {
            // max keeps being replaced while its width is zero, so if no size has a width it ends
            // as the last one visited.
            if (max.width == 0) max = photo;
            // If no size is under 600 wide, min stays the freshly built, unfilled size rather than
            // null.
            if (photo.width > min.width && photo.width < 600) {
                min = photo;
                break;
            }
        }
        return new PhotoSizesDummy(max, min);
    }

    public static final Creator<PhotoSizesDummy> CREATOR = new Creator<PhotoSizesDummy>() {
        @Override
        public PhotoSizesDummy createFromParcel(Parcel in) {
            return new PhotoSizesDummy(in);
        }

        @Override
        public PhotoSizesDummy[] newArray(int size) {
            return new PhotoSizesDummy[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must match the read order in the Parcel constructor.
        parcel.writeParcelable(this.max, i);
        parcel.writeParcelable(this.min, i);
    }

    public PhotoSizesDummy(Parcel parcel) {
        max = parcel.readParcelable(com.vk.sdk.api.model.VKApiPhotoSize.class.getClassLoader());
        min = parcel.readParcelable(com.vk.sdk.api.model.VKApiPhotoSize.class.getClassLoader());
    }
}

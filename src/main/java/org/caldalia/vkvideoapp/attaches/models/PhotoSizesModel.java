/*
 * Picks two sizes from a VK photo's size list, each limited by a quality setting, and carries them
 * through parcels and copies. parse reads Application.imageQuality to get two caps on a size's
 * longer side. For each cap it keeps the largest size that fits, and falls back to the first
 * listed size. writeToParcel writes max then min, and the Parcel constructor reads them back in
 * that same order; clone copies each size.
 */
package org.caldalia.vkvideoapp.attaches.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.sdk.api.model.VKApiPhotoSize;
import com.vk.sdk.api.model.VKPhotoSizes;

import java.util.Iterator;

import org.caldalia.vkvideoapp.Application;

import unnamed.StorageModelCreator;

public class PhotoSizesModel implements Parcelable, Cloneable {
    private static final String TAG = "DBG | PhotoSizesModel";

    public final VKApiPhotoSize max;
    public final VKApiPhotoSize min;

    private PhotoSizesModel(VKApiPhotoSize max, VKApiPhotoSize min) {
        this.max = max;
        this.min = min;
    }

    /**
     * Returns null for null or empty input. Example: quality 1 gives caps 720 and 480, so sizes
     * whose longer sides are 130, 604 and 807 yield max 604 (807 is over 720) and min 130 (604 is
     * over 480).
     */
    public static PhotoSizesModel parse(VKPhotoSizes sizes) {
        if (sizes != null && !sizes.isEmpty()) {
            VKApiPhotoSize tempMax = null, tempMin = null;

            int maxSize, minSize;
            switch (Application.imageQuality) {
                case 2:
                    maxSize = 1280;
                    minSize = 1024;
                    break;
                case 1:
                    maxSize = 720;
                    minSize = 480;
                    break;
                default:
                    maxSize = 360;
                    minSize = 180;
                    break;
            }

            for (VKApiPhotoSize size : sizes) {
                // Sizes are compared by their longer side, so portrait and landscape entries are
                // ranked the same way.
                final int maxPhotoSize = Math.max(size.width, size.height);

                // The strict greater-than keeps the earliest of several entries with the same
                // longer side.
                if (maxPhotoSize <= maxSize && (tempMax == null || maxPhotoSize > Math.max(tempMax.width, tempMax.height))) {
                    tempMax = size;
                }

                if (maxPhotoSize <= minSize && (tempMin == null || maxPhotoSize > Math.max(tempMin.width, tempMin.height))) {
                    tempMin = size;
                }
            }

            // When every size exceeds a cap, the first element of the list is used, not the
            // smallest one.
            if (tempMax == null) tempMax = sizes.get(0);
            if (tempMin == null) tempMin = sizes.get(0);

            return new PhotoSizesModel(tempMax, tempMin);
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(max, flags);
        dest.writeParcelable(min, flags);
    }

    public static final Creator<PhotoSizesModel> CREATOR = new StorageModelCreator(11);

    @Override
    public PhotoSizesModel clone() {
        try {
            final VKApiPhotoSize max = (this.max != null) ? this.max.clone() : null;
            final VKApiPhotoSize min = (this.min != null) ? this.min.clone() : null;

            return new PhotoSizesModel(max, min);
        } catch (Exception e) {
            // Any exception thrown while cloning a size is turned into an AssertionError without a
            // cause.
            throw new AssertionError();
        }
    }

    public PhotoSizesModel(Parcel in) {
        final ClassLoader cl = PhotoSizesModel.class.getClassLoader();
        VKApiPhotoSize temp_max = in.readParcelable(cl);
        VKApiPhotoSize temp_min = in.readParcelable(cl);

        // A null read from the parcel becomes an empty VKApiPhotoSize, so max and min are never
        // null after unparcelling.
        max = temp_max != null ? temp_max : new VKApiPhotoSize();
        min = temp_min != null ? temp_min : new VKApiPhotoSize();
    }
}

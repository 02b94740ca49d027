/*
 * Glide bitmap transformation that scales an image to fit within the target width and height by
 * delegating to TransformationUtils.fitCenter. It has no settings, so every instance is equal,
 * hashes the same and writes the same fixed bytes into the disk cache key, letting cached results
 * be shared across instances.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class FitCenterTransformation
    extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object o) {
        // With no configuration, any two instances give the same result, so all are equal;
        // hashCode returns a constant to stay consistent with this.
        return o instanceof FitCenterTransformation;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // These bytes set this transformation's share of Glide's cache key; changing them stops
        // earlier cached results from matching.
        messageDigest.update(ID_BYTES);
    }
}

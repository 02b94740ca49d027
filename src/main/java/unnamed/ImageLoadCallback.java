package unnamed;

import android.graphics.Bitmap;

/**
 * Either a bitmap arrives with a BitmapPool, or the load is cleared.
 */
public interface ImageLoadCallback {
    void onCleared();

    void onImageLoaded(BitmapPool bitmapPool, Bitmap bitmap);
}

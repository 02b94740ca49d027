/*
 * Callback for an image load: it receives the loaded bitmap together with a bitmap pool, or a
 * notice that the load was cleared.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public interface ImageLoadCallback {
    void onCleared();

    void onImageLoaded(BitmapPool bitmapPool, Bitmap bitmap);
}

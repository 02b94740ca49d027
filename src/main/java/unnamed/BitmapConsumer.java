package unnamed;

import android.graphics.Bitmap;

/**
 * Callback that receives a bitmap.
 */
public interface BitmapConsumer {
    void onBitmapReady(Bitmap bitmap);
}

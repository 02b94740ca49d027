/*
 * An image transformer of the given kind whose applyBitmap ignores the bitmap it is handed.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapSink extends BaseImageTransformer {
   public BitmapSink(int kind) {
      super(kind);
   }

   @Override
   public final void applyBitmap(Bitmap bitmap) {
   }
}

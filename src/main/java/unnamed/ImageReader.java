/*
 * Abstraction over an image source that decodes a bitmap with the given options and reports its
 * Glide image type, orientation and alpha presence, where each of these three reads may throw
 * IOException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface ImageReader {
    Bitmap decodeBitmap(BitmapFactory.Options options);

    ImageHeaderParser.ImageType getImageType() throws IOException;

    int getOrientation() throws IOException;

    boolean hasAlpha() throws IOException;

    void stopGrowingBuffers();
}

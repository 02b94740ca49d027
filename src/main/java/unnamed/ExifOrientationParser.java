/*
 * Glide image header parser that reports only EXIF orientation: both getType overloads give
 * UNKNOWN and both hasAlpha overloads give false. The ByteBuffer overload wraps the buffer as a
 * stream and delegates to the stream overload. That overload reads the Orientation tag with an
 * ExifReader and falls back to 1 when the tag is absent or not numeric.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifOrientationParser implements ImageTypeParser {

    @Override
    public final int getOrientation(ByteBuffer byteBuffer, BufferPool byteArrayPool) throws IOException {
        AtomicReference atomicReference = ByteBufferHelper.bufferRef;
        return getOrientation(new ByteBufferInputStream(byteBuffer), byteArrayPool);
    }

    @Override
    public final boolean hasAlpha(ByteBuffer byteBuffer, BufferPool byteArrayPool) {
        return false;
    }

    @Override
    public final ImageHeaderParser.ImageType getType(InputStream inputStream) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public final int getOrientation(InputStream inputStream, BufferPool byteArrayPool) throws IOException {
        int i;
        ExifReader exifReader = new ExifReader(inputStream);
        ExifValue exifValue = exifReader.getAttribute("Orientation");
        if (exifValue != null) {
            try {
                // The tag's bytes are read in the byte order the reader found in the header.
                i = exifValue.getIntValue(exifReader.byteOrder);
            } catch (NumberFormatException e) {
                i = 1;
            }
        } else {
            i = 1;
        }
        // Only a stored 0 is turned into -1; a stored 6 comes back as 6, and a missing tag as 1.
        if (i != 0) {
            return i;
        }
        return -1;
    }

    @Override
    public final boolean hasAlpha(InputStream inputStream, BufferPool byteArrayPool) {
        return false;
    }

    @Override
    public final ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}

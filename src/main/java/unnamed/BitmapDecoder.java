/*
 * Decodes a network response body into a bitmap through the held BytesDecoder, passing it one
 * BitmapFactory.Options object. When the downsample flag is on, it first runs a bounds-only pass
 * to learn the image size and then does the real decode with a power-of-two sample size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDecoder implements Transform {
    public final BytesDecoder decoder;
    public final double scale;
    public final boolean keepAlpha;

    public BitmapDecoder(BytesDecoder decoder, double scale, boolean keepAlpha) {
        this.decoder = decoder;
        this.scale = scale;
        this.keepAlpha = keepAlpha;
    }

    @Override
    public final Object apply(Object obj) {
        NetworkResponse networkResponse = (NetworkResponse) obj;
        BytesDecoder bytesDecoder = this.decoder;
        bytesDecoder.getClass();
        byte[] data = networkResponse.data;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Density is the scale times Android's 160 dpi baseline, truncated, so a scale of 1.5
        // gives 240.
        int i = (int) (this.scale * 160.0d);
        options.inDensity = i;
        if (!this.keepAlpha) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        if (((Boolean) FlagSettings.instance.store.get(FlagKeys.DOWNSAMPLE_ENABLED)).booleanValue()) {
            // The bounds pass only fills outWidth and outHeight, and the flag must be reset before
            // the second decode, which returns the bitmap.
            options.inJustDecodeBounds = true;
            bytesDecoder.decode(data, options);
            options.inJustDecodeBounds = false;
            int pixels = options.outWidth * options.outHeight;
            if (pixels > 0) {
                int maxPixels = (Integer) FlagSettings.instance.store.get(FlagKeys.DOWNSAMPLE_MAX_PIXELS);
                // Subtracting one makes an image of exactly the limit give quotient 0 and size 1.
                // With a limit of 1,000,000, a 4000×3000 image gives 11, then 33−28 = 5, halved to
                // 2, so the size is 4 and the decode is 1000×750.
                pixels--;
                // Power-of-two sample size that keeps the decoded pixel count near the limit
                options.inSampleSize = 1 << (33 - Integer.numberOfLeadingZeros(pixels / maxPixels)) / 2;
            }
        }
        return bytesDecoder.decode(data, options);
    }
}

/*
 * Configures an ImageDecoder once the image header is known, using options read from a request at
 * construction. It picks hardware or software allocation, asks for low-RAM memory use when RGB_565
 * is preferred, sets a target size scaled from the source size, and chooses a target color space.
 * A requested dimension of Integer.MIN_VALUE means the source's own dimension is used for that
 * axis.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

public final class DecodeHeaderListener implements android.graphics.ImageDecoder.OnHeaderDecodedListener {

  public final int requestedWidth;
  public final int requestedHeight;
  public final jm0 preferredConfig;
  public final n72 sizeResolver;
  public final boolean allowHardware;
  public final ah4 targetColorSpace;
  public final xy2 allocationPolicy = xy2.a();

  public DecodeHeaderListener(int requestedWidth, int requestedHeight, d94 request) {
    this.requestedWidth = requestedWidth;
    this.requestedHeight = requestedHeight;
    this.preferredConfig = (jm0) request.c(p72.f);
    this.sizeResolver = (n72) request.c(n72.g);
    // A missing option counts as false instead of failing when the Boolean is unboxed.
    this.allowHardware = request.c(p72.i) != null && (Boolean) request.c(p72.i);
    this.targetColorSpace = (ah4) request.c(p72.g);
  }

  @Override
  public void onHeaderDecoded(
      ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {

    if (allocationPolicy.c(requestedWidth, requestedHeight, allowHardware, false)) {
      decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    } else {
      decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    if (preferredConfig == jm0.PREFER_RGB_565) {
      decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }
    decoder.setOnPartialImageListener(
        new wp0());

    final Size size = info.getSize();
    int targetWidth = requestedWidth;
    // Integer.MIN_VALUE falls back to the source size, e.g. a request of MIN_VALUE x 200 on a
    // 400x300 image gives a 400x200 target before scaling.
    if (requestedWidth == Integer.MIN_VALUE) {
      targetWidth = size.getWidth();
    }
    int targetHeight = requestedHeight;
    if (targetHeight == Integer.MIN_VALUE) {
      targetHeight = size.getHeight();
    }

    // The resolver returns one factor that is applied to both axes, so the aspect ratio is kept,
    // e.g. a factor of 0.5 on a 400x300 source gives 200x150 after rounding.
    final float scaleFactor = sizeResolver.b(size.getWidth(), size.getHeight(), targetWidth, targetHeight);

    final int targetWidthPx = Math.round(scaleFactor * size.getWidth());
    final int targetHeightPx = Math.round(scaleFactor * size.getHeight());

    if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
      size.getWidth();
      size.getHeight();
    }

    decoder.setTargetSize(targetWidthPx, targetHeightPx);

    // With no requested color space the decoder default is left alone. From API 28 the wide option
    // is chosen only for Display P3 requests on wide-gamut sources, on API 26 and 27 only the
    // non-wide option is used, and below API 26 nothing is set.
    if (targetColorSpace != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Only keep a wide color space when the source itself is wide gamut.
        final boolean wideGamut =
            targetColorSpace == ah4.DISPLAY_P3
                && info.getColorSpace() != null
                && info.getColorSpace().isWideGamut();

        decoder.setTargetColorSpace(
            ColorSpace.get(wideGamut ? no0.b() : no0.c()));
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        decoder.setTargetColorSpace(
            ColorSpace.get(no0.c()));
      }
    }
  }
}

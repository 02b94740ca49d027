/*
 * Picks an image scaling strategy by number: b(...) gives the scale factor from source to target
 * size and a(...) gives a result code. c, d, b and e hold strategies 0, 1, 2 and 3, and f is the
 * same object as d.
 */
package unnamed;

public final class n72 {
    public static final boolean h;
    public final int a;
    public static final n72 b = new n72(2);
    public static final n72 c = new n72(0);
    public static final n72 d = new n72(1);
    public static final n72 e = new n72(3);
    public static final n72 f = d;
    public static final z84 g = z84.a(f, "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy");

    static {
        h = true;
    }

    public n72(int strategy) {
        this.a = strategy;
    }

    public final int a(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        switch (this.a) {
            case 0:
                return b(srcWidth, srcHeight, dstWidth, dstHeight) == 1.0f ? 2 : b.a(srcWidth, srcHeight, dstWidth, dstHeight);
            case 1:
                return 2;
            case 2:
                if (h) {
                    return 2;
                }
                return 1;
            default:
                return 2;
        }
    }

    public final float b(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        switch (this.a) {
            case 0:
                // Strategy 0 defers to strategy 2 but caps the result at 1. For example, 400x200
                // into 800x800 gives min(2, 4) = 2 from strategy 2, so this returns 1.0.
                return Math.min(1.0f, b.b(srcWidth, srcHeight, dstWidth, dstHeight));
            case 1:
                float widthRatio = (float) dstWidth / srcWidth;
                float heightRatio = (float) dstHeight / srcHeight;
                // The larger ratio fills both target sides: 400x200 into 100x100 gives max(0.25,
                // 0.5) = 0.5.
                return Math.max(widthRatio, heightRatio);
            case 2:
                float scale;
                // h is set true in the static block, so this takes the smaller ratio, for example
                // min(0.25, 0.5) = 0.25.
                if (h) {
                    scale = Math.min((float) dstWidth / srcWidth, (float) dstHeight / srcHeight);
                } else {
                    int factor = Math.max(srcHeight / dstHeight, srcWidth / dstWidth);
                    scale = factor == 0 ? 1.0f : 1.0f / Integer.highestOneBit(factor);
                }
                return scale;
            default:
                return 1.0f;
        }
    }
}

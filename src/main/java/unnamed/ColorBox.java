/*
 * Describes a run of histogram entries, firstIndex..lastIndex, by the minimum and maximum of each
 * color channel and the summed count. fit() recomputes these values and must be called again after
 * lastIndex changes. volume() gives the size of the box in 5-bit color cells.
 */
package unnamed;

public final class ColorBox {
    public final ResponseSource histogram;
    public final int firstIndex;
    public int lastIndex;
    public int minRed, maxRed;
    public int minGreen, maxGreen;
    public int minBlue, maxBlue;
    public int total;

    public ColorBox(ResponseSource histogram, int firstIndex, int lastIndex) {
        this.histogram = histogram;
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
        fit();
    }

    public final void fit() {
        ResponseSource h = histogram;
        int[] colors = (int[]) h.colors;
        // counts is indexed by the packed color value, not by the position i.
        int[] counts = (int[]) h.counts;
        int count = 0;
        int mnR = Integer.MAX_VALUE, mxR = Integer.MIN_VALUE;
        int mnG = Integer.MAX_VALUE, mxG = Integer.MIN_VALUE;
        int mnB = Integer.MAX_VALUE, mxB = Integer.MIN_VALUE;

        // Colors are packed as 5 bits per channel.
        for (int i = firstIndex; i <= lastIndex; i++) {
            int color = colors[i];
            count += counts[color];
            // Example: color 0x7C1F unpacks to r 31, g 0, b 31.
            int r = (color >> 10) & 0x1F;
            int g = (color >> 5) & 0x1F;
            int b = color & 0x1F;
            if (r > mxR) mxR = r;
            if (r < mnR) mnR = r;
            if (g > mxG) mxG = g;
            if (g < mnG) mnG = g;
            if (b > mxB) mxB = b;
            if (b < mnB) mnB = b;
        }

        this.minRed = mnR;
        this.maxRed = mxR;
        this.minGreen = mnG;
        this.maxGreen = mxG;
        this.minBlue = mnB;
        this.maxBlue = mxB;
        this.total = count;
    }

    /**
     * Ranges are inclusive, so a single color gives 1; red 3..5, green 0..0 and blue 10..11 give
     * 3*1*2 = 6.
     */
    public final int volume() {
        int rangeRed = maxRed - minRed + 1;
        int rangeGreen = maxGreen - minGreen + 1;
        int rangeBlue = maxBlue - minBlue + 1;
        return rangeRed * rangeGreen * rangeBlue;
    }
}

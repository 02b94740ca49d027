/*
 * Immutable width-by-height pair in which -1 means unspecified. UNSPECIFIED holds (-1, -1), and
 * equality and hashing use both fields.
 */
package unnamed;

public final class Dimensions {
    public static final Dimensions UNSPECIFIED;
    public final int width;
    public final int height;

    static {
        Dimensions dimensions = new Dimensions(-1, -1);
        UNSPECIFIED = dimensions;
        new Dimensions(0, 0);
    }

    public Dimensions(int width, int height) {
        // -1 marks an unset dimension; any other value must not be negative.
        nv.M((width == -1 || width >= 0) && (height == -1 || height >= 0));
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }
        if (object instanceof Dimensions) {
            Dimensions dimensions = (Dimensions) object;
            return this.width == dimensions.width && this.height == dimensions.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int rotated = this.width;
        // Swaps the 16-bit halves of width, then XORs with height, e.g. (1, 2) gives 0x10000 ^ 2 =
        // 65538; UNSPECIFIED hashes to 0 because the two all-ones values cancel.
        return ((rotated >>> 16) | (rotated << 16)) ^ this.height;
    }

    @Override
    public String toString() {
        // Formats as, e.g., 640x480, or -1x-1 for UNSPECIFIED.
        return this.width + "x" + this.height;
    }
}

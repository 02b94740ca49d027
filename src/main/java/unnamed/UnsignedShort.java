/*
 * Wraps a short and treats it as unsigned, from 0 to 65535, for ordering and text, while equality
 * and hashing use the raw bits.
 */
package unnamed;

public final class UnsignedShort
        implements Comparable {
    public final short value;

    public UnsignedShort(short value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object object) {
        short otherValue = ((UnsignedShort)object).value;
        // Masking with 65535 makes (short) -1 compare as 65535, above 1.
        return p93.F(value & 65535, otherValue & 65535);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof UnsignedShort && value == ((UnsignedShort)obj).value;
    }

    @Override
    public final int hashCode() {
        // The signed value agrees with equals, which also compares the raw short.
        return value;
    }

    @Override
    public final String toString() {
        // (short) -1 prints as "65535".
        return String.valueOf(value & 65535);
    }
}

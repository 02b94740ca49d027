/*
 * Represents the closed float range from 0.0 up to maxValue. Membership, equality, hashing and the
 * text form all rely on that fixed lower bound.
 */
package unnamed;

public final class FloatRangeUpTo implements ClosedFloatRange {
    public final float maxValue;

    public FloatRangeUpTo(float f) {
        this.maxValue = f;
    }

    public final boolean contains(Float f) {
        float f2 = f;
        return ((double) f2) >= ((double) 0.0f) && f2 <= this.maxValue;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any two ranges whose maxValue is below zero or NaN count as empty and are equal to each
        // other; otherwise the maxValues must match.
        return (obj instanceof FloatRangeUpTo) && ((!(0.0f <= this.maxValue) && !(0.0f <= ((FloatRangeUpTo) obj).maxValue)) || this.maxValue == ((FloatRangeUpTo) obj).maxValue);
    }

    @Override
    public final int hashCode() {
        if (0.0f <= this.maxValue) {
            return Float.floatToIntBits(0.0f) * 31 + Float.floatToIntBits(this.maxValue);
        }
        // Every empty range hashes to -1, which keeps hashCode consistent with equals.
        return -1;
    }

    @Override
    public final String toString() {
        return "0.0.." + this.maxValue;
    }
}

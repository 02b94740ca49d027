/*
 * Corner size that adds a fixed offset to another corner size and never returns a negative result.
 * Nested wrappers are collapsed at construction, so equality and hashing compare one inner size
 * and one summed offset.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;
import com.google.android.material.shape.CornerSize;

public final class OffsetCornerSize implements CornerSize {
    public final CornerSize inner;
    public final float offset;

    public OffsetCornerSize(float offset, CornerSize inner) {
        // Flattens nested offsets into a single one.
        while (inner instanceof OffsetCornerSize) {
            // For example, offset 2 around a wrapper with offset 3 becomes a single wrapper with
            // offset 5.
            offset += ((OffsetCornerSize) inner).offset;
            inner = ((OffsetCornerSize) inner).inner;
        }
        this.inner = inner;
        this.offset = offset;
    }

    @Override
    public final float getCornerSize(RectF rect) {
        // For example, an inner size of 4 with offset -6 gives 0 instead of -2.
        return Math.max(0.0f, this.inner.getCornerSize(rect) + this.offset);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetCornerSize)) {
            return false;
        }
        OffsetCornerSize offsetCornerSize = (OffsetCornerSize) obj;
        // Wrappers built with different nesting but the same inner size and total offset compare
        // equal, because both were flattened.
        return this.inner.equals(offsetCornerSize.inner) && this.offset == offsetCornerSize.offset;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Float valueOf = Float.valueOf(this.offset);
        return Arrays.hashCode(new Object[]{this.inner, valueOf});
    }
}

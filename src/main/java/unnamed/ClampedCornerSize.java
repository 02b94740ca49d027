/*
 * Gives a shape corner a size that depends on the bounds being drawn, limiting the stored radius
 * by those bounds on every request; two instances are equal when their radius values compare equal
 * with ==.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;
import com.google.android.material.shape.CornerSize;

public final class ClampedCornerSize implements CornerSize {
    public final float radius;

    public ClampedCornerSize(float radius) {
        this.radius = radius;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        // The limit is half the shorter side, e.g. bounds 100 by 40 give min(50, 20) = 20, and
        // radius is passed to ViewTextSetter.clamp with 0 and that limit.
        float maxCornerSize = Math.min(bounds.width() / 2.0f, bounds.height() / 2.0f);
        return ViewTextSetter.clamp(radius, 0.0f, maxCornerSize);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ClampedCornerSize)) {
            return false;
        } else {
            ClampedCornerSize that = (ClampedCornerSize) o;
            return this.radius == that.radius;
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {Float.valueOf(radius)});
    }
}

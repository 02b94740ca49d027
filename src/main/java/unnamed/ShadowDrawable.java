package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawable extends Drawable {
	public static final double COS_45 = Math.cos(Math.toRadians(45));

	/**
	 * Returns 1.5 times the shadow width, plus (1 - cos 45°) of the given
	 * width when the flag is set.
	 */
	public static float edgeOffset(float shadowWidth, float iconWidth, boolean useCheckbox) {
		if (useCheckbox) {
			// COS_45 ≈ 0.7071; e.g. shadow 4, width 24 gives 6 + 7.03 = 13.03.
			return (float) (shadowWidth * 1.5f + (1 - COS_45) * iconWidth);
		}
		return shadowWidth * 1.5f;
	}

	/**
	 * Returns the shadow width, plus (1 - cos 45°) of the given width when
	 * the flag is set.
	 */
	public static float cornerOffset(float shadowWidth, float iconWidth, boolean rounded) {
		if (rounded) {
			return (float) (shadowWidth + (1 - COS_45) * iconWidth);
		}
		return shadowWidth;
	}
}

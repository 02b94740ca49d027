/*
 * Builds a circular ripple drawable. The ripple color comes from the theme's colorControlHighlight
 * attribute, and the drawn area is limited by an oval mask that is inset on every side by
 * rippleSize pixels.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

public abstract class DrawableFactory {
    public static Drawable createRippleDrawable(Context context, int rippleSize) {
        return buildRippleDrawable(context, rippleSize);
    }

    private static Drawable buildRippleDrawable(Context context, int rippleSize) {
        GradientDrawable ovalDrawable = new GradientDrawable();
        // The mask only needs opaque pixels. -1 is opaque white in ARGB, and shape 1 is
        // GradientDrawable.OVAL.
        ovalDrawable.setColor(-1);
        ovalDrawable.setShape(1);
        InsetDrawable insetDrawable = new InsetDrawable(ovalDrawable, rippleSize, rippleSize, rippleSize, rippleSize);
        int colorControlHighlight = AttrIds.colorControlHighlight;
        ColorStateList colorStateList = ColorStateList.valueOf(0);
        // A color resource gives its full state list, and a literal color in data becomes a
        // single-color list. An unresolved attribute or a null lookup falls back to the
        // transparent list above.
        TypedValue attributes = ThemeUtils.resolveAttribute(context, colorControlHighlight);
        ColorStateList colors = null;
        if (attributes != null) {
            int resourceId = attributes.resourceId;
            if (resourceId != 0) {
                colors = ColorResources.getColorStateList(context, resourceId);
            } else {
                colors = ColorStateList.valueOf(attributes.data);
            }
        }
        ColorStateList rippleColors = colors != null ? colors : colorStateList;
        // No content layer is passed, so only the ripple is drawn, clipped by the inset oval.
        return new RippleDrawable(rippleColors, null, insetDrawable);
    }
}

/*
 * Holds one process-wide tint manager whose helper loads drawables, and applies tint colour
 * filters to drawables. getInstance creates the instance on first use and registers a CodecRequest
 * with the new helper. The static synchronized methods share the class lock that guards the
 * instance. applyTint does not touch the instance: it resolves a colour for a state set from the
 * tint info, then sets or clears a PorterDuff colour filter.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

public final class DrawableTintManager
{
    public static final PorterDuff.Mode DEFAULT_TINT_MODE;
    /**
     * Assigned only inside initialize, while the class lock is held.
     */
    public static DrawableTintManager instance;
    public TintHelper manager;
    
    public static synchronized DrawableTintManager getInstance() {
        if (DrawableTintManager.instance == null) {
            initialize();
        }
        return DrawableTintManager.instance;
    }
    
    public static synchronized PorterDuffColorFilter getColorFilter(final int color, final PorterDuff.Mode mode) {
        return TintHelper.getColorFilter(color, mode);
    }
    
    public static synchronized void initialize() {
        // Second check, so a direct initialize call after getInstance keeps the existing manager.
        if (DrawableTintManager.instance != null) {
            return;
        }
        DrawableTintManager.instance = new DrawableTintManager();
        (DrawableTintManager.instance.manager = TintHelper.create()).register(new CodecRequest(1));
    }
    
    public static void applyTint(final Drawable drawable, final TintInfo tintInfo, final int[] stateSet) {
        final PorterDuff.Mode defaultMode = TintHelper.DEFAULT_MODE;
        final int[] state = drawable.getState();
        // Tint is applied only when mutate() returns this same instance; otherwise the method
        // returns with the drawable unchanged.
        if (drawable.mutate() != drawable) {
            return;
        }
        // Reset the state so a LayerDrawable re-evaluates its layers
        if (drawable instanceof LayerDrawable && drawable.isStateful()) {
            drawable.setState(new int[0]);
            drawable.setState(state);
        }
        // With neither a tint list nor a mode set, any existing filter is removed.
        if (!tintInfo.hasTint && !tintInfo.hasMode) {
            drawable.clearColorFilter();
        }
        else {
            ColorStateList list;
            if (tintInfo.hasTint) {
                list = (ColorStateList) tintInfo.tintList;
            }
            else {
                list = null;
            }
            PorterDuff.Mode mode;
            if (tintInfo.hasMode) {
                mode = (PorterDuff.Mode) tintInfo.tintMode;
            }
            else {
                // A missing mode falls back to the helper default. A missing tint list leaves the
                // filter null, and setColorFilter(null) also clears it.
                mode = TintHelper.DEFAULT_MODE;
            }
            PorterDuffColorFilter filter;
            if (list != null && mode != null) {
                // Picks the list's colour for the given state set, or 0 when no state entry
                // matches.
                filter = TintHelper.getColorFilter(list.getColorForState(stateSet, 0), mode);
            }
            else {
                filter = null;
            }
            drawable.setColorFilter(filter);
        }
        // On API 23 and lower the drawable is invalidated explicitly so the new filter gets
        // redrawn.
        if (Build.VERSION.SDK_INT <= 23) {
            drawable.invalidateSelf();
        }
    }
    
    public final synchronized Drawable getDrawable(final Context context, final int resId) {
        return this.manager.getDrawable(context, resId);
    }
    
    static {
        DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
    }
}

/*
 * Constant state that delegates to a wrapped state but wraps each drawable it creates in a
 * VectorDrawableImpl holder. Theme and configuration queries pass straight through to the wrapped
 * state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorDrawableStateWrapper extends Drawable.ConstantState {

    public final Drawable.ConstantState state;

    public VectorDrawableStateWrapper(Drawable.ConstantState state) {
        this.state = state;
    }

    @Override
    public final boolean canApplyTheme() {
        return this.state.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return this.state.getChangingConfigurations();
    }

    @Override
    public final Drawable newDrawable() {
        VectorDrawableHolder holder = new VectorDrawableImpl();
        // The wrapped state must produce a VectorDrawable here; any other drawable type makes this
        // cast throw ClassCastException.
        holder.drawable = (VectorDrawable) this.state.newDrawable();
        return holder;
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        VectorDrawableHolder holder = new VectorDrawableImpl();
        // The resources variant wraps the same way, so callers get the holder type whichever
        // newDrawable overload they use.
        holder.drawable = (VectorDrawable) this.state.newDrawable(res);
        return holder;
    }

    @Override
    public final Drawable newDrawable(Resources res, Resources.Theme theme) {
        VectorDrawableHolder holder = new VectorDrawableImpl();
        // Theme-aware creation is also delegated before wrapping, so the theme applies to the
        // inner vector drawable.
        holder.drawable = (VectorDrawable) this.state.newDrawable(res, theme);
        return holder;
    }
}

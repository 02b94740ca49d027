/*
 * Serves as the shared constant state for drawables, and its behavior depends on type. With type 0
 * the wrapped object is itself a Drawable.ConstantState. Each factory method then builds a
 * WrappingDrawable whose delegate is a fresh drawable from that state, with the wrapper's callback
 * attached to the delegate. Any other type yields a ConstantStateDrawable that holds this wrapper,
 * reports no changing configurations and leaves theming to the platform defaults.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ConstantStateWrapper extends Drawable.ConstantState {
    public final int type;
    /**
     * Cast to Drawable.ConstantState only when type is 0; for other types it is carried along
     * untouched, so a type 0 wrapper around anything else fails with ClassCastException.
     */
    public final Object wrapped;

    public ConstantStateWrapper(int i, Object obj) {
        this.type = i;
        this.wrapped = obj;
    }

    @Override
    public final int getChangingConfigurations() {
        // Only type 0 forwards the wrapped state's flags; every other type reports 0, meaning no
        // configuration change requires recreating its drawables.
        switch (this.type) {
            case 0:
                return ((Drawable.ConstantState) this.wrapped).getChangingConfigurations();
            default:
                return 0;
        }
    }

    @Override
    public final Drawable newDrawable() {
        switch (this.type) {
            case 0:
                WrappingDrawable drawable = new WrappingDrawable(null, 0);
                (drawable.delegate = ((Drawable.ConstantState) this.wrapped).newDrawable()).setCallback(drawable.callback);
                return drawable;
            default:
                return new ConstantStateDrawable(this);
        }
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        switch (this.type) {
            case 0:
                WrappingDrawable drawable = new WrappingDrawable(null, 0);
                (drawable.delegate = ((Drawable.ConstantState) this.wrapped).newDrawable(resources)).setCallback(drawable.callback);
                return drawable;
            default:
                return new ConstantStateDrawable(this);
        }
    }

    @Override
    public boolean canApplyTheme() {
        switch (this.type) {
            case 0:
                return ((Drawable.ConstantState) this.wrapped).canApplyTheme();
            default:
                return super.canApplyTheme();
        }
    }

    @Override
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        switch (this.type) {
            case 0:
                WrappingDrawable drawable = new WrappingDrawable(null, 0);
                (drawable.delegate = ((Drawable.ConstantState) this.wrapped).newDrawable(resources, theme)).setCallback(drawable.callback);
                return drawable;
            default:
                // Non-zero types use the platform default for the themed overload, which calls
                // newDrawable(resources) and so ends in the ConstantStateDrawable branch above
                // without the theme.
                return super.newDrawable(resources, theme);
        }
    }
}

/*
 * Animator update listener whose kind selects the work. Kind 0 pushes the animated float into an
 * AppBarLayout's elevation drawables. Any other kind invalidates the parent of a view reached
 * through the target.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public final class AppBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public AppBarAnimationListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.kind) {
            default:
                ((View) ((ViewOwner) ((DispatchHolder) target).host).view.getParent()).invalidate();
                return;
            case 0:
                AppBarLayout layout = (AppBarLayout) target;
                ElevationDrawable drawable = (ElevationDrawable) payload;
                int ignored = AppBarLayout.C;
                // The animator must produce Float values. The same value goes to the payload
                // drawable and, when it is an ElevationDrawable, to layout.y as well.
                float floatValue = (Float) animator.getAnimatedValue();
                drawable.applyAnimatedValue(floatValue);
                Drawable y = layout.y;
                if (y instanceof ElevationDrawable) {
                    ((ElevationDrawable) y).applyAnimatedValue(floatValue);
                }
                // An entry in either s or t ends the update with the exception that unexpectedItem
                // builds from the iterator, so this path returns normally only when both are
                // empty.
                Iterator iterator = layout.s.iterator();
                if (iterator.hasNext()) {
                    throw BundleFactory.unexpectedItem(iterator);
                }
                Iterator iterator1 = layout.t.iterator();
                if (iterator1.hasNext()) {
                    throw BundleFactory.unexpectedItem(iterator1);
                }
                return;
        }
    }
}

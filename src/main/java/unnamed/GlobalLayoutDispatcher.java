/*
 * One global-layout listener shared by two view types: kind 0 passes its target to the static
 * AccessibilityListDelegate.a, and any other kind passes it to CustomizableMediaView.b.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.quarilin.ads.nativeads.CustomizableMediaView;
import com.yandex.div.core.view2.AccessibilityListDelegate;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public GlobalLayoutDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                // The target must be an instance of the class for its kind, or the cast throws
                // ClassCastException.
                AccessibilityListDelegate.a((AccessibilityListDelegate) this.target);
                return;
            default:
                CustomizableMediaView.b((CustomizableMediaView) this.target);
                return;
        }
    }
}

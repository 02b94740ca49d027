/*
 * Static wrappers over View insets calls: dispatchInsets passes insets through the view's
 * dispatch, applyInsets calls only the view's own handler, and requestInsets asks for a new insets
 * pass.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewInsetsHelper {
    public static WindowInsets dispatchInsets(View view, WindowInsets insets) {
        WindowInsets dispatched = view.dispatchApplyWindowInsets(insets);
        return dispatched;
    }
    public static WindowInsets applyInsets(View view, WindowInsets insets) {
        WindowInsets applied = view.onApplyWindowInsets(insets);
        return applied;
    }
    public static void requestInsets(View view) {
        view.requestApplyInsets();
    }
}

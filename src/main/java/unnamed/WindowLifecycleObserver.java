/*
 * Lifecycle observer whose behaviour depends on type. Type 0 cancels pending input events on the
 * owner window's decor view when a stop event arrives. Any other type forwards every event to
 * LifecycleHost's static dispatcher.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import androidx.lifecycle.LifecycleObserver;

public final class WindowLifecycleObserver implements LifecycleObserver {

    public final LifecycleHost owner;
    public final int type;

    public WindowLifecycleObserver(LifecycleHost owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    public void onStateChanged(DialogResult source, LifecycleEvent event) {
        if (type != 0) {
            LifecycleHost.dispatchLifecycleEvent(this.owner, source, event);
        } else {
            if (event != LifecycleEvent.ON_STOP) return;
            Window window = this.owner.getWindow();
            if (window == null) return;
            // peekDecorView does not create the decor view, so a window whose decor view was never
            // created is left alone.
            View decorView = window.peekDecorView();
            if (decorView != null) {
                decorView.cancelPendingInputEvents();
            }
        }
    }
}

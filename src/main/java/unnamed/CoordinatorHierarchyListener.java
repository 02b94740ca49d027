/*
 * Relays child add and remove events from a CoordinatorLayout to the listener stored in its r
 * field, skipping the call when none is set. On removal it first calls o(2) on the layout, and
 * adding a child triggers no such call.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final CoordinatorLayout layout;

    public CoordinatorHierarchyListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ViewGroup.OnHierarchyChangeListener listener = this.layout.r;
        if (listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        // Runs before the relay and whether or not a listener is set, so the layout's own handling
        // comes first on every removal.
        this.layout.o(2);
        ViewGroup.OnHierarchyChangeListener listener = this.layout.r;
        if (listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }
}

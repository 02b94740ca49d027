/*
 * Keeps two views in step with an AbsListView's scrolling by passing the list and both views to
 * ScrollSync.update on every scroll callback; scroll-state changes are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

public final class ScrollSyncListener implements AbsListView.OnScrollListener {
    public final View firstView;
    public final View secondView;

    public ScrollSyncListener(View view, View view2) {
        this.firstView = view;
        this.secondView = view2;
    }

    @Override
    public final void onScroll(AbsListView absListView, int n2, int n3, int n4) {
        View view = this.firstView;
        View view2 = this.secondView;
        ScrollSync.update(absListView, view, view2);
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int n2) {
    }
}

/*
 * Accessibility delegate for a navigation menu's RecyclerView. It reports the menu to
 * accessibility services as a collection with a single column.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.internal.NavigationMenuView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class NavigationMenuAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {
    public final NavigationMenuPresenter presenter;

    public NavigationMenuAccessibilityDelegate(NavigationMenuPresenter presenter, NavigationMenuView navigationMenuView) {
        super(navigationMenuView);
        this.presenter = presenter;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        // Reaches the presenter that owns the adapter's items through the adapter.
        NavigationMenuPresenter menuPresenter = this.presenter.adapter.presenter;
        int i = 0;
        // Only view types 0 and 1 are counted as rows. For example, items of types 0, 1, 2, 0 and
        // 3 give 3 rows.
        for (int i2 = 0; i2 < menuPresenter.adapter.items.size(); i2++) {
            int itemViewType = menuPresenter.adapter.getItemViewType(i2);
            if (itemViewType == 0 || itemViewType == 1) {
                i++;
            }
        }
        // The collection has the counted rows, one column, and is not hierarchical.
        AccessibilityNodeInfo.CollectionInfo extraRenderingInfo = AccessibilityNodeInfo.CollectionInfo.obtain(i, 1, false);
        nodeInfo.mInfo.setCollectionInfo(extraRenderingInfo);
    }
}

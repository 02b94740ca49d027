/*
 * Minimal contract for a popup list that can be shown, dismissed and queried.
 */
package unnamed;

import android.widget.ListView;

public interface PopupMenuHost {

    void show();

    void dismiss();

    boolean isShowing();

    ListView getListView();
}

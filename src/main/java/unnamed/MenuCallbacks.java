/*
 * Callbacks for creating, preparing and closing a menu, and for handling a selected item while
 * reporting whether it was handled.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuCallbacks {
    void prepareMenu(Menu menu);
    void createMenu(Menu menu, MenuInflater menuInflater);
    void closeMenu(Menu menu);
    boolean handleMenuItemSelected(MenuItem menuItem);
}

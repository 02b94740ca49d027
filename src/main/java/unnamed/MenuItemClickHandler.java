package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

/**
 * Click on an item of a popup menu; true when the click was handled.
 */
public interface MenuItemClickHandler extends PopupMenu.OnMenuItemClickListener {
    @Override
    boolean onMenuItemClick(MenuItem item);
}

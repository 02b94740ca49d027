package unnamed;

import android.view.MenuItem;

/**
 * Expand listener for the check items of a popup menu: it refuses both expanding and collapsing,
 * so that tapping an item with an action view leaves the popup open. Kind 1 is the wall post
 * settings menu, the only kind built.
 */
public final class ActionExpandHandler implements MenuItem.OnActionExpandListener {
    public final int kind;

    public ActionExpandHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        return false;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        return false;
    }
}

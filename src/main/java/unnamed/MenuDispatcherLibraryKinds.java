package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

// library-copy kinds of MenuDispatcher, moved out of the build; nothing in the program constructs them
/**
 * The branches of MenuDispatcher for kind 9, which forwarded the menu calls to a FragmentManager's
 * own menu handling (library internals), kept here unchanged.
 */
public final class MenuDispatcherLibraryKinds {
    public final int kind = -1;
    public final Object owner = null;

    public final void prepareMenu(Menu menu) {
        switch (kind) {
            case 9: ((androidx.fragment.app.FragmentManager) owner).p(); break;
        }
    }

    public final boolean handleMenuItemSelected(MenuItem item) {
        switch (kind) {
            case 9: return ((androidx.fragment.app.FragmentManager) owner).o();
        }
        return false;
    }

    public final void createMenu(Menu menu, MenuInflater inflater) {
        switch (kind) {
            // Kind 9 inflates nothing here and leaves menu creation to the owner.
            case 9: {
                ((androidx.fragment.app.FragmentManager) this.owner).j();
                return;
            }
        }
    }

    public final void closeMenu(Menu menu) {
        switch (kind) {
            case 9: ((androidx.fragment.app.FragmentManager) this.owner).s(); break;
        }
    }
}

/*
 * Runs one of two cleanup actions on an owner controller, chosen by the mode given at
 * construction. Mode 0 empties the owner's title restorer map, and any other mode resets the
 * manager only when this owner is its active one.
 */
package unnamed;

import android.util.SparseArray;

public final class CleanupRunnable implements Runnable {

    public final int mode;
    public final OwnerController owner;

    public CleanupRunnable(OwnerController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SparseArray restorers = owner.titleRestorers;

                for (int i = 0, size = restorers.size(); i < size; i++) {
                    ((TitleRestorer) restorers.valueAt(i)).getClass();
                }
                restorers.clear();
                break;
            default:
                OwnerController owner = this.owner;
                ManagerController manager = owner.manager;

                // Skips the reset when another owner is active, so this owner's cleanup never
                // clears another owner's state.
                if (manager.activeOwner == owner) {
                    manager.resetActive();
                }
                break;
        }
    }
}

package unnamed;

import org.caldalia.vkvideoapp.Billing;

/**
 * A runnable whose kind picks the work done on target: kind 5 reconnects the billing client of
 * the Billing behind a DelegatingCallback, kind 22 closes a released FavoritesDatabaseHelper and
 * kind 26 a released HistoryDatabaseHelper.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 5:
                Billing.establishConnection((Billing) ((DelegatingCallback) this.target).target);
                return;
            case 26:
                ((HistoryDatabaseHelper) this.target).close();
                return;
            default:
                ((FavoritesDatabaseHelper) this.target).close();
                return;
        }
    }
}

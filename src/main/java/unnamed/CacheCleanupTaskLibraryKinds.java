package unnamed;

import io.appmetrica.analytics.impl.Tb;
import io.appmetrica.analytics.locationapi.internal.LocationControllerObserver;

// library-copy kinds of CacheCleanupTask, moved out of the build; nothing in the program constructs them.

/**
 * The mode of CacheCleanupTask that serves a copied analytics SDK internal (every mode but 0), kept
 * aside out of the build.
 */
public final class CacheCleanupTaskLibraryKinds implements Runnable {

    public final int mode;
    public final Object target;
    public final Object extra;
    public final boolean deleteSource;

    public CacheCleanupTaskLibraryKinds(int mode, Object a1, Object a2, boolean deleteSource) {
        this.mode = mode;
        this.target = a1;
        this.extra = a2;
        this.deleteSource = deleteSource;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                Tb.a((Tb) target, (LocationControllerObserver) extra, deleteSource);
        }
    }
}

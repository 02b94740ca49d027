/*
 * Holds the state of a cast session transfer: the CastOptions, a synchronized set of active
 * sessions, the current session controller and a transitioning flag. A main-looper handler runs
 * the TransferTimeoutTask made in the constructor. cancelPendingTimeout removes only posts of that
 * same task object, so a timeout must be posted with timeoutTask for it to be cancelled.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.framework.CastOptions;

import java.util.Collections;

import java.util.HashSet;
import java.util.Set;

public final class CastSessionManager {
    public static final DebugLogger logger = new DebugLogger("SessionTransController", null);
    /**
     * The synchronized wrapper lets threads add and remove entries without outside locking, but
     * iterating over it still needs a lock on the set.
     */
    public final Set activeSessions = Collections.synchronizedSet(new HashSet());
    public final CastOptions castOptions;
    public final HandlerBase handler = new HandlerBase(Looper.getMainLooper(), 4);
    public final TransferTimeoutTask timeoutTask;
    public CastSessionController session;
    public boolean isTransitioning;

    public CastSessionManager(CastOptions castOptions) {
        this.castOptions = castOptions;
        this.timeoutTask = new TransferTimeoutTask(this, 0);
    }

    public final void cancelPendingTimeout() {
        Handler handler = this.handler;
        Preconditions.checkNotNull(handler);
        TransferTimeoutTask runnable = this.timeoutTask;
        Preconditions.checkNotNull(runnable);
        handler.removeCallbacks(runnable);
    }
}

/*
 * Runs one small job chosen by kind: 1 migrates favourite playlists, 3 logs the account out, 0
 * only references a receiver class, 2 does nothing, and any other value calls into the analytics
 * library.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import org.caldalia.vkvideoapp.Application;

public final class DeferredTask2 implements Runnable {

    public final int kind;

    public DeferredTask2(int kind) {
        this.kind = kind;
    }

    /**
     * The helpers argument is not kept; this constructor always selects kind 1.
     */
    public DeferredTask2(VideoHelpers helpers) {
        this.kind = 1;
    }

    private final void doNothing() {}

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Object ignored = AlarmManagerSchedulerBroadcastReceiver.class;
                break;
            }
            case 1:
                VideoHelpers.migrateFavePlaylists();
                break;
            case 2:
                break;
            case 3:
                // The account is logged out as not authorized only when the app is not restarting
                // and MainThread.instance is set.
                if (!AppUtils.isRestarting() && MainThread.instance != null) {
                    Application.logout(-3L, true);
                }
                break;
            default:
                io.appmetrica.analytics.impl.q0.e();
                break;
        }
    }
}

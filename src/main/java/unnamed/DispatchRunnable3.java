/*
 * The type code and target are fixed when the object is built, and each run casts the target to
 * the class its code needs, so a mismatched pair fails with ClassCastException only when run. Some
 * branches guard their state so repeat runs do no harm: the connection is disconnected once, and
 * the surface fields are cleared after release. Codes 4, 11, 14, 16 and 26, along with negative
 * codes and codes above 28, fall to the default branch.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;

import androidx.lifecycle.Lifecycle;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.google.android.material.textfield.TextInputLayout;
import com.yandex.div.core.view2.errors.VariableMonitorView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.settings.SettingsActivity;
import org.caldalia.vkvideoapp.videoplayer.CustomPlayerView;

import yads.if_;

/**
 * Runs one of several deferred actions on its target, selected by type.
 */
public final class DispatchRunnable3 implements Runnable {

    /**
     * Chooses the branch in run and must match the runtime class of target.
     */
    public final int type;
    public final Object target;

    public DispatchRunnable3(final int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                ((PendingTask) target).execute();
                break;
            case 1:
                ((FlagReceiver) target).applyFlag(true);
                break;
            case 2: {
                // The bandwidth meter takes the network type that the observer now reports and,
                // when it changed, restarts its estimate from that type's initial bitrate.
                DefaultBandwidthMeter meter = (DefaultBandwidthMeter) target;
                meter.setNetworkTypeOverride(NetworkTypeObserver.getInstance(Application.instance).getNetworkType());
                break;
            }
            // Marks one pending operation as done by decrementing the tracker's counter.
            case 3:
                ((PendingOperationTracker) target).pendingCount--;
                break;
            case 5:
                ((SwipeGestureOverlay) target).refresh();
                break;
            case 6:
                ((CustomPlayerView) target).invalidate();
                break;
            // Sends the delayed pause and stop for the process lifecycle. ON_PAUSE goes out only
            // when no activity is resumed. ON_STOP additionally requires that a pause has already
            // been dispatched, so a stop never comes before a pause. Example: resumedCount 0,
            // startedCount 0 and pauseDispatched false send both events in one run. With
            // resumedCount 1 and pauseDispatched false, neither is sent.
            case 7:
                ProcessLifecycleTracker tracker = (ProcessLifecycleTracker) target;
                androidx.lifecycle.LifecycleRegistry registry = tracker.registry;
                if (tracker.resumedCount == 0) {
                    tracker.pauseDispatched = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (tracker.startedCount == 0 && tracker.pauseDispatched) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    tracker.stopDispatched = true;
                }
                break;
            case 8:
                ((DeferredUpdater) target).update();
                break;
            case 9:
                RestoreCredentialsDialog dialog = (RestoreCredentialsDialog) target;
                // After disconnecting, the field is set to null, so a second run finds nothing to
                // do.
                if (dialog.connection != null) {
                    dialog.connection.disconnect();
                    dialog.connection = null;
                }
                break;
            case 10:
                SettingsActivity activity = (SettingsActivity) target;
                // Skips recreate when the activity is finishing or destroyed, because the posted
                // task may run after the activity has gone.
                if (!(activity.isFinishing() || activity.isDestroyed())) {
                    activity.recreate();
                }
                break;
            case 12:
                SurfaceOwner owner = (SurfaceOwner) target;
                Surface surface = owner.surface;
                // Each listener's player is detached from the surface before it is released below,
                // so no player keeps a released surface. CopyOnWriteArrayList iterates over a
                // snapshot, so listeners can be added or removed while this loop runs.
                if (surface != null) {
                    for (SurfaceListener surfaceListener : (CopyOnWriteArrayList<SurfaceListener>) owner.listeners) {
                        surfaceListener.player.setVideoSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = owner.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are cleared after release, so a later run skips every release call.
                owner.surfaceTexture = null;
                owner.surface = null;
                break;
            // Asks the EditText held by the TextInputLayout to be measured and laid out again.
            case 13:
                ((TextInputLayout) target).getEditText().requestLayout();
                break;
            // Codes 15 through 28 only pass the target to one method of the named class, either as
            // the argument to a static method or as the receiver of an instance method.
            case 15:
                VariableMonitorView.a((VariableMonitorView) target);
                break;
            case 17:
                yads.ad2.a((yads.ad2) target);
                break;
            case 18:
                ((yads.dd0) target).a();
                break;
            case 19:
                ((io.appmetrica.analytics.impl.e) target).a();
                break;
            case 20:
                io.appmetrica.analytics.impl.e2.a((io.appmetrica.analytics.impl.e2) target);
                break;
            case 21:
                yads.ek0.a((yads.ek0) target);
                break;
            case 22:
                yads.f53.a((yads.g53) target);
                break;
            case 23:
                yads.fd0.a((yads.zc0) target);
                break;
            case 24:
                if_.a((kotlinx.coroutines.Deferred<?>) target);
                break;
            case 25:
                ((yads.kb0) target).d();
                break;
            case 27:
                yads.pi3.a((yads.pi3) target);
                break;
            case 28:
                ((yads.rq2) target).b();
                break;
            // Every code without its own case ends here, so target must then be a yads.u72.
            default:
                yads.s72.a((yads.u72) target);
                break;
        }
    }

}

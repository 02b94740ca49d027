/*
 * Client for a remote ad request service. disconnect marks the client stopped and shuts down the
 * connection under a single lock. A failed connection submits an error result to the shared
 * callbacks, and scheduleDiagnostics queues diagnostics work when a flag allows it.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.zzbvk;
import com.google.android.gms.internal.ads.zzdyh;

import java.util.concurrent.Executor;

public abstract class RemoteAdRequestClient implements ConnectionListener, ServiceCallbacks {
    public zzbvk requestParcel;
    public ResponseHolder connectionClient;
    public final ResponseListener callbacks = new ResponseListener();
    public final Object lock = new Object();
    public boolean started = false;
    public boolean stopped = false;

    public final void disconnect() {
        synchronized (this.lock) {
            this.stopped = true;
            // connectionClient must already be set; only a connection that is live or still
            // connecting is disconnected.
            if (this.connectionClient.isConnected() || this.connectionClient.isConnecting()) {
                this.connectionClient.disconnect();
            }
            Binder.flushPendingCommands();
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        HashUtil.log("Cannot connect to remote service, fallback to local instance.");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        HashUtil.log("Disconnected from remote ad request service.");
        // Completes the callbacks with an error result built from 1.
        this.callbacks.submitResult(new zzdyh(1));
    }

    public static void scheduleDiagnostics(final Context context, final ResponseListener eg, final Executor executor) {
        // Goes on only when at least one of the two flags is true.
        if (!((Boolean) AdFlags.FLAG_ONE.get()).booleanValue() && !((Boolean) AdFlags.FLAG_TWO.get()).booleanValue()) {
            return;
        }
        final ShadowFieldDefaults diagnostics = new ShadowFieldDefaults(context);
        // The task is submitted through the listener on the given executor and receives both the
        // listener and the diagnostics object.
        eg.submit(new MultiTaskRunnable(eg, diagnostics, 0), executor);
    }
}

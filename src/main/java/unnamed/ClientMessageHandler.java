/*
 * Handles Messages for one BaseGmsClient on the given Looper. arg1 is compared with the value of
 * client.y to drop stale messages, and what picks the branch. Most branches pass a
 * ConnectionResult first to l.a and then to z. Messages 1, 2 and 7 carry a ConnectionRequest in
 * obj, and every path they take ends with unregister on that request.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public final class ClientMessageHandler extends HandlerBase {
    public final com.google.android.gms.common.internal.BaseGmsClient client;

    public ClientMessageHandler(com.google.android.gms.common.internal.BaseGmsClient client, Looper looper) {
        super(looper, 6);
        this.client = client;
    }

    @Override
    public final void handleMessage(Message msg) {
        int n = msg.arg1;
        // A message whose arg1 no longer matches is stale. A request it carries is only released,
        // and any other kind of message is dropped.
        if (this.client.y.get() != n) {
            n = msg.what;
            if (n != 2 && n != 1 && n != 7) {
                return;
            }
            ((ConnectionRequest) msg.obj).unregister();
            return;
        }
        n = msg.what;
        // While c() is false, messages 1, 4, 5 and 7 are ended by releasing the object in obj as a
        // ConnectionRequest.
        if ((n == 1 || n == 7 || n == 4 || n == 5) && !this.client.c()) {
            ((ConnectionRequest) msg.obj).unregister();
            return;
        }
        n = msg.what;
        if (n == 4) {
            this.client.v = new ConnectionResult(msg.arg2);
            // retries only when the named class can be loaded
            boolean classFound = false;
            if (!this.client.w && !TextUtils.isEmpty(this.client.v()) && !TextUtils.isEmpty(null)) {
                try {
                    Class.forName(this.client.v());
                    classFound = true;
                } catch (ClassNotFoundException e) {
                    classFound = false;
                }
            }
            if (classFound && !this.client.w) {
                this.client.E(3, null);
                return;
            }
            ConnectionResult result = this.client.v;
            if (result == null) {
                result = new ConnectionResult(8);
            }
            this.client.l.a(result);
            this.client.z(result);
            return;
        }
        if (n == 5) {
            // Message 5 reports whatever v holds, and ConnectionResult(8) is used only when v is
            // still null.
            ConnectionResult result = this.client.v;
            if (result == null) {
                result = new ConnectionResult(8);
            }
            this.client.l.a(result);
            this.client.z(result);
            return;
        }
        if (n == 3) {
            // arg2 becomes the status code. obj is attached as the resolution only when it really
            // is a PendingIntent, and anything else gives a result without one.
            PendingIntent intent = msg.obj instanceof PendingIntent ? (PendingIntent) msg.obj : null;
            ConnectionResult result = new ConnectionResult(msg.arg2, intent);
            this.client.l.a(result);
            this.client.z(result);
            return;
        }
        if (n == 6) {
            // Message 6 moves the client to state 5, passes arg2 to the suspension listener q if
            // one is set, and then calls D with 5 and 1.
            this.client.E(5, null);
            SuspensionListener listener = this.client.q;
            if (listener != null) {
                listener.onSuspended(msg.arg2);
            }
            System.currentTimeMillis();
            com.google.android.gms.common.internal.BaseGmsClient.D(this.client, 5, 1, null);
            return;
        }
        if (n == 2 && !this.client.h()) {
            ((ConnectionRequest) msg.obj).unregister();
            return;
        }
        n = msg.what;
        // Only 1, 2 and 7 get past this point. Any other what is logged with a new Exception so
        // that the log holds a stack trace.
        if (n != 2 && n != 1 && n != 7) {
            Log.wtf("GmsClient", CapacityGrowth.prefixed(n, "Don't know how to handle message: "), new Exception());
            return;
        }
        ConnectionRequest request = (ConnectionRequest) msg.obj;
        Boolean pending;
        // pendingResult is copied under the request's own lock, so the decision below works on one
        // consistent value.
        synchronized (request) {
            pending = request.pendingResult;
            if (request.delivered) {
                request.toString();
            }
        }
        if (pending != null) {
            com.google.android.gms.common.internal.BaseGmsClient requestClient = request.client;
            n = request.statusCode;
            // Status 0 succeeds only if tryComplete agrees. Otherwise, as with a non-zero status,
            // the client goes to state 1 and onFailure receives a result; here that result is
            // ConnectionResult(8).
            if (n == 0) {
                if (!request.tryComplete()) {
                    requestClient.E(1, null);
                    request.onFailure(new ConnectionResult(8, null));
                }
            } else {
                requestClient.E(1, null);
                Bundle resolution = request.resolution;
                // The resolution intent, if there is one, is read from the bundle key
                // pendingIntent. A null bundle gives no intent.
                PendingIntent intent = resolution != null ? (PendingIntent) resolution.getParcelable("pendingIntent") : null;
                request.onFailure(new ConnectionResult(n, intent));
            }
        }
        // delivered is set whether or not a result was sent, and this is also done under the
        // request's lock.
        synchronized (request) {
            request.delivered = true;
        }
        request.unregister();
    }
}

/*
 * An abstract Play services BaseGmsClient whose constructor passes the client id, both listeners,
 * the context and the looper straight to the parent.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public abstract class ServiceConnectionClient extends com.google.android.gms.common.internal.BaseGmsClient {
    public ServiceConnectionClient(int clientId, ConnectionListener connectionListener, ConnectionFailedListener failedListener, Context context, Looper looper) {
        super(clientId, connectionListener, failedListener, context, looper);
    }
}

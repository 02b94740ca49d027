/*
 * Binds a remote cast service interface to an IBinder through BaseBinderProxy.
 */
package unnamed;

import android.os.IBinder;

public final class CastServiceProxy extends BaseBinderProxy implements RemoteCastService {
    public CastServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}

/*
 * Binder proxy that passes the binder, its name and a version to BaseBinderProxy unchanged.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceProxy extends BaseBinderProxy {
    public ServiceProxy(IBinder binder, String binderName, int version) {
        super(binder, binderName, version);
    }
}

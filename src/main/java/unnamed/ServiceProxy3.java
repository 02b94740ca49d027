/*
 * Binder proxy that adds nothing to its base class; the constructor passes the binder, string and
 * int straight through.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceProxy3 extends BaseBinderProxy implements ServiceContract
{
    public ServiceProxy3(final IBinder binder, final String s, int n) {
        super(binder, s, n);
    }
}

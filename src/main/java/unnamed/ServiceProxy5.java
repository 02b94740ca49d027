/*
 * Binder proxy typed as IInterface that just passes binder, descriptor and int to BaseBinderProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceProxy5 extends BaseBinderProxy implements IInterface {
    public ServiceProxy5(IBinder binder, String descriptor, int i) {
        super(binder, descriptor, i);
    }
}

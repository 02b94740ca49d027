/*
 * Hands a binder, a string and an int unchanged to BaseBinderProxy and adds nothing of its own.
 */
package unnamed;

import android.os.IBinder;

public final class BinderToken extends BaseBinderProxy {
    public BinderToken(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

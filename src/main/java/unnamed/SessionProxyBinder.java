/*
 * Binder proxy on yd6, built from a binder, descriptor and version, whose c() passes the result of
 * B1() to K3().
 */
package unnamed;

import android.os.IBinder;

public final class SessionProxyBinder extends yd6 implements uq7 {
    public SessionProxyBinder(IBinder iBinder, String descriptor, int version) {
        super(iBinder, descriptor, version);
    }

    @Override
    public void c() {
        K3(B1());
    }
}

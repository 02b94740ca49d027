/*
 * Forwards ProgressCallback calls over a binder: notifyEvent sends transaction code 1 with the
 * parcel from obtainData, and notifyValue writes its int and sends code 2.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ServiceProxy4 extends BaseBinderProxy implements ProgressCallback {
    @Override
    public final void notifyEvent() {
        sendTransaction(obtainData(), 1);
    }

    @Override
    public final void notifyValue(int i) {
        Parcel data = obtainData();
        data.writeInt(i);
        sendTransaction(data, 2);
    }

    public ServiceProxy4(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

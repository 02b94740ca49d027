/*
 * Binder proxy that sends a ResultHandler to the remote side under transaction code 1. The caller
 * supplies the interface descriptor and the int passed to the base class.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ResultCallbackProxy extends BaseBinderProxy implements ResultCallbackService {
    public ResultCallbackProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override
    public final void notifyResult(ResultHandler result) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, result);
        transactVoid(parcel, 1);
    }
}

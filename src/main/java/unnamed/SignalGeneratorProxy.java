/*
 * Client-side binder proxy that asks a remote service for a signal provider. It writes two binders
 * and a fixed integer into a request parcel and sends transaction code 2. It then turns the binder
 * in the reply into a SignalProvider, or returns null if the reply holds no binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class SignalGeneratorProxy extends BaseBinderProxy implements SignalProviderFactory {
    @Override
    public final SignalProvider generateSignals(RemoteObjectHandle zzj, SignalRequestParcel signalRequest) {
        Parcel p1 = obtainData();
        ParcelHelper.writeBinder(p1, zzj);
        ParcelHelper.writeBinder(p1, signalRequest);
        p1.writeInt(244410000);
        // The reply parcel is recycled only after its binder has been read.
        Parcel p2 = transactAndRead(p1, 2);
        IBinder binder = p2.readStrongBinder();
        SignalProvider iSignalGenerator;
        if (binder == null) {
            iSignalGenerator = null;
        } else {
            // If the binder belongs to this process, the local object is returned directly;
            // otherwise a SignalProviderProxy wraps the remote binder.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGenerator");
            if (queryLocalInterface instanceof SignalProvider) {
                iSignalGenerator = (SignalProvider) queryLocalInterface;
            } else {
                iSignalGenerator = new SignalProviderProxy(binder);
            }
        }
        p2.recycle();
        return iSignalGenerator;
    }

    public SignalGeneratorProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

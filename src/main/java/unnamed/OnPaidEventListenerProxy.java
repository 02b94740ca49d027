/*
 * Binder proxy for the IOnPaidEventListener descriptor passed to the base class. Each call writes
 * its arguments into a parcel from obtainParcel and sends it under a numeric transaction code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzu;

public final class OnPaidEventListenerProxy extends BaseBinderProxy implements PaidEventListener {
    public OnPaidEventListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener", 4);
    }

    @Override
    public final void onPaidEvent(zzu adValue) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, adValue);
        // Code 1 is sent one-way, so no reply is read.
        transactOneWay(parcel, 1);
    }

    @Override
    public final boolean isSuccess() {
        Parcel reply = transact(obtainParcel(), 2);
        // reads ParcelHelper's class loader; the value is not used
        ClassLoader classLoader = ParcelHelper.classLoader;
        // The reply's first int holds the answer, with nonzero meaning true; the reply parcel is
        // recycled after it is read.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
}

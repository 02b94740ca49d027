/*
 * Sends listener callbacks across a binder. Each call takes a parcel from the base proxy, writes
 * any argument and sends it as a numbered transaction: 1 for open, and 2 for a loaded response
 * carrying the request info.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class AdServiceProxy extends BaseBinderProxy implements AdsInternalListener {
    @Override
    public final void onAdLoadedWithResponse(zze adRequestInfo) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, adRequestInfo);
        sendTransaction(parcel, 2);
    }

    @Override
    public final void onAdOpened() {
        sendTransaction(obtainParcel(), 1);
    }

    public AdServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

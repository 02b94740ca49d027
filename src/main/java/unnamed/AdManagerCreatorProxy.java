/*
 * Binder proxy that packs a createAdManager call into a Parcel, sends it as transaction 2 on the
 * IAdManagerCreator descriptor and returns the binder from the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzs;

public final class AdManagerCreatorProxy extends BaseBinderProxy {
    public AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 4);
    }

    public final IBinder createAdManager(ObjectHandle objectHandle, zzs zzsVar, String str, AdapterProvider adapterProvider, int i) {
        // Writes follow the fixed order the receiving side reads them in, and the reply is
        // recycled only after its binder has been read.
        Parcel data = obtainData();
        ParcelHelper.writeBinder(data, objectHandle);
        ParcelHelper.writeParcelable(data, zzsVar);
        data.writeString(str);
        ParcelHelper.writeBinder(data, adapterProvider);
        data.writeInt(244410000);
        data.writeInt(i);
        Parcel reply = transact(data, 2);
        IBinder strongBinder = reply.readStrongBinder();
        reply.recycle();
        return strongBinder;
    }
}

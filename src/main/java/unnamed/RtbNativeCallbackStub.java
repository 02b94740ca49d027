/*
 * Binder stub for the RTB native callback interface that decodes incoming transactions and reports
 * load or failure to the ForwardingAdListener held by its ResponseWrapper. On load it stores the
 * received native ad mapper in its NativeAdHolder before notifying the listener.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class RtbNativeCallbackStub extends Binder2 implements NativeCallback {

    public final ResponseWrapper owner;
    public final NativeAdHolder callback;

    public RtbNativeCallbackStub(NativeAdHolder adHolder, ResponseWrapper responseWrapper) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
        this.callback = adHolder;
        this.owner = responseWrapper;
    }

    @Override
    public final void onFailure(zze error) {
        ((ForwardingAdListener) owner.listener).onAdFailed(error);
    }

    // Dispatches incoming binder transactions: 1 = ad loaded, 2 = failure message, 3 = failure parcel
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        String readString;
        ResponseWrapper responseWrapper = owner;
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    // Unknown codes return false and leave the reply untouched.
                    return false;
                }
                // Code 3 carries a typed zze error; code 2 carries a message that is reported with
                // error code 0.
                zze error = (zze) ParcelHelper.readTyped(data, zze.CREATOR);
                ParcelHelper.checkConsumed(data);
                onFailure(error);
            } else {
                readString = data.readString();
                ParcelHelper.checkConsumed(data);
                ((ForwardingAdListener) responseWrapper.listener).onAdFailedWithMessage(0, readString);
            }
        } else {
            IBinder readStrongBinder = data.readStrongBinder();
            NativeAdMapper mapper;
            if (readStrongBinder == null) {
                mapper = null;
            } else {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
                // A mapper living in this process is used directly; a remote binder is wrapped in
                // a proxy, and a null binder leaves the mapper null.
                mapper = queryLocalInterface instanceof NativeAdMapper ? (NativeAdMapper) queryLocalInterface : new NativeAdMapperProxy(readStrongBinder);
            }
            ParcelHelper.checkConsumed(data);
            // The mapper is stored before onAdLoaded so the listener can already read it.
            callback.adMapper = mapper;
            ((ForwardingAdListener) responseWrapper.listener).onAdLoaded();
        }
        // Each handled code writes a no-exception header so the caller sees success.
        reply.writeNoException();
        return true;
    }
}

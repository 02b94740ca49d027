/*
 * Binder stub for an app-open RTB callback interface that decodes incoming transactions by code
 * and forwards each one to the ForwardingAdListener held in a ResponseWrapper.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class AppOpenCallbackStub extends ParcelBinder implements AppOpenCallback {
  public AppOpenCallbackStub(ResponseWrapper callbackHolder) {
    // The descriptor string names the interface this stub answers for.
    super("com.google.android.gms.ads.internal.mediation.client.rtb.IAppOpenCallback");
    this.callbackHolder = callbackHolder;
  }

  @Override
  public final void onAppOpenAdLoaded(zze ad) {
    ((ForwardingAdListener) this.callbackHolder.listener).onAdError(ad);
  }

  // Dispatches the transaction codes 2, 3 and 4 to the wrapped listener.
  @Override
  public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
    ResponseWrapper callbackHolder = this.callbackHolder;
    if (code == 2) {
      ((ForwardingAdListener) callbackHolder.listener).onSuccess();
    } else {
      if (code == 3) {
        // Code 3 carries one string, read before the no-data check and passed to the listener with
        // code 0.
        String error = parcel.readString();
        ParcelHelper.enforceNoDataAvail(parcel);
        ((ForwardingAdListener) callbackHolder.listener).onErrorMessage(0, error);
      } else {
        // Any code other than 2, 3 or 4 returns false and writes nothing to the reply.
        if (code != 4) {
          return false;
        }
        zze ad = (zze) ParcelHelper.readTypedObject(parcel, zze.CREATOR);
        ParcelHelper.enforceNoDataAvail(parcel);
        onAppOpenAdLoaded(ad);
      }
    }
    // Each handled code writes a no-exception header to the reply before returning true.
    reply.writeNoException();
    return true;
  }

  public final ResponseWrapper callbackHolder;
}

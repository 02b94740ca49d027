/*
 * Receives ad-listener calls over a binder and turns each transaction code into a call on the
 * abstract AdEventListener callbacks that a subclass implements. The interface descriptor string
 * goes to the Binder2 superclass, and onTransact reads any arguments from the incoming Parcel
 * before dispatching.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public abstract class AdListenerStub extends Binder2 implements AdEventListener {
    public AdListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        // Arguments are read from data in order, then enforceNoDataAvail checks that nothing
        // follows, before the callback fires.
        switch (code) {
            case 1: {
                onAdClosed();
                break;
            }
            case 2: {
                int errorCode = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                onAdErrorCode(errorCode);
                break;
            }
            case 3: {
                break;
            }
            case 4: {
                onAdClicked();
                break;
            }
            case 5: {
                onAdLoaded();
                break;
            }
            case 6: {
                onVideoEnd();
                break;
            }
            case 7: {
                onAdOpened();
                break;
            }
            case 8: {
                zze adRequestInfo = (zze) ParcelHelper.createTypedObject(data,
                        zze.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                onAdFailed(adRequestInfo);
                break;
            }
            case 9: {
                onAdSwipeGestureClicked();
                break;
            }
            // Unknown codes return false without touching reply, while each handled code falls
            // through to writeNoException and returns true.
            default: {
                return false;
            }
        }
        reply.writeNoException();
        return true;
    }
}

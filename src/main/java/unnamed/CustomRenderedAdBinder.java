/*
 * Binder stub that answers transactions for a custom-rendered ad interface whose descriptor goes
 * to the superclass. Codes 1 and 2 return the stored texts. Codes 3, 4 and 5 pass a rendered view,
 * a click or an impression to the listener. Any other code returns false and is left unhandled.
 */
package unnamed;

import android.os.Parcel;
import android.view.View;

public final class CustomRenderedAdBinder extends Binder2 {
    public final CustomRenderedAdListener callback;
    public final String primaryText;
    public final String secondaryText;

    public CustomRenderedAdBinder(CustomRenderedAdListener callback, String primaryText, String secondaryText) {
        super("com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
        this.callback = callback;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Every handled code writes an empty exception header before any result, which the caller's
     * reply parsing expects.
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        CustomRenderedAdListener callback;
        if (code == 1) {
            reply.writeNoException();
            reply.writeString(this.primaryText);
            return true;
        } else if (code == 2) {
            reply.writeNoException();
            reply.writeString(this.secondaryText);
            return true;
        } else {
            callback = this.callback;
            if (code == 3) {
                WrappedObject wrapped = ObjectWrapper.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                // A null wrapper means no view was sent; the listener is skipped but the call
                // still succeeds.
                if (wrapped != null) {
                    callback.onRender((View) ObjectWrapper.unwrap(wrapped));
                }
                reply.writeNoException();
                return true;
            } else if (code == 4) {
                callback.recordClick();
                reply.writeNoException();
                return true;
            } else if (code != 5) {
                return false;
            } else {
                callback.recordImpression();
                reply.writeNoException();
                return true;
            }
        }
    }
}

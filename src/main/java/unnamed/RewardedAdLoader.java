/*
 * Wraps a remote ad object for a rewarded ad. The constructor resolves the object once, through a
 * QueryListener built from the request's parent, and the AdLoadCallback methods forward to it.
 * Remote failures are logged through HashUtil.log and not rethrown.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzm;

public final class RewardedAdLoader implements AdLoadCallback {
    public final long createdAt;
    public final ClientInfoWrapper callback;
    public final RemoteAd remoteAd;

    public RewardedAdLoader(long createdAt, Context context, ClientInfoWrapper callback, AdRequestWrapper request, String adUnitId) {
        this.createdAt = createdAt;
        this.callback = callback;

        AdRequestWrapper adRequestWrapper = request.parent;
        remoteAd = (RemoteAd) ((LazyProvider) new QueryListener(adRequestWrapper, context, adUnitId).provider).get();
    }

    @Override
    public final void loadAd(zzm zzmVar) {
        try {
            // AdRequestListener receives this loader, which exposes createdAt and callback as
            // public fields.
            remoteAd.loadAdRequest(zzmVar, new AdRequestListener(this));
        } catch (RemoteException e) {
            HashUtil.log(e, "#007 Could not call remote method.");
        }
    }

    @Override
    public final void show() {
        try {
            remoteAd.setFullScreenContentCallback(new RewardedAdListener(this));
            remoteAd.setServerOptions(new s64(null));
        } catch (RemoteException e) {
            HashUtil.log(e, "#007 Could not call remote method.");
        }
    }

    @Override
    public final void destroy() {
    }
}

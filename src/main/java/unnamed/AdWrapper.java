/*
 * Wraps one rewarded ad client behind the AdHandle calls. The constructor gets the client from an
 * AdSessionContext built on the component's parent and a fresh zzs, then attaches a listener
 * holding this wrapper. loadAd, show and destroy each pass straight to that client.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzs;

public final class AdWrapper implements AdHandle {
    public final RewardedAdClient rewardedAd;
    /**
     * Stored unchanged from the constructor argument.
     */
    public final long startTimeMillis;

    public AdWrapper(long startTime, Context context, ClientInfoWrapper clientInfoWrapper, AdComponent component, String adUnitId) {
        this.startTimeMillis = startTime;
        
        AdComponent parent = component.parent;
        zzs adSize = new zzs();
        // Throws NullPointerException at once when adUnitId is null, before any session context is
        // built.
        adUnitId.getClass();
        this.rewardedAd = (RewardedAdClient) ((InstanceProvider) new AdSessionContext(parent, context, adUnitId, adSize).provider).get();
        this.rewardedAd.setAdListener(new InterstitialAdListener(this, clientInfoWrapper));
    }


    @Override
    public final void loadAd(zzm adRequest) {
        this.rewardedAd.loadAd(adRequest);
    }

    @Override
    public final void show() {
        // show is given an ObjectWrapper around null, not an Activity or view.
        ObjectWrapper objectWrapper = new ObjectWrapper(null);
        this.rewardedAd.show(objectWrapper);
    }

    @Override
    public final void destroy() {
        this.rewardedAd.destroy();
    }
}

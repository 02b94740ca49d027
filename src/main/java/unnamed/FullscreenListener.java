package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Receives the outcome of AdManager's full-screen ad load: a loaded ad is kept with its load time
 * and gets the manager's dismiss listener; a failed load is timed so that loading is not retried
 * too soon.
 */
public final class FullscreenListener extends InterstitialAdLoadCallback {
    public final AdManager adManager;

    public FullscreenListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        adManager.fullscreenAd = ad;
        adManager.loadedAt = System.currentTimeMillis();
        ad.setFullScreenContentCallback(adManager.dismissListener);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        adManager.fullscreenAd = null;
        adManager.loadedAt = 0;
        adManager.lastFailedAt = System.currentTimeMillis();
    }
}

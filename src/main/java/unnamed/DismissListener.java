package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Follows AdManager's full-screen ad once it is shown: a shown ad is counted for the frequency
 * cap, and a dismissed ad, or one that could not be shown, is dropped so the next one is loaded.
 */
public final class DismissListener extends FullScreenContentCallback {
    public final AdManager adManager;

    public DismissListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdManager.recordAdShown(adManager);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        adManager.destroyFullscreenAd();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        adManager.destroyFullscreenAd();
    }
}

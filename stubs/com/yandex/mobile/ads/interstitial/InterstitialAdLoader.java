// Stand-in for com.yandex.mobile.ads.interstitial.InterstitialAdLoader (Yandex mobile ads, not
// served); written from the app's callers (AdManager). A plain stand-in: every load reports that
// no ad was filled.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Loads interstitial ads; each load answers its listener on the main thread with a no-fill error.
 */
public final class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A listener cleared before the answer arrives is told nothing.
            if (listener != null) {
                listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "No ad was filled."));
            }
        });
    }
}

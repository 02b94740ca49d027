// Stand-in for com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener (Yandex mobile ads,
// not served); written from the app's callers (AdManager's load listener).
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Told of the outcome of an interstitial ad load.
 */
public interface InterstitialAdLoadListener {
    void onAdLoaded(InterstitialAd interstitialAd);

    void onAdFailedToLoad(AdRequestError error);
}

// Stand-in for com.yandex.mobile.ads.interstitial.InterstitialAdEventListener (Yandex mobile ads,
// not served); written from the app's callers (AdManager's show listener).
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

/**
 * Told what happens to a shown interstitial ad.
 */
public interface InterstitialAdEventListener {
    void onAdShown();

    void onAdFailedToShow(AdError adError);

    void onAdDismissed();

    void onAdClicked();

    void onAdImpression(ImpressionData impressionData);
}

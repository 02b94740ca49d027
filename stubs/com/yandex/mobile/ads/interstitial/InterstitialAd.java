// Stand-in for com.yandex.mobile.ads.interstitial.InterstitialAd (Yandex mobile ads, not served);
// written from the app's callers (AdManager). The stand-in loader never yields one.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

/**
 * A loaded interstitial ad.
 */
public interface InterstitialAd {
    void setAdEventListener(InterstitialAdEventListener listener);

    void show(Activity activity);
}

// Stand-in for com.google.android.gms.ads.AdLoadCallback (Google Mobile Ads public API, not
// served); written from the app's callers.
package com.google.android.gms.ads;

/**
 * Told of the outcome of an ad load.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

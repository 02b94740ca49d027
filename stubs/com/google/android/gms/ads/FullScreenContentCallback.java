// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads public API,
// not served); written from the app's callers (AdManager's full-screen ad).
package com.google.android.gms.ads;

/**
 * Told when a full-screen ad shows, fails to show or is dismissed.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}

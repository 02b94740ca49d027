// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads public API, not served);
// written from the app's callers.
package com.google.android.gms.ads;

/**
 * The error an ad load reports.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}

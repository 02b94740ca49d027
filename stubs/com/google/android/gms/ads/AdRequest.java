// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads public API, not served);
// written from the app's callers (AdManager's interstitial load).
package com.google.android.gms.ads;

/**
 * An ad request. The stand-in carries nothing: no request leaves the device.
 */
public class AdRequest {
    /** Error code of a load that found no ad to fill the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    /**
     * Builds an AdRequest.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

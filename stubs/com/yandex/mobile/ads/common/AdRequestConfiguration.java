// Stand-in for com.yandex.mobile.ads.common.AdRequestConfiguration (Yandex mobile ads, not served);
// written from the app's callers (AdManager).
package com.yandex.mobile.ads.common;

/**
 * What an ad load asks for: the ad unit.
 */
public final class AdRequestConfiguration {
    private final String adUnitId;

    AdRequestConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Builds an AdRequestConfiguration for one ad unit.
     */
    public static final class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public AdRequestConfiguration build() {
            return new AdRequestConfiguration(adUnitId);
        }
    }
}

// Stand-in for com.yandex.mobile.ads.common.AdError (Yandex mobile ads, not served); written from
// the app's callers.
package com.yandex.mobile.ads.common;

/**
 * Why a loaded ad could not be shown.
 */
public final class AdError {
    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}

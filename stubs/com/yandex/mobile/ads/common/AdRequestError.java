// Stand-in for com.yandex.mobile.ads.common.AdRequestError (Yandex mobile ads, not served);
// written from the app's callers.
package com.yandex.mobile.ads.common;

/**
 * Why an ad load failed: a code and a description.
 */
public final class AdRequestError {
    /** Code of a load that found no ad to fill the request. */
    public static final int NO_FILL = 4;

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}

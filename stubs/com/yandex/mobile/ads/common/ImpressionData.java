// Stand-in for com.yandex.mobile.ads.common.ImpressionData (Yandex mobile ads, not served);
// written from the app's callers.
package com.yandex.mobile.ads.common;

/**
 * What an ad impression reports.
 */
public interface ImpressionData {
    String getRawData();
}

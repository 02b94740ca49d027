/*
 * Binder callback interface for ad lifecycle events: load, impression, open, click, swipe click,
 * close, video end and two failure forms.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdEventListener extends IInterface {
    void onAdClicked();
    void onAdErrorCode(int i);
    void onAdFailed(zze adRequest);
    void onAdImpression();
    void onAdLoaded();
    void onAdOpened();
    void onAdClosed();
    void onAdSwipeGestureClicked();
    void onVideoEnd();
}

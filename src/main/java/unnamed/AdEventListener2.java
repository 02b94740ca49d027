/*
 * Binder-capable listener for an ad's lifecycle: load success or failure, opening, closing, show
 * failure, clicks and impressions.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdEventListener2 extends IInterface {
    void onAdFailedToLoad(int errorCode);

    void onAdLoaded(AdInfo ad);

    void onAdOpened();

    void onAdClosed();

    void onAdFailedToShow(zze error);

    void onAdClicked();

    void onAdImpression();
}

/*
 * Binder-style interface for ad lifecycle callbacks, with metadata changes delivered as a zze
 * parcel.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdLifecycleCallbacks extends IInterface {
    void onAdMetadataChanged(zze parcel);

    void onAdClicked();

    void onAdClosed();

    void onAdImpression();

    void onAdOpened();
}

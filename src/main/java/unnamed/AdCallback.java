/*
 * Binder interface that receives ad load outcomes: a loaded-ad info object, an integer error code,
 * or a native ad handle.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdCallback extends IInterface {

    public abstract void onAdLoaded(zze info);

    public abstract void onAdError(int code);

    public abstract void onNativeAd(NativeAdHandle ad);

}

/*
 * Ad listener that stores an integer code when built; onAdEvent switches on that code, but every
 * case, including the default, returns without using the parcel.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public final class AdEventListener3 extends AdListenerBase {
    public final int errorCode;

    public AdEventListener3(int i) {
        super();
        this.errorCode = i;
    }

    private void onAdClosed(zze parcel) {
    }

    private void onAdOpened(zze parcel) {
    }

    @Override // unnamed.AdListenerBase
    public final void onAdEvent(zze parcel) {
        switch (this.errorCode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            default:
                return;
        }
    }
}

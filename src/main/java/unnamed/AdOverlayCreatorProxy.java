/*
 * Binds a remote IBinder to the IAdOverlayCreator interface descriptor, passing 4 on to the
 * ParcelWriter base.
 */
package unnamed;

import android.os.IBinder;

public final class AdOverlayCreatorProxy extends ParcelWriter implements AdOverlayCreator {
    public AdOverlayCreatorProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator", 4);
    }
}

/*
 * Holds one ad size value alongside the state it inherits from ColorResources.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzs;

public final class AdSizeResources extends ColorResources {
    public final zzs adSize;

    public AdSizeResources(zzs adSize) {
        this.adSize = adSize;
    }
}

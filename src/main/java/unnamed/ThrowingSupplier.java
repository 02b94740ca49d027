/*
 * Supplies an IPlaybackService and may throw zzfcq instead.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfcq;

public interface ThrowingSupplier {
    IPlaybackService get() throws zzfcq;
}

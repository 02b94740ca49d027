/*
 * A Runnable-like callback whose run may throw the checked zzfcq exception.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfcq;

public interface ThrowingAction {
    void run() throws zzfcq;
}

/*
 * Passes a message and two integer codes unchanged to the zzgp superclass constructor.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgp;

public final class ErrorWithCodes extends zzgp {

    public ErrorWithCodes(String errorMessage, int extensionCode, int internalMediaCode) {
        super(errorMessage, extensionCode, internalMediaCode);
    }
}

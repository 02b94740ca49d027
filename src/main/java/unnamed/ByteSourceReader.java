/*
 * Single-method contract for reading bytes into a caller's buffer; it takes an int position and an
 * int length and returns an int.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfp;
import com.google.android.gms.internal.ads.zzfu;
import com.google.android.gms.internal.ads.zzgm;
import com.google.android.gms.internal.ads.zzgp;
import com.google.android.gms.internal.ads.zzgv;

public interface ByteSourceReader {
    int readInto(int position, byte[] buffer, int length) throws zzfp, zzfu, zzgm, zzgp, zzgv;
}

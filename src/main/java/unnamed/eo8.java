/*
 * Handles a failed source by running a fallback function on the failure's Throwable. That function
 * must return a wi3, which s hands back and t passes on to l.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbnv;
import com.google.android.gms.internal.ads.zzcfj;
import com.google.android.gms.internal.ads.zzdvy;
import com.google.android.gms.internal.ads.zzfcq;

import java.io.IOException;

import org.json.JSONException;

public final class eo8 extends go8 {

    public eo8(wi3 source, Class type, Object function) {
        super(source, type, function);
    }

    @Override
    public final void t(Object result) {
        l((wi3) result);
    }

    @Override
    public final Object s(Object function, Throwable cause) throws zzbnv, zzcfj, zzdvy, zzfcq, IOException, JSONException {
        fp8 asyncFunction = (fp8) function;
        wi3 asyncResult = asyncFunction.a(cause);
        // A null result is rejected with a NullPointerException whose message names the fallback
        // function, so a missing value is caught here rather than downstream.
        if (asyncResult == null) {
            throw new NullPointerException(p93.h0("AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", asyncFunction));
        }
        return asyncResult;
    }
}

/*
 * Wraps the enabled getter and setter of a RemoteAdapter and rethrows any Throwable, errors and
 * runtime exceptions included, as a zzfcq built from it, so callers handle only one checked type.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfcq;

public final class RemoteBooleanProxy {
    public final RemoteAdapter delegate;

    public RemoteBooleanProxy(RemoteAdapter adapter) {
        this.delegate = adapter;
    }

    public final boolean isEnabled() throws zzfcq {
        try {
            return this.delegate.isEnabled();
        } catch (Throwable th) {
            throw new zzfcq(th);
        }
    }

    public final void setEnabled(boolean z) throws zzfcq {
        try {
            this.delegate.setEnabled(z);
        } catch (Throwable th) {
            throw new zzfcq(th);
        }
    }
}

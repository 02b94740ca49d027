/*
 * Gathers queued signal entries from a shared source into a Bundle, and hands the last batch back
 * to the source when an ad request fails with a code other than 3. collectSignals drains the
 * source's pending set under its lock and builds an "app" bundle, a "slots" bundle and a list of
 * the entries as parcelables, then records the batch through saveSignals. onAdFailure later reads
 * that recorded set. saveSignals and onAdFailure both synchronize on this object.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zze;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class AdSignalsProvider implements AdFailureListener {
    /**
     * Holds the batch from the latest collectSignals call; saveSignals replaces it whole and
     * onAdFailure passes it back.
     */
    public final HashSet lastSignals = new HashSet();
    public final Context context;
    public final SignalsSource signalsSource;

    public AdSignalsProvider(Context context, SignalsSource signalsSource) {
        this.context = context;
        this.signalsSource = signalsSource;
    }

    @Override
    public final synchronized void onAdFailure(zze request) {
        // A failure code of 3 keeps the saved batch here; any other code returns it to the source.
        if (request.zza != 3) {
            this.signalsSource.returnSignals(this.lastSignals);
        }
    }

    public final Bundle collectSignals() {
        SignalsSource signalsSource = this.signalsSource;
        Context context = this.context;
        HashSet signals = new HashSet();
        // Copying and clearing under the source's lock keeps entries added by another thread under
        // that lock from being lost between the two steps.
        synchronized (signalsSource.lock) {
            signals.addAll(signalsSource.pendingSignals);
            signalsSource.pendingSignals.clear();
        }
        Bundle bundle = new Bundle();
        bundle.putBundle("app", signalsSource.appBundleBuilder.build(context, signalsSource.adConfig.getAppSettings()));
        Bundle bundle2 = new Bundle();
        Iterator it = signalsSource.collectors.iterator();
        // The collectors set must be empty, because any item makes this throw; so "slots" is
        // always an empty bundle.
        if (it.hasNext()) {
            throw BundleFactory.unexpectedItem(it);
        }
        bundle.putBundle("slots", bundle2);
        ArrayList arrayList = new ArrayList();
        Iterator it2 = signals.iterator();
        while (it2.hasNext()) {
            arrayList.add(((SignalEntry) it2.next()).toParcelable());
        }
        bundle.putParcelableArrayList("", arrayList);
        saveSignals(signals);
        return bundle;
    }

    public final synchronized void saveSignals(HashSet hashSet) {
        HashSet hashSet2 = this.lastSignals;
        hashSet2.clear();
        hashSet2.addAll(hashSet);
    }
}

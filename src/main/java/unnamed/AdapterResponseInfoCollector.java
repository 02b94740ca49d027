/*
 * Keeps an ordered list of per-adapter response entries (zzw objects) and a key map pointing at
 * the same entries, both built from PendingRequest data. addEntryAt inserts an entry at a chosen
 * list position, recordResult later fills in that entry's latency and error, and selectEntry or
 * recordResult set selectedInfo. A flag decides which of a request's two keys identifies its
 * entry, so the flag must read the same across these calls or lookups miss.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzw;

import java.util.Collections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public final class AdapterResponseInfoCollector {

    public RequestConfig2 adConfig = null;

    /**
     * Set by recordResult to the first request whose key is known; later results never replace it.
     */
    public PendingRequest firstResponse = null;

    public zzw selectedInfo = null;

    public final Map entriesByKey = Collections.synchronizedMap(new HashMap());

    public final List entries = Collections.synchronizedList(new ArrayList());

    public final String adapterName;

    public AdapterResponseInfoCollector(String adapterName) {
        this.adapterName = adapterName;
    }

    public static String getEntryKey(PendingRequest pendingRequest) {
        if (((Boolean) FlagSettings.instance.store.getValue(FlagKeys.USE_SECONDARY_KEY)).booleanValue()) {
            return pendingRequest.secondaryKey;
        }
        return pendingRequest.primaryKey;
    }

    public final void selectEntry(PendingRequest pendingRequest) {
        String entryKey = getEntryKey(pendingRequest);
        Map map = entriesByKey;
        Object entry = map.get(entryKey);
        List list = entries;
        int indexOf = list.indexOf(entry);
        // An index at or past the number of keys also counts as invalid; when the key has no
        // entry, indexOf gives -1 and the current selection's index is tried instead.
        if (indexOf < 0 || indexOf >= map.size()) {
            indexOf = list.indexOf(selectedInfo);
        }
        if (indexOf < 0 || indexOf >= map.size()) {
            return;
        }
        // Example: with entries A, B, C and the request mapped to B, B becomes selected and C gets
        // latency 0 and a null error.
        selectedInfo = (zzw) list.get(indexOf);
        // Entries after the selected one are reset
        while (true) {
            indexOf++;
            if (indexOf < list.size()) {
                zzw following = (zzw) list.get(indexOf);
                following.zzb = 0L;
                following.zzc = null;
            } else {
                return;
            }
        }
    }

    public final synchronized void addEntryAt(PendingRequest pendingRequest, int index) {
        Map map = entriesByKey;
        String entryKey = getEntryKey(pendingRequest);
        // A key already present is skipped, so each request is entered at most once.
        if (map.containsKey(entryKey)) {
            return;
        }
        Bundle bundle = new Bundle();
        Iterator<String> keys = pendingRequest.extras.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            // Each extras value is copied as a string; a key whose getString throws is left out of
            // the bundle.
            try {
                bundle.putString(next, pendingRequest.extras.getString(next));
            } catch (JSONException unused) {
            }
        }
        zzw entry = new zzw(pendingRequest.className, 0L, null, bundle, pendingRequest.sourceName, pendingRequest.sourceId, pendingRequest.sourceInstanceName, pendingRequest.sourceInstanceId);
        try {
            // index must lie between 0 and the list size; otherwise the error is reported, and the
            // entry still goes into the map below.
            entries.add(index, entry);
        } catch (IndexOutOfBoundsException e) {
            AppGlobals.instance.errorReporter.report("AdapterResponseInfoCollector.addAdapterResponseInfoEntryAtLocation", e);
        }
        entriesByKey.put(entryKey, entry);
    }

    public final void recordResult(PendingRequest pendingRequest, long latencyMillis, zze adError, boolean select) {
        String entryKey = getEntryKey(pendingRequest);
        Map map = entriesByKey;
        // Results for requests never added through addEntryAt are ignored.
        if (map.containsKey(entryKey)) {
            if (firstResponse == null) {
                firstResponse = pendingRequest;
            }
            zzw entry = (zzw) map.get(entryKey);
            entry.zzb = latencyMillis;
            entry.zzc = adError;
            ExperimentFlag experimentFlag = FlagKeys.SELECT_ON_RESULT;
            // Selecting on a result needs both the flag and the caller's select argument.
            if (((Boolean) FlagSettings.instance.store.getValue(experimentFlag)).booleanValue() && select) {
                selectedInfo = entry;
            }
        }
    }
}

/*
 * Insertion-ordered map that drops its eldest entry once an insert pushes its size past the
 * SettingsStore's maxSize. Before dropping, it records that entry's key and value in the store's
 * evicted list, and it checks under the store's lock.
 */
package unnamed;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruSettingsMap extends LinkedHashMap {
    public final SettingsStore cache;
    public LruSettingsMap(SettingsStore cache) {
        super();
        this.cache = cache;
    }

    @Override // java.util.LinkedHashMap
    public final boolean removeEldestEntry(Map.Entry entry) {
        boolean evict;
        synchronized (this.cache) {
            int size = size();
            SettingsStore store = this.cache;
            if (size <= store.maxSize) {
                return false;
            }
            // With maxSize 2, a third put gives size 3, so the first-inserted entry is recorded
            // here and then removed.
            store.evicted.add(new Pair((String) entry.getKey(), ((CachedSetting) entry.getValue()).value));
            if (size() > this.cache.maxSize) {
                evict = true;
            } else {
                evict = false;
            }
            return evict;
        }
    }
}

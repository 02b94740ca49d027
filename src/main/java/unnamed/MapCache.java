/*
 * Cache that keeps entries in a HashMap for lookup; removal runs the base class removal first,
 * then drops the map entry as well.
 */
package unnamed;

import java.util.HashMap;

public final class MapCache extends BaseCache {
    public final HashMap entries = new HashMap();

    @Override
    public final CacheEntry getEntry(Object key) {
        return (CacheEntry)this.entries.get(key);
    }

    @Override
    public final Object remove(Object key) {
        Object removed = super.remove(key);
        this.entries.remove(key);
        return removed;
    }
}

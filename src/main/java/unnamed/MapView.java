/*
 * Live Set view over a CompactHashMap: kind 0 acts as the entry set and any other kind as the key
 * set. Each operation first asks the map for its delegate and, when one exists, forwards to that
 * map's entrySet or keySet; otherwise it works directly on the compact arrays. The view keeps no
 * data of its own, so size, clear and removals go straight through to the map.
 */
package unnamed;

import java.util.Objects;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapView extends AbstractSet {
    public final int kind;
    public final CompactHashMap map;

    public MapView(CompactHashMap compactHashMap, int i) {
        this.kind = i;
        this.map = compactHashMap;
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                // Both kinds clear the whole map, because removing every key and removing every
                // entry empty it the same way.
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        boolean containsKey;
        int i = this.kind;
        CompactHashMap compactHashMap = this.map;
        switch (i) {
            case 0:
                Map b = compactHashMap.delegateOrNull();
                if (b != null) {
                    return b.entrySet().contains(obj);
                }
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    // An entry matches only if its key is present and the value in that key's slot
                    // equals the entry's value, so a key with a different value gives false.
                    int d = compactHashMap.indexOf(entry.getKey());
                    return d != -1 && ResultCallback4.equal(compactHashMap.requireValues()[d], entry.getValue());
                }
                return false;
            default:
                containsKey = compactHashMap.containsKey(obj);
                return containsKey;
        }
    }

    @Override
    public final Iterator iterator() {
        Iterator it;
        int i = this.kind;
        CompactHashMap compactHashMap = this.map;
        switch (i) {
            case 0:
                Map b = compactHashMap.delegateOrNull();
                if (b != null) {
                    return b.entrySet().iterator();
                }
                // The entry set passes 1 and the key set passes 0 to MapIterator.
                it = new MapIterator(compactHashMap, 1);
                return it;
            default:
                Map b2 = compactHashMap.delegateOrNull();
                if (b2 != null) {
                    return b2.keySet().iterator();
                }
                it = new MapIterator(compactHashMap, 0);
                return it;
        }
    }

    @Override
    public final boolean remove(Object obj) {
        boolean z;
        int i = this.kind;
        CompactHashMap compactHashMap = this.map;
        switch (i) {
            case 0:
                Map b = compactHashMap.delegateOrNull();
                if (b != null) {
                    return b.entrySet().remove(obj);
                }
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    // When needsAllocArrays is true the table is not touched and the removal
                    // returns false.
                    if (!compactHashMap.needsAllocArrays()) {
                        int c = compactHashMap.hashTableMask();
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        Object obj2 = compactHashMap.table;
                        Objects.requireNonNull(obj2);
                        // CompactHashing.remove returns the removed slot, or -1 when no entry has
                        // both this key and this value; moveLastEntry is then called for that
                        // slot, and the count and modCount are updated by hand because the table
                        // was edited directly.
                        int y = CompactHashing.remove(key, value, c, obj2, compactHashMap.requireEntries(), compactHashMap.requireKeys(), compactHashMap.requireValues());
                        if (y != -1) {
                            compactHashMap.moveLastEntry(y, c);
                            compactHashMap.elementCount--;
                            compactHashMap.modCount += 32;
                            return true;
                        }
                    }
                }
                return false;
            default:
                Map b2 = compactHashMap.delegateOrNull();
                if (b2 != null) {
                    return b2.keySet().remove(obj);
                }
                // removeKey returns the NOT_FOUND sentinel when the key is absent, so only a
                // present key yields true.
                if (compactHashMap.removeKey(obj) != CompactHashMap.NOT_FOUND) {
                    z = true;
                } else {
                    z = false;
                }
                return z;
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return this.map.size();
            default:
                return this.map.size();
        }
    }
}

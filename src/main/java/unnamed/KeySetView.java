/*
 * Live key-set view over a multimap's backing map from keys to value collections. Size,
 * membership, equality and hashing come straight from the map, while removal also clears the
 * removed collection and subtracts its size from the owner's shared totalSize so the multimap's
 * element count stays correct.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class KeySetView extends AbstractMultimapView {
    public final Multimap owner;
    public final Map map;

    public KeySetView(Multimap owner, Map map) {
        super(1);
        this.owner = owner;
        // Fails with NullPointerException at construction rather than at first use when no map is
        // given.
        map.getClass();
        this.map = (Map) map;
    }

    @Override
    public final int size() {
        return map.size();
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final boolean contains(Object object) {
        return map.containsKey(object);
    }

    @Override
    public final boolean remove(Object o) {
        // Returns true only when the key mapped to a non-empty collection; a key whose collection
        // is empty is still removed but reports false.
        Collection collection = (Collection) map.remove(o);
        if (collection != null) {
            int size = collection.size();
            collection.clear();
            // Keeps the owner's running count of values in step with the collection just emptied.
            owner.totalSize -= size;
            if (size > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void clear() {
        // Removes keys one at a time through this view's own iterator instead of clearing the map
        // directly.
        Iterator it = iterator();
        do {
            if(!it.hasNext()) {
                return;
            }
            it.next();
            it.remove();
        }
        while(true);

    }

    @Override
    public final boolean containsAll(Collection collection) {
        return map.keySet().containsAll(collection);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            // Compares as a set of keys, so any set with the same keys is equal to this view.
            return map.keySet().equals(object);
        }
    }

    @Override
    public final int hashCode() {
        return map.keySet().hashCode();
    }

    @Override
    public final Iterator iterator() {
        final Iterator mapIterator = map.entrySet().iterator();
        // Wraps the map's entry iterator rather than its key iterator.
        return new DelegatingIterator(this, mapIterator, 4);
    }

}

/*
 * Exposes the keys of a BackingHashMap as a Set. Membership, size, iteration, add, clear and
 * remove all go straight to the map, so the set and the map share one state. Bulk operations
 * null-check their argument and call ensureMutable on the map before handing over to the inherited
 * implementations.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class MapBackedSet extends AbstractSetBase implements Serializable {

    /**
     * EMPTY wraps the map's own EMPTY_MAP instance, so every use of it shares that one map.
     */
    public static final MapBackedSet EMPTY = new MapBackedSet(BackingHashMap.EMPTY_MAP);

    public final BackingHashMap backing;

    public MapBackedSet() {
        this(new BackingHashMap());
    }

    public MapBackedSet(BackingHashMap backing) {
        super(0);
        Preconditions.checkNotNull(backing, "backing");
        this.backing = backing;
    }

    @Override
    public final int getSize() {
        return backing.size;
    }

    @Override
    public final boolean add(Object element) {
        // The result is true only when put returns a non-negative value.
        return backing.put(element) >= 0;
    }

    @Override
    public final boolean addAll(Collection elements) {
        Preconditions.checkNotNull(elements, "elements");
        backing.ensureMutable();
        return super.addAll(elements);
    }

    @Override
    public final void clear() {
        backing.clear();
    }

    @Override
    public final boolean contains(Object o) {
        return backing.containsKey(o);
    }

    @Override
    public final boolean isEmpty() {
        return backing.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        BackingHashMap backing = this.backing;
        backing.getClass();
        return new BackingIterator(backing, 1);
    }

    @Override
    public final boolean remove(Object o) {
        BackingHashMap backing = this.backing;
        backing.ensureMutable();
        // A negative index means the element is absent, so nothing is removed and false is
        // returned.
        int indexOf = backing.indexOf(o);
        if (indexOf < 0) return false;
        backing.removeAt(indexOf);
        return true;
    }

    @Override
    public final boolean removeAll(Collection c) {
        Preconditions.checkNotNull(c, "elements");
        backing.ensureMutable();
        return super.removeAll(c);
    }

    @Override
    public final boolean retainAll(Collection c) {
        Preconditions.checkNotNull(c, "elements");
        backing.ensureMutable();
        return super.retainAll(c);
    }
}

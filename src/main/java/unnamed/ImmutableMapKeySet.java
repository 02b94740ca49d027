/*
 * Key set view over an immutable map. Membership is checked by looking the key up in the map and
 * testing for a non-null value. Iteration and array copying go to the entry list given at
 * construction, and the size is read from the map's h field.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableMapKeySet extends ImmutableSet {
    public final transient ImmutableMap map;
    public final transient EntryImmutableList entryList;

    public ImmutableMapKeySet(ImmutableMap immutableMap, EntryImmutableList entryImmutableList) {
        super(1);
        this.map = immutableMap;
        this.entryList = entryImmutableList;
    }

    @Override
    public final int a(Object[] objArr) {
        return this.entryList.a(objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        // Membership comes from a map lookup, not from scanning the entry list.
        return this.map.get(obj) != null;
    }

    @Override
    public final Iterator iterator() {
        return this.entryList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.h;
    }
}

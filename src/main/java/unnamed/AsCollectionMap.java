/*
 * Presents a multimap's key-to-collection map as a Map whose values are collections wrapped
 * against the owning multimap. The kind field picks one of two owner types: kind 0 casts the owner
 * to MapBasedMultimap and wraps lists in WrappedRandomAccessList or WrappedCollection, while any
 * other kind casts it to Multimap and uses WrappedRandomAccessCollection or WrappedCollection.
 * Lookups, size, equality, hashing and text go straight to backingMap. remove also lowers the
 * owner's totalSize, and clear calls the owner's clearAll when backingMap is the owner's whole
 * map. The entry-set, values and key-set views are built on first request and then reused.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.RandomAccess;
import java.util.Set;
import java.util.SortedMap;

public class AsCollectionMap extends AbstractMap {
    /**
     * Cast on each use to MapBasedMultimap when kind is 0 and to Multimap otherwise, so the object
     * passed in must match kind or a ClassCastException follows.
     */
    public final Serializable owner;
    /**
     * Keys mapped to their stored collections; every query and edit here goes through it. clear
     * compares it with the owner's own map to tell a whole-map view from a narrower one.
     */
    public final transient Map backingMap;
    /**
     * 0 selects the MapBasedMultimap branch in every switch; every other value selects the
     * Multimap branch.
     */
    public final int kind;

    /**
     * Filled on the first entrySet call and returned unchanged afterwards, whichever kind created
     * it.
     */
    public transient AbstractSet entrySetCache;

    /**
     * Filled on the first values call and returned unchanged afterwards.
     */
    public transient AbstractCollection valuesCache;

    public AsCollectionMap(Serializable owner, Map backingMap, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.backingMap = backingMap;
    }

    /**
     * Entry builder for the MapBasedMultimap owner: the key is kept and the value, which must be a
     * List, is wrapped with the random-access wrapper when it implements RandomAccess and with the
     * plain wrapper otherwise.
     */
    public ImmutableMapEntry wrapEntry(Map.Entry entry) {
        Object key = entry.getKey();
        MapBasedMultimap multimap = (MapBasedMultimap) owner;
        WrappedCollection wrapped;
        List value;

        value = (List) entry.getValue();
        if (value instanceof RandomAccess) {
            wrapped = new WrappedRandomAccessList(multimap, key, value, null);
        } else {
            wrapped = new WrappedCollection(multimap, key, value, null);
        }
        return new ImmutableMapEntry(key, wrapped);
    }

    /**
     * Counterpart of wrapEntry for a Multimap owner, producing a MultimapEntry whose value is a
     * WrappedRandomAccessCollection or a WrappedCollection chosen the same way.
     */
    public MultimapEntry wrapCollectionEntry(Map.Entry entry) {
        Object key = entry.getKey();
        Collection value = (Collection) entry.getValue();
        Multimap multimap = (Multimap) owner;
        List list = (List) value;
        WrappedCollection wrapped = list instanceof RandomAccess ? new WrappedRandomAccessCollection(multimap, key, list, null) : new WrappedCollection(multimap, key, list, null);
        return new MultimapEntry(key, wrapped);
    }

    @Override
    public final Set entrySet() {
        AbstractSet e;

        // Kind 0 gets an AsMapEntrySet and any other kind an AsCollectionEntrySet; both share
        // entrySetCache.
        switch (kind) {
            case 0 :
                e = entrySetCache;

                if (e == null) {
                    e = new AsMapEntrySet(this);
                    entrySetCache = e;
                }

                return e;
            default:
                e = entrySetCache;

                if (e == null) {
                    e = new AsCollectionEntrySet(this);
                    entrySetCache = e;
                }

                return e;
        }

    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0 : {
                MapBasedMultimap multimap = (MapBasedMultimap) owner;
                Map map = multimap.map;
                // When this view covers the owner's entire map the owner clears everything at
                // once; otherwise the entries reachable from this view are removed one at a time
                // through its entry iterator.
                if (backingMap == map) {
                    multimap.clearAll();
                } else {
                    EntryIterator iterator = new EntryIterator(this);

                    while(iterator.hasNext()) {
                        // next must come before each remove, as the Iterator contract requires.
                        iterator.next();
                        iterator.remove();
                    }
                }
                break;
            }
            default: {
                Multimap multimap = (Multimap) owner;
                if (backingMap == multimap.map) {
                    multimap.clearAll();
                } else {
                    EntryIterator iterator = new EntryIterator(this, (byte)0);

                    while(iterator.hasNext()) {
                        iterator.next();
                        iterator.remove();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final boolean containsKey(Object key) {

        // A key the backing map rejects with ClassCastException or NullPointerException, such as
        // one of the wrong type or null, is reported as absent instead of thrown.
        switch (this.kind) {
            case 0 : {
                boolean contains = false;
                try {
                    contains = backingMap.containsKey(key);
                } catch (ClassCastException | NullPointerException e) {}
                return contains;
            }
            default: {
                boolean contains = false;
                try {
                    contains = backingMap.containsKey(key);
                } catch (ClassCastException | NullPointerException e) {}
                return contains;
            }
        }
    }

    @Override
    public final boolean equals(Object object) {
        switch (kind) {
            case 0:
                // Both kinds compare backingMap with the other object, so this view equals any map
                // holding the same keys and equal stored collections.
                return this == object || backingMap.equals(object);
            default:
                return this == object || backingMap.equals(object);
        }
    }

    /**
     * Returns a new wrapper on each call, or null when the key is absent or rejected. Example for
     * kind 0: a key mapped to an ArrayList yields a WrappedRandomAccessList, while one mapped to a
     * LinkedList yields a WrappedCollection.
     */
    @Override
    public final Object get(Object key) {
        switch (kind) {
            case 0: {
                Object result;
                Object found = null;
                try {
                    found = backingMap.get(key);
                } catch (ClassCastException | NullPointerException e) {}
                Collection collection = (Collection) found;
                if (collection != null) {
                    MapBasedMultimap multimap = (MapBasedMultimap) owner;
                    WrappedCollection wrapped = collection instanceof RandomAccess ? new WrappedRandomAccessList(multimap, key, (List) collection, null) : new WrappedCollection(multimap, key, (List) collection, null);

                    result = wrapped;
                } else {
                    result = null;
                }
                return result;
            }
            default: {
                Object result;
                Object found = null;
                try {
                    found = backingMap.get(key);
                } catch (ClassCastException | NullPointerException e) {}
                Collection collection = (Collection) found;
                if (collection != null) {
                    Multimap multimap = (Multimap) owner;
                    WrappedCollection wrapped = collection instanceof RandomAccess ? new WrappedRandomAccessCollection(multimap, key, (List) collection, null) : new WrappedCollection(multimap, key, (List) collection, null);

                    result = wrapped;
                } else {
                    result = null;
                }
                return result;
            }
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                return backingMap.hashCode();
            default:
                return backingMap.hashCode();
        }

    }

    @Override
    public Set keySet() {
        // The key set is cached on the owner's keySetView field rather than on this object, and it
        // is built over the owner's map, not backingMap.
        switch (kind) {
            case 0: {
                MapBasedMultimap multimap = (MapBasedMultimap) owner;
                Set keys = multimap.keySetView;
                if (keys == null) {
                    Map map = multimap.map;
                    // NavigableMap is tested before SortedMap because every NavigableMap is also a
                    // SortedMap; in the other order the navigable variant would never be chosen.
                    if (map instanceof NavigableMap) {
                        keys = new NavigableKeySet(multimap, (NavigableMap) map);
                    } else if (map instanceof SortedMap) {
                        keys = new SortedKeySet(multimap, (SortedMap) map);
                    } else {
                        keys = new KeySet(multimap, map);
                    }

                    multimap.keySetView = keys;
                }

                return keys;
            }
            default: {
                Multimap multimap = (Multimap) owner;
                KeySetView keys = multimap.keySetView;
                if (keys == null) {
                    Map map = multimap.map;
                    if (map instanceof NavigableMap) {
                        keys = new NavigableKeySetView(multimap, (NavigableMap) map);
                    } else if (map instanceof SortedMap) {
                        keys = new SortedKeySetView(multimap, (SortedMap) map);
                    } else {
                        keys = new KeySetView(multimap, map);
                    }

                    multimap.keySetView = keys;
                }
                return keys;
            }
        }
    }

    @Override
    public final Object remove(Object key) {
        switch (kind) {
            case 0: {
                Object result;

                // A null result means the key was absent; null is returned and nothing else
                // changes.
                Collection removed = (Collection) backingMap.remove(key);
                if (removed == null) {
                    result = null;
                } else {
                    MapBasedMultimap multimap = (MapBasedMultimap) owner;
                    // Example: a key mapped to [a, b, c] with totalSize 10 returns a new
                    // collection [a, b, c], leaves totalSize at 7 and empties the old one. Copying
                    // and reading the size must come before clear, or the caller would get an
                    // empty collection and totalSize would not drop.
                    Collection copy = multimap.createCollection();
                    copy.addAll(removed);
                    int removedSize = removed.size();
                    multimap.totalSize -= removedSize;
                    removed.clear();
                    result = copy;
                }
                return result;
            }
            default: {
                Object result;
                Collection removed = (Collection) backingMap.remove(key);

                if (removed == null) {
                    result = null;
                } else {
                    Multimap multimap = (Multimap) owner;
                    // A Multimap owner supplies the fresh list from its listFactory rather than
                    // from createCollection.
                    List copy = (List) multimap.listFactory.get();
                    copy.addAll(removed);
                    multimap.totalSize -= removed.size();
                    removed.clear();
                    result = copy;
                }
                return result;
            }
        }
    }

    @Override
    public final int size() {
        switch (kind) {
            case 0:
                return backingMap.size();
            default:
                return backingMap.size();
        }

    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                return backingMap.toString();
            default:
                return backingMap.toString();
        }
    }

    @Override
    public final Collection values() {
        AbstractCollection values;

        switch (kind) {
            case 0 :
                values = this.valuesCache;
                if (values == null) {
                    // ValuesView is given code 2 for kind 0 and 5 for any other kind, and the view
                    // is cached in valuesCache.
                    values = new ValuesView(this, 2);
                    this.valuesCache = values;
                }

                return values;
            default:
                values = this.valuesCache;
                if (values == null) {
                    values = new ValuesView(this, 5);
                    this.valuesCache = values;
                }

                return values;
        }
    }
}

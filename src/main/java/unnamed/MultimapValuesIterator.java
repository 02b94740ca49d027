/*
 * Walks a multimap's entries and yields every value of each entry's collection in turn, as one
 * flat sequence. It shares the multimap's backing map and size field. Removal goes through the
 * current collection's iterator, drops the map entry once that collection is empty, and decrements
 * the size.
 */
package unnamed;

import java.util.Objects;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** Iterates over the values of every collection held by a multimap. */
public final class MultimapValuesIterator implements Iterator {
  public final Multimap multimap;
  public final Iterator mapIterator;
  public Collection currentCollection;
  public Iterator valueIterator;

  public MultimapValuesIterator(Multimap multimap) {
    this.multimap = multimap;
    mapIterator = multimap.map.entrySet().iterator();
    currentCollection = null;
    // The empty iterator makes the first next() advance to the first map entry.
    valueIterator = EmptyIterator.INSTANCE;
  }

  @Override
  public boolean hasNext() {
    return mapIterator.hasNext() || valueIterator.hasNext();
  }

  @Override
  public Object next() {
    if (!valueIterator.hasNext()) {
      Map.Entry mapEntry = (Map.Entry) mapIterator.next();
      mapEntry.getKey();
      currentCollection = (Collection) mapEntry.getValue();
      valueIterator = currentCollection.iterator();
    }
    return valueIterator.next();
  }

  @Override
  public void remove() {
    valueIterator.remove();
    if (Objects.requireNonNull(currentCollection).isEmpty()) {
      mapIterator.remove();
    }
    multimap.size--;
  }
}

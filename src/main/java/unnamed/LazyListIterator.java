/*
 * Iterates a LazyList by replaying items already in its cached list and pulling more from its
 * underlying iterator on demand. Iterators over the same LazyList share the fetched items, and
 * removal is unsupported.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class LazyListIterator implements Iterator {
    public final LazyList source;
    public int index;

    public LazyListIterator(LazyList sortedItems) {
        this.source = sortedItems;
        this.index = 0;
    }

    @Override
    public boolean hasNext() {
        LazyList sortedItems = source;
        return index < sortedItems.cached.size() || sortedItems.iterator.hasNext();
    }

    @Override
    public Object next() {
        LazyList sortedItems = source;
        List cached = sortedItems.cached;
        if (index < cached.size()) {
            return cached.get(index++);
        }
        // The fetched item is appended to the shared cache, and the recursive call then returns it
        // at the current index.
        cached.add(sortedItems.iterator.next());
        return next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}

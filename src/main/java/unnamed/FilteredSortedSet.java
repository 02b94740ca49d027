/*
 * Gives a sorted-set view that holds only those delegate elements that pass a predicate. first
 * scans forward, and last walks backward through ever smaller head sets. Each range view wraps the
 * delegate's matching range in a new filtered view with the same predicate, so it stays backed by
 * the delegate.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;

public final class FilteredSortedSet extends FilteredSet implements SortedSet {

    public FilteredSortedSet(Set set, ElementPredicate elementPredicate) {
        super(set, elementPredicate);
    }

    @Override
    public final Comparator comparator() {
        // The cast requires the delegate to be a SortedSet, even though the constructor accepts
        // any Set.
        return ((SortedSet) this.delegate).comparator();
    }

    @Override
    public final Object first() {
        Iterator iterator = this.delegate.iterator();
        ElementPredicate predicate = this.predicate;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (predicate.apply(element)) {
                return element;
            }
        }
        // Thrown when no element passes the filter, as SortedSet.first requires.
        throw new NoSuchElementException();
    }

    @Override
    public final SortedSet headSet(Object obj) {
        SortedSet headSet = ((SortedSet) this.delegate).headSet(obj);
        return new FilteredSortedSet(headSet, this.predicate);
    }

    @Override
    public final Object last() {
        // Walk backwards from the end until an element passes the filter.
        for(SortedSet headSet = (SortedSet) this.delegate; true; ) {
            // Example: for the delegate {1, 2, 3} with an even-only filter, 3 fails, the next head
            // set is {1, 2} and 2 is returned. If nothing passes, last on an empty head set throws
            // NoSuchElementException.
            Object last = headSet.last();
            if(this.predicate.apply(last)) {
                return last;
            }
            headSet = headSet.headSet(last);
        }
    }

    @Override
    public final SortedSet subSet(Object obj, Object obj2) {
        SortedSet subSet = ((SortedSet) this.delegate).subSet(obj, obj2);
        return new FilteredSortedSet(subSet, this.predicate);
    }

    @Override
    public final SortedSet tailSet(Object obj) {
        SortedSet tailSet = ((SortedSet) this.delegate).tailSet(obj);
        return new FilteredSortedSet(tailSet, this.predicate);
    }
}

/*
 * Presents the elements found in both of two sets as a read-only view. Each query consults both
 * backing sets at call time, so the view follows later changes to them. Every mutator throws
 * UnsupportedOperationException. The mode field only changes which iterator is returned; every
 * other method behaves the same in any mode.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/** Read-only view of the elements contained in both sets. */
public final class SetIntersection<T> extends AbstractSet {
    public final Set<T> first;
    public final Set<T> second;
    /**
     * 0 selects a FilteringIterator over this view; any other value selects an
     * IntersectionIterator over both sets.
     */
    public final int mode;

    public SetIntersection(Set<T> a, Set<T> b, int mode) {
        super();
        this.mode = mode;
        this.first = a;
        this.second = b;
    }

    @Override
    public boolean add(Object element) {
        switch (mode) {
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean addAll(Collection collection) {
        switch (mode) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void clear() {
        switch (mode) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean contains(Object element) {
        switch (mode) {
            default:
                // An element counts only when both sets contain it.
                return first.contains(element) && second.contains(element);
        }
    }

    @Override
    public boolean containsAll(Collection collection) {
        switch (mode) {
            default:
                // True only when every element of the collection is in both sets.
                return first.containsAll(collection) && second.containsAll(collection);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (mode) {
            default:
                // The view is empty exactly when the two sets share no element.
                return Collections.disjoint(second, first);
        }
    }

    @Override
    public Iterator iterator() {
        switch (mode) {
            case 0:
                return new FilteringIterator(this);
            default:
                return new IntersectionIterator(first, second);
        }
    }

    @Override
    public boolean remove(Object element) {
        switch (mode) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (mode) {
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (mode) {
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public int size() {
        // Nothing is cached: each call walks the first set and probes the second. Example: {a,b,c}
        // against {b,c,d} gives 2.
        switch (mode) {
            case 1:
                int result = 0;

                for (T element : first) {
                    if (second.contains(element)) {
                        result++;
                    }
                }

                return result;
            default:
                int size = 0;

                for (T inElement : first) {
                    if (second.contains(inElement)) size++;
                }

                return size;
        }
    }
}

/*
 * Walks an ImmutableList2 forward and backward with a cursor index, reading elements through get,
 * and rejects add and set. The size is captured when the iterator is built, so hasNext compares
 * against that snapshot.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator
        extends IteratorBase
        implements ListIterator {

    public final int size;
    public final ImmutableList2 list;

    public int index;


    public ImmutableListIterator(
            ImmutableList2 immutableList2,
            int i) {

        super(0);
        int size = immutableList2.size();
        // The start index may range from 0 to size inclusive. At size, only previous returns
        // elements.
        IndexChecks.checkPositionIndex(i, size);
        this.size = size;
        this.index = i;
        this.list = immutableList2;
    }


    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }


    public final Object getElement(int i) {
        return this.list.get(i);
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }


    @Override
    public final Object next() {

        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // next reads at the cursor and then advances, while previous steps back before reading, so
        // next followed by previous returns the same element.
        return getElement(this.index++);
    }


    @Override
    public final int nextIndex() {
        return this.index;
    }


    @Override
    public final Object previous() {

        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return getElement(--this.index);
    }


    @Override
    public final int previousIndex() {
        // At the start this returns -1, as ListIterator requires.
        return this.index - 1;
    }


    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

}

/*
 * Read-only list iterator over an IndexedList that moves a cursor between 0 and the list size
 * captured at construction, fetching each element by index.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ListElementIterator extends IteratorBase implements ListIterator {

    public final IndexedList list;
    public int cursor;
    /**
     * Fixed at construction, so later size changes in the list are not seen by hasNext.
     */
    public final int size;

    public ListElementIterator(IndexedList list, int i) {
        super(1);
        this.list = list;
        int j = list.size();
        // The start index may equal the size: for a 3-element list, index 3 gives an iterator with
        // hasNext false and previous returning element 2.
        if (i < 0 || i > j) {
            throw new IndexOutOfBoundsException(DbUtils.badPositionIndexMessage(i, j, "index"));
        }
        this.size = j;
        this.cursor = i;
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object getElement(int i) {
        return list.get(i);
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }
    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Reads at the cursor and then advances it, so nextIndex is the index of the element the
        // next call returns.
        return getElement(this.cursor++);
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }
    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Moves back first and then reads, so next followed by previous returns the same element.
        return getElement(--this.cursor);
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        // Like add, writing through this iterator is not supported.
        throw new UnsupportedOperationException();
    }
}

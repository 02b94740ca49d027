package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator that returns only those elements of a backing iterator that pass
 * a filter: an {@link ElementPredicate} or membership in a second collection.
 */
public final class FilteringIterator extends IteratorBase {

    /**
     * Current state of this iterator.
     */
    public int state;

    /**
     * The filter against which this iterator evaluates the content of the backing
     * collection.
     */
    public Object predicate;

    /**
     * The iterator that this iterator is backed by.
     */
    public Iterator source;

    /**
     * The next element that will be returned when {@link #next()} is called. This is
     * set when {@link #hasNext()} is called. Note that, there is a period of time
     * between {@link #hasNext()} being called and the corresponding {@link #next()}
     * call, during which this variable stores filtered value from the source
     * iterator.
     */
    public Object nextValue;

    /**
     * 0: filter with an {@link ElementPredicate}, 1: keep elements contained in a {@link SetIntersection}.
     */
    public int mode;

    public FilteringIterator() {
        super(0);
        // State 2 means no element has been looked for yet.
        this.state = 2;
        this.nextValue = null;
    }

    @Override
    public final boolean hasNext() {
        int s = this.state;
        // State 4 marks a lookup in progress, so calling hasNext again from inside the source or
        // the filter throws. If the source throws, the state stays 4 and every later call throws
        // as well.
        if (s == 4) {
            throw new IllegalStateException();
        } else {
            switch (JsonBuilder.ordinalOf(s)) {
                case 0:
                    return true;
                case 2:
                    return false;
                default:
                    // Pulls from the source until one element passes. The state then becomes 1
                    // with nextValue set, or 3 when the source runs out.
                    this.state = 4;
                    switch (mode) {
                        // Any mode other than 0 keeps the elements contained in the intersection's
                        // second collection.
                        default:
                            while (source.hasNext()) {
                                Object next = source.next();
                                if (((SetIntersection) predicate).second.contains(next)) {
                                    this.nextValue = next;
                                    this.state = 1;
                                    return true;
                                }
                            }
                            break;
                        case 0:
                            while (source.hasNext()) {
                                Object next = source.next();
                                if (((ElementPredicate) predicate).apply(next)) {
                                    this.nextValue = next;
                                    this.state = 1;
                                    return true;
                                }
                            }
                            break;
                    }
                    this.state = 3;
                    return false;
            }
        }
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            // Resets to state 2 and clears nextValue, so the next call looks again and the
            // returned element is not retained.
            this.state = 2;
            Object result = this.nextValue;
            this.nextValue = null;
            return result;
        }
    }

    public FilteringIterator(Iterator iterator, ElementPredicate predicate) {
        this();
        mode = 0;
        this.source = iterator;
        this.predicate = predicate;
    }

    public FilteringIterator(SetIntersection setIntersection) {
        this();
        mode = 1;
        this.predicate = setIntersection;
        // Iterates the first collection and keeps whatever the second one contains.
        this.source = setIntersection.first.iterator();
    }
}

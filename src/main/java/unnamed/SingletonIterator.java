/*
 * Iterator over exactly one value, null included: the first next() returns it and sets consumed,
 * after which hasNext() is false and next() throws NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingletonIterator extends IteratorBase {
    public final Object value;
    public boolean consumed;

    public SingletonIterator(Object value) {
        super(6);
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final Object next() {
        if (consumed) {
            throw new NoSuchElementException();
        }
        consumed = true;
        return value;
    }
}

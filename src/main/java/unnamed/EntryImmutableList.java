/*
 * Presents every other slot of a backing array, starting at offset, as a fixed-size list of length
 * elements.
 */
package unnamed;

import java.util.Objects;

public final class EntryImmutableList
        extends IndexedImmutableList {

    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public EntryImmutableList(
            Object[] objArr, int i, int i2) {
        super(1);
        this.elements = objArr;
        this.offset = i;
        this.length = i2;
    }


    @Override
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.length);
        // Index i reads slot offset + 2i. With offset 1, get(0) reads elements[1] and get(2) reads
        // elements[5]. A null slot throws.
        int i2 = i + i;
        Object obj = this.elements[i2 + this.offset];
        Objects.requireNonNull(obj);
        return obj;
    }


    @Override
    public final int size() {
        return this.length;
    }

}

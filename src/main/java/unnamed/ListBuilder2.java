/*
 * Collects non-null elements and builds an immutable set from them.
 */
package unnamed;

import java.util.Objects;

public final class ListBuilder2 extends ArrayBuilder {

    public ListBuilder2(int initialCapacity, int expectedCapacity) {
        super(initialCapacity, expectedCapacity);
    }

    @Override
    public final ArrayBuilder add(Object element) {
        Objects.requireNonNull(element);
        addElement(element);
        return this;
    }

    /**
     * Zero elements give the shared EMPTY set and one element gives a singleton. Larger counts go
     * through construct, after which size is reset to the built set's size, which can be smaller
     * when duplicates were dropped.
     */
    public final ImmutableSetBase build() {
        switch (this.size) {
            case 0:
                return RegularSetImpl.EMPTY;
            case 1:
                Object element = contents[0];
                Objects.requireNonNull(element);
                return new SingletonSetImpl(element);
            default:
                ImmutableSetBase mL = ImmutableSetBase.construct(this.size, contents);
                this.size = mL.size();
                this.forceCopy = true;
                return mL;
        }
    }
}

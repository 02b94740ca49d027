/*
 * Collects elements through the base class, returning itself from add for chaining, while build
 * marks itself built before creating the ImmutableList.
 */
package unnamed;

public final class ArrayBuilder extends ArrayBuilderBase {
    @Override
    public final ArrayBuilderBase add(Object e) {
        addElement(e);
        return this;
    }

    public final ImmutableList build() {
        built = true;
        return ImmutableLists.create(size, elements);
    }

    public ArrayBuilder(int capacity, int flags) {
        super(capacity, flags);
    }
}

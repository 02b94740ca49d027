/*
 * Pairs an int index with any value in two final fields.
 */
package unnamed;

public final class TaggedValue {
    public final Object value;
    public final int index;

    public TaggedValue(int index, Object value) {
        this.value = value;
        this.index = index;
    }
}

/*
 * Wraps one ItemData in a final field as a ValueUnion variant.
 */
package unnamed;

public final class ItemHolder extends ValueUnion {
    public final ItemData item;

    public ItemHolder(ItemData item) {
        this.item = item;
    }
}

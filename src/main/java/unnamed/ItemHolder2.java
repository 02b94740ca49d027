/*
 * View holder that keeps one ItemPayload, fixed at construction.
 */
package unnamed;

public final class ItemHolder2 extends ViewHolderBase2 {
    public final ItemPayload item;

    public ItemHolder2(ItemPayload item) {
        this.item = item;
    }
}

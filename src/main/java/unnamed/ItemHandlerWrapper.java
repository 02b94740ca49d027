/*
 * Adapts an ItemHandler into the ItemBase hierarchy by holding it in a final field.
 */
package unnamed;

public final class ItemHandlerWrapper extends ItemBase {
    public final ItemHandler handler;

    public ItemHandlerWrapper(ItemHandler itemHandler) {
        this.handler = itemHandler;
    }
}

/*
 * Getter and setter contract for objects that carry a single ItemData.
 */
package unnamed;

public interface ItemDataProvider {
    ItemData getItemData();
    void setItemData(ItemData itemData);
}

/*
 * Lets an item accept an event listener and report a string key.
 */
package unnamed;

public interface ItemCallback {

    public void setItemListener(ItemEvent itemEvent);

    public String getItemKey();

}

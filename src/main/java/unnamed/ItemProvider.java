/*
 * Single-method source of a VideoModelList of items.
 */
package unnamed;

public interface ItemProvider {
    VideoModelList getItems();
}

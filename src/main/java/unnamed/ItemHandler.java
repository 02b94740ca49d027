package unnamed;

/**
 * Receives one item to handle.
 */
public interface ItemHandler {
    void setItem(Object item);
}

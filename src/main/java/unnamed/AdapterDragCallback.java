package unnamed;

/**
 * An adapter whose rows can be reordered by dragging: moveItem moves one row in its list.
 */
public interface AdapterDragCallback {
    void moveItem(int fromPosition, int toPosition);
}

package unnamed;

/**
 * An adapter whose items can be dragged to a new place: DragCallback asks it whether dragging is on
 * and tells it each move.
 */
public interface ItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);

    boolean isDragEnabled();
}

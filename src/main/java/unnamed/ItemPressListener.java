package unnamed;

/**
 * A list row that can be dragged to a new place: told when the drag starts at a position and when
 * the row is dropped at a position.
 */
public interface ItemPressListener {
    void onPressStart(int position);

    void onPressEnd(int position);
}

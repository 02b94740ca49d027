package unnamed;

/**
 * The list behind a wall post's video row (VideoGridAdapter): the remove control of an item hands
 * the item's position (an Integer) here, and the list drops that video.
 */
public interface VideoItemCallback {
    void removeItem(Object position);
}

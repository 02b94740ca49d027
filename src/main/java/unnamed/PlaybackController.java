package unnamed;

/**
 * Takes the item to be played next.
 */
public interface PlaybackController {
    void setPlaybackItem(PlaybackItem item);
}

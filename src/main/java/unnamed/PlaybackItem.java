package unnamed;

/**
 * An item that a PlaybackController can be given to play.
 */
public interface PlaybackItem {
}

package unnamed;

/**
 * Callback from the player view and the player's presenter back to the VideoPlayerFragment that
 * owns them (target).
 */
public final class PlayerCallback {
    public final Object target;

    public PlayerCallback(VideoPlayerFragment target) {
        this.target = target;
    }
}

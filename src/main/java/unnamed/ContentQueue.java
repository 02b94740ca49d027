package unnamed;

import androidx.media3.common.Player;

/**
 * Link from the media session's PlayerControls back to the VideoPlayerFragment and the player it
 * wraps: gives the position that a notification seek forward or back moves to.
 */
public final class ContentQueue {
    public final Object fragment;
    public final Object player;

    public ContentQueue(VideoPlayerFragment fragment, Player player) {
        this.fragment = fragment;
        this.player = player;
    }

    /** The current position moved by the notification seek step, kept within the duration. */
    public long seekPosition(boolean forward) {
        Player current = (Player) player;
        long stepMs = ((VideoPlayerFragment) fragment).playerViewModel.notificationSeek * 1000L;
        long position = current.getCurrentPosition() + (forward ? stepMs : -stepMs);
        long duration = current.getDuration();
        if (duration > 0) {
            position = Math.min(position, duration);
        }
        return Math.max(position, 0L);
    }
}

package unnamed;

import android.os.Bundle;

/**
 * Callback from the player view and the player's presenter back to the VideoPlayerFragment that
 * owns them (target). As the presenter's listener it takes the presenter's results:
 * "update_header_adapter" (a like toggled, a comment added or removed) redraws the video info row.
 */
public final class PlayerCallback implements BundleCommandListener {
    public final Object target;

    public PlayerCallback(VideoPlayerFragment target) {
        this.target = target;
    }

    @Override
    public void onFragmentResult(Bundle result) {
        CommentsStatusAdapter header = ((VideoPlayerFragment) target).commentsHeaderAdapter;
        if (result.containsKey("update_header_adapter") && header != null) {
            header.notifyDataSetChanged();
        }
    }
}

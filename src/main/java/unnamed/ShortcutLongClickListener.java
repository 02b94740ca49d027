package unnamed;

import android.view.View;

import org.caldalia.vkvideoapp.AuthActivity;

/**
 * Long-press handler whose kind picks the target: kind 0 unlocks the player's controls and kind 1
 * its orientation lock (VideoPlayerFragment, whose click shows "hold to unlock"); kind 2 opens the
 * web sign-in from AuthActivity's login button directly, past the accounts list.
 */
public final class ShortcutLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public ShortcutLongClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0: {
                VideoPlayerFragment fragment = (VideoPlayerFragment) this.target;
                if (fragment.playerLocked) {
                    fragment.setPlayerLocked(false);
                }
                return true;
            }
            case 1: {
                VideoPlayerFragment fragment = (VideoPlayerFragment) this.target;
                if (fragment.playerLocked) {
                    fragment.setOrientationLocked(false);
                }
                return true;
            }
            default: {
                AuthActivity activity = (AuthActivity) this.target;
                if (!AppUtils.shouldSkipAuth() && !AppUtils.shouldSkipRequest()) {
                    activity.navigateIfAuthorized();
                }
                return true;
            }
        }
    }
}

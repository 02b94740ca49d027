package unnamed;

import androidx.activity.OnBackPressedCallback;

import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.PinLockActivity;
import org.caldalia.vkvideoapp.settings.SettingsActivity;

/**
 * The back-press handler each screen registers with its OnBackPressedDispatcher, chosen by kind:
 * 1 MainActivity (closes the drawer, else pops the back stack, else finishes), 2 PinLockActivity
 * (leaves without passing the lock: while unlocking, the whole task is closed), 3 the settings
 * activity (pops a settings screen, else closes, as its up button does) and 4 the TV player
 * (hides the shown controls, else hands the press on to the activity).
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public BackPressCallback(int kind, Object target) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 1: {
                MainActivity activity = (MainActivity) this.target;
                if (activity.closeDrawer(false)) {
                    return;
                }
                if (activity.fragmentManager != null && activity.fragmentManager.getBackStackEntryCount() > 0) {
                    activity.fragmentManager.popBackStack();
                    return;
                }
                activity.finish();
                return;
            }
            case 2: {
                PinLockActivity activity = (PinLockActivity) this.target;
                if ("unlock".equals(activity.event)) {
                    activity.finishAffinity();
                } else {
                    activity.finish();
                }
                return;
            }
            case 3: {
                ((SettingsActivity) this.target).onSupportNavigateUp();
                return;
            }
            default: {
                VideoPlayerFragment fragment = (VideoPlayerFragment) this.target;
                if (fragment.playerView != null && fragment.playerView.isControllerFullyVisible()) {
                    fragment.playerView.hideController();
                    return;
                }
                // Hands this press on to the activity's own handling, which leaves the player.
                setEnabled(false);
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }
}

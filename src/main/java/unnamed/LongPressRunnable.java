package unnamed;

import org.caldalia.vkvideoapp.videoplayer.CustomPlayerView;

/**
 * Runnable posted by CustomPlayerView on touch-down; the kind says what it does when the finger is
 * still down after the long-press timeout. Kind 9: a long press with no drag plays at double speed.
 */
public final class LongPressRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public LongPressRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                CustomPlayerView view = (CustomPlayerView) target;
                if (view.touching && view.gestureAxis == 0 && !view.gestureLocked && view.seekOverlay != null) {
                    view.suppressTap = true;
                    view.seekOverlay.startSpeedup();
                }
                break;
            }
        }
    }
}

package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener chosen by kind. Kind 1 sits on the web player's WebView: a finger going down shows
 * the player controls again and restarts their hide timer; the touch itself still goes to the page.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 1:
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    ((VideoPlayerFragment) target).setFullscreenBackPending(true);
                }
                return false;
        }
        return false;
    }
}

package unnamed;

import android.view.View;

/**
 * Hides VideoPlayerFragment's extra controls when it runs. Kind 0 is posted after the controls
 * timeout; kind 1 after the synthetic tap on the web player, and acts only while the web view exists.
 */
public final class ControlsHideRunnable implements Runnable {
    public final VideoPlayerFragment fragment;
    public final int kind;

    public ControlsHideRunnable(VideoPlayerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                fragment.setControlsVisibility(View.GONE);
                break;
            case 1:
                if (fragment.webView != null) {
                    fragment.setControlsVisibility(View.GONE);
                }
                break;
        }
    }
}

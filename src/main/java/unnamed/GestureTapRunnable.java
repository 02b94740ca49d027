package unnamed;

import org.caldalia.vkvideoapp.videoplayer.CustomPlayerView;

/**
 * Runs after the last tap on an edge of CustomPlayerView: a single tap with no drag toggles the
 * controller like a middle tap, and the controller's show timeout is given back to a local player.
 */
public final class GestureTapRunnable implements Runnable {
    public final CustomPlayerView view;
    public final boolean castPlayer, dragged, onLeftEdge, onRightEdge;

    public GestureTapRunnable(CustomPlayerView view, boolean castPlayer, boolean dragged, boolean onLeftEdge, boolean onRightEdge) {
        this.view = view;
        this.castPlayer = castPlayer;
        this.dragged = dragged;
        this.onLeftEdge = onLeftEdge;
        this.onRightEdge = onRightEdge;
    }

    @Override
    public void run() {
        if (!castPlayer) {
            view.setControllerShowTimeoutMs(view.controlTimeoutMs);
        }
        if (view.tapCount == 1) {
            view.tapCount = 0;
            if (!dragged && (onLeftEdge || onRightEdge) && view.getControllerHideOnTouch()) {
                if (view.isControllerFullyVisible()) {
                    view.hideController();
                } else {
                    view.showController();
                }
            }
        }
    }
}

package unnamed;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.State;

/**
 * Follows the zoom of a full-screen image: marks the fragment as zoomed while the image is
 * zoomed in past its smallest zoom, and keeps the last zoom seen in the shared one-slot array.
 */
public class ZoomStateListener implements GestureController.OnStateChangeListener {

    public final ViewImageFragment fragment;
    public final float[] lastScale;

    public ZoomStateListener(ViewImageFragment fragment, float[] lastScale) {
        this.fragment = fragment;
        this.lastScale = lastScale;
    }

    @Override
    public final void onStateChanged(State state) {
        float zoom = state.getZoom();
        if (State.equals(zoom, lastScale[0])) {
            return;
        }
        lastScale[0] = zoom;
        float minZoom = zoom;
        if (fragment.imageView != null) {
            minZoom = fragment.imageView.getController().getStateController().getMinZoom(state);
        }
        fragment.zoomed = State.compare(zoom, minZoom) > 0;
    }

    @Override
    public final void onStateReset(State oldState, State newState) {
        lastScale[0] = newState.getZoom();
        fragment.zoomed = false;
    }
}

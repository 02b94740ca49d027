package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Touch listener of a full-screen image: while the image is zoomed, keeps the pager around it
 * from taking the gesture, so a drag pans the image instead of turning the page. The image view
 * still handles every touch itself.
 */
public class ImageTouchListener implements View.OnTouchListener {

    public final ViewImageFragment fragment;

    public ImageTouchListener(ViewImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ViewParent parent = view.getParent();
        if (parent != null && fragment.zoomed) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}

/*
 * Full-size frame that wraps one child view. It reports every touch to a listener while letting
 * the touch pass through, and it destroys AdWebView children when all views are removed.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public final class TouchInterceptLayout extends FrameLayout {
    public final PermissionRequest touchListener;

    public TouchInterceptLayout(Context context, View view, PermissionRequest touchListener) {
        super(context);
        this.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.addView(view);
        this.touchListener = touchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        touchListener.handleTouch(ev);
        // Returning false never intercepts the event, so children still receive it.
        return false;
    }

    @Override
    public void removeAllViews() {
        ArrayList adWebViewList = new ArrayList();

        int i;
        View v;

        for (i = 0; i < this.getChildCount(); ++i) {
            v = this.getChildAt(i);
            if (v != null && v instanceof AdWebView) {
                adWebViewList.add((AdWebView) v);
            }
        }

        // AdWebView children are collected before removal, since the child list is empty
        // afterwards, and they are destroyed only once detached.
        super.removeAllViews();
        i = 0;

        for (int size = adWebViewList.size(); i < size; ++i) {
            ((AdWebView) adWebViewList.get(i)).destroy();
        }

    }
}

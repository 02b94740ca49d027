/*
 * On every scroll event, recomputes whether the vertical and horizontal thumbs of a
 * ScrollThumbController are shown, along with their centers and sizes. It then moves the
 * controller between state 0 (nothing visible) and state 1. The thumb values come from the
 * RecyclerView's scroll offsets and ranges, measured against the controller's stored view width
 * and height.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollerListener extends ScrollCallback {
    public final ScrollThumbController scroller;

    public FastScrollerListener(ScrollThumbController scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        int horizontalOffset = view.computeHorizontalScrollOffset();
        int verticalOffset = view.computeVerticalScrollOffset();
        ScrollThumbController scroller = this.scroller;
        int minimumRange = scroller.minimumRange;
        int verticalRange = scroller.recyclerView.computeVerticalScrollRange();
        int height = scroller.viewHeight;
        // A thumb shows only when the content is longer than the view and the view is at least
        // minimumRange long; for example, range 4000 against height 1000 qualifies if minimumRange
        // is at most 1000.
        scroller.verticalVisible = verticalRange - height > 0 && height >= minimumRange;
        int horizontalRange = scroller.recyclerView.computeHorizontalScrollRange();
        int width = scroller.viewWidth;
        boolean horizontalVisible;
        if (horizontalRange - width > 0 && width >= minimumRange) {
            horizontalVisible = true;
        } else {
            horizontalVisible = false;
        }

        scroller.horizontalVisible = horizontalVisible;
        if (!scroller.verticalVisible && !horizontalVisible) {
            if (scroller.state != 0) {
                scroller.setState(0);
            }
        } else {
            if (scroller.verticalVisible) {
                float heightF = (float) height;
                // With height 1000, range 4000 and offset 1500: center = (500 + 1500) * 1000 /
                // 4000 = 500, and thumb height = min(1000, 1000000 / 4000) = 250.
                scroller.verticalThumbCenterY = (int) ((heightF / 2.0F + (float) verticalOffset) * heightF / (float) verticalRange);
                scroller.verticalThumbHeight = Math.min(height, height * height / verticalRange);
            }

            if (scroller.horizontalVisible) {
                float widthF = (float) width;
                scroller.horizontalThumbCenterX = (int) ((widthF / 2.0F + (float) horizontalOffset) * widthF / (float) horizontalRange);
                scroller.horizontalThumbWidth = Math.min(width, width * width / horizontalRange);
            }

            // Only states 0 and 1 are switched to 1; any other state is left as it is.
            if (scroller.state == 0 || scroller.state == 1) {
                scroller.setState(1);
            }

        }
    }
}

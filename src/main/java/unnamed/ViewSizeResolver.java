/*
 * Works out a usable view dimension with padding removed. It tries the layout-param size first,
 * then the view's current size, and for wrap_content on a laid-out view falls back to the longer
 * side of the display.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

public final class ViewSizeResolver {
    public static Integer maxDisplayLength;
    public final View view;
    public final ArrayList boundsListeners = new ArrayList();
    public LayoutListener payloadChannel;

    public ViewSizeResolver(View view) {
        this.view = view;
    }

    public final int resolveSize(int viewSize, int paramSize, int paddingSize) {
        int newSize = paramSize - paddingSize;
        // For example, param 300 with padding 20 gives 280. A param of -1 or -2 gives a
        // non-positive result and falls through to the view size.
        if (newSize > 0) return newSize;
        newSize = viewSize - paddingSize;
        if (newSize > 0) return newSize;
        // Only a wrap_content param on a view with no pending layout uses the display size; every
        // other case returns 0.
        if (!view.isLayoutRequested() && paramSize == -2) {
            Context context = view.getContext();
            // The display length is computed once and kept in a static field, so every instance
            // reuses the first value.
            if (maxDisplayLength == null) {
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                Checks.checkNotNull(windowManager, "Argument must not be null");
                Display display = windowManager.getDefaultDisplay();
                Point displayDimensions = new Point();
                display.getSize(displayDimensions);
                // The longer side is used, so the result is the same in either orientation.
                maxDisplayLength = Math.max(displayDimensions.x, displayDimensions.y);
            }
            return maxDisplayLength;
        }
        return 0;
    }
}

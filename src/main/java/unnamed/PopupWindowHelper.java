/*
 * Forwards to PopupWindow.getMaxAvailableHeight for the given anchor, vertical offset and
 * bottom-decoration choice.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowHelper {

    public static int getMaxAvailableHeight(PopupWindow window, View anchorView, int yOffset, boolean ignoreBottomDecorations) {
        return window.getMaxAvailableHeight(anchorView, yOffset, ignoreBottomDecorations);
    }
}

/*
 * Static pass-throughs to ViewGroup's child drawing order lookup and layout suppression, adding no
 * logic of their own.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class ViewGroupHelper {
    public static int childDrawingOrder(ViewGroup viewGroup, int drawingPosition) {
        return viewGroup.getChildDrawingOrder(drawingPosition);
    }

    public static void setLayoutSuppressed(ViewGroup viewGroup, boolean suppress) {
        viewGroup.suppressLayout(suppress);
    }
}

/*
 * Static pass-throughs to the DisplayCutout safe-inset getters, its bounding rects and its
 * constructor, plus a setter for the cutout layout mode of window LayoutParams. Each method is a
 * single call with no checks, so a null argument throws.
 */
package unnamed;

import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.WindowManager;

import java.util.List;

public abstract class DisplayCutoutHelper2 {
    public static int getSafeInsetBottom(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }

    public static int getSafeInsetLeft(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    public static int getSafeInsetRight(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public static int getSafeInsetTop(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }

    public static DisplayCutout create(Rect rect, List<Rect> boundingRects) {
        // The first Rect gives the four safe insets that the getSafeInset methods above return,
        // and the list gives the cutout areas.
        return new DisplayCutout(rect, boundingRects);
    }

    public static List<Rect> getBoundingRects(DisplayCutout displayCutout) {
        return displayCutout.getBoundingRects();
    }

    /** Sets how the window lays out around the display cutout (API 28). */
    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}

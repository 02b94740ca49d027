/*
 * Reacts to a visibility event on an AdWebView, chosen by kind: kind 1 sends an
 * "onAdVisibilityChanged" event, and every other kind moves the overlay controller to the event
 * bounds.
 */
package unnamed;

import android.graphics.Rect;

import java.util.HashMap;

public final class AdVisibilityListener implements VisibilityListener {

    public final int kind;
    public final AdWebView bridge;

    public AdVisibilityListener(AdWebView bridge, int kind) {
        this.kind = kind;
        this.bridge = bridge;
    }

    @Override
    public final void onVisibilityChanged(VisibilityEvent event) {
        WebViewController controller;
        switch (kind) {
            case 0:
                controller = bridge.getOverlayController();
                // Only the top-left corner of the bounds is passed on; width and height are not
                // used.
                Rect rect = event.bounds;
                controller.updatePosition(rect.left, rect.top);
                break;

            case 1:
                HashMap map = new HashMap();
                // The flag goes out as the string "1" or "0", not as a boolean.
                map.put("isVisible", true != event.visible ? "0" : "1");
                bridge.sendEvent("onAdVisibilityChanged", map);
                break;

            default:
                controller = bridge.getOverlayController();
                Rect rect2 = event.bounds;
                controller.updatePosition(rect2.left, rect2.top);
                break;
        }
    }

}

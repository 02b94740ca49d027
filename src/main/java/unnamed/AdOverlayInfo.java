package unnamed;

import android.view.View;

/**
 * An overlay view together with its class name and purpose.
 */
public final class AdOverlayInfo {
    /**
     * The view wrapper.
     */
    public final ViewReference overlayView;
    /**
     * The canonical class name of the view, or {@code null} if it has none.
     */
    public final String viewClassName;
    /**
     * The purpose of the overlay view.
     */
    public final OverlayPurpose purposeInfo;
    /**
     * The fixed description of the overlay.
     */
    public final String description;

    public AdOverlayInfo(View view, OverlayPurpose purposeInfo) {
        // view must be non-null, since its class is read right away.
        overlayView = new ViewReference(view);
        // getCanonicalName returns null for anonymous and local classes, hence the nullable field.
        viewClassName = view.getClass().getCanonicalName();
        this.purposeInfo = purposeInfo;
        description = "Ad overlay";
    }
}

/*
 * Detaches a DivHolderView by cleaning it, clearing its div and binding context, and then
 * releasing its border drawer.
 */
package unnamed;

import com.yandex.div.core.view2.divs.widgets.DivHolderView;

public abstract class HolderViewReleaser {
    public static void releaseView(DivHolderView holderView) {
        DivViewCleaner.clear(holderView);
        holderView.setDiv(null);
        holderView.setBindingContext(null);
        holderView.releaseBorderDrawer();
    }
}

package unnamed;

import android.view.View;

/**
 * Work posted to a screen's view, chosen by kind. Kind 21: after the saved-albums search
 * (AlbumScreen) took a query and its search view gave up focus, focus moves to the toolbar's
 * navigation button, as on the other search screens.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                AlbumScreen screen = (AlbumScreen) target;
                View root = screen.contentView;
                if (root == null) return;
                View navButton = root.getRootView().findViewById(ViewIds.toolbar_nav_button);
                if (navButton != null) {
                    navButton.requestFocus();
                }
                break;
            }
        }
    }
}

package unnamed;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import org.caldalia.vkvideoapp.MainActivity;

/**
 * Work MainActivity posts to its views, chosen by {@link #kind}: 0 hides the system bars for
 * fullscreen (API 30+), 1 shows them again with dark navigation icons on a light bar (API 30+),
 * 2 re-creates the activity once its resume has finished.
 */
public final class ActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public ActivityRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                WindowInsetsController controller = activity.getWindow().getInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.systemBars());
                    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
                break;
            }
            case 1: {
                Window window = activity.getWindow();
                WindowInsetsController controller = window.getInsetsController();
                if (controller != null) {
                    controller.show(WindowInsets.Type.systemBars());
                    int light = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
                    controller.setSystemBarsAppearance(AppUtils.isLightColor(window.getNavigationBarColor()) ? light : 0, light);
                }
                break;
            }
            case 2:
                activity.recreate();
                break;
            default:
                break;
        }
    }
}

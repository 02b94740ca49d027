package unnamed;

import androidx.fragment.app.FragmentManager;

import org.caldalia.vkvideoapp.settings.SettingsActivity;

/**
 * Back stack listener of the settings screen. Each sub-screen sets its own title; when the stack
 * is popped back to the main list, the title returns to the settings title.
 */
public final class ScreenBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final SettingsActivity activity;

    public ScreenBackStackListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager manager = activity.fragmentManager;
        if (manager != null && manager.getBackStackEntryCount() == 0) {
            activity.setTitle(StringRes.settings);
        }
    }
}

package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.settings.SettingsActivity;

/**
 * Fragment lifecycle callbacks of the settings screen. When a settings list's view is created on
 * TV, left focus goes to the toolbar's navigation button and the list scrolls back to the row that
 * was focused when the screen was left.
 */
public final class CallbackHolder extends FragmentManager.FragmentLifecycleCallbacks {
    /** Its target is the SettingsActivity that keeps the remembered rows. */
    public final CallbackAdapter callback;

    public CallbackHolder(CallbackAdapter callback) {
        this.callback = callback;
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment fragment,
                                      @NonNull View view, @Nullable Bundle savedInstanceState) {
        if (!Application.tvMode || !(fragment instanceof PreferenceFragmentCompat)) return;
        final RecyclerView recyclerView = ((PreferenceFragmentCompat) fragment).getListView();
        if (recyclerView == null) return;
        recyclerView.setNextFocusLeftId(ViewIds.toolbar_nav_button);
        final Integer position = (Integer) ((SettingsActivity) callback.target).scrollPositions.get(fragment);
        if (position != null) {
            // Posted so that it runs after the current layout pass.
            recyclerView.post(() -> recyclerView.scrollToPosition(position));
        }
    }
}

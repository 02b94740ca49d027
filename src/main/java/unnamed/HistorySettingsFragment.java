/*
 * Settings screen for history options. It inflates the history preference XML and wires the four
 * clear buttons and a fragment-result key to handlers. While resumed, it listens for preference
 * changes. Each handled change sets MainActivity.needsRecreate, and four boolean toggles are also
 * mirrored into static Application fields.
 */
package unnamed;

import org.caldalia.vkvideoapp.R;

import android.os.Bundle;
import androidx.preference.PreferenceFragmentCompat;
import android.content.SharedPreferences;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;

public class HistorySettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_history, rootKey);
        AppUtils.registerScreen("HistorySettingsFragment");
        requireActivity().setTitle(R.string.history);
        // Results posted under this class's key reach a dispatcher with code 28, and the fragment
        // manager delivers them only while this fragment is at least started.
        getParentFragmentManager().setFragmentResultListener("HistorySettingsFragment", this, new CallbackDispatcher(28, this));
        // i is 1 for three of the clear handlers; the video-history handler is given 2 instead.
        int i = 1;
        // findPreference returns null for a key that is missing from settings_history, and that
        // would throw here.
        findPreference("clear_search_history").setOnPreferenceClickListener(new LiveDataCallbackTwo(i, this));
        findPreference("clear_video_history").setOnPreferenceClickListener(new TypedDelegate(2, this));
        findPreference("clear_albums_history").setOnPreferenceClickListener(new DispatchHolder(i, this));
        findPreference("clear_groups_history").setOnPreferenceClickListener(new CallbackAdapter(i, this));
    }

    @Override
    public final void onPause() {
        // Unregistering on pause pairs with registering in onResume, so changes made while paused
        // are not mirrored by this listener.
        Application.prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Application.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key arrives when the preferences file is cleared on newer Android versions;
        // isResumed ignores callbacks that come after pausing.
        if (key != null && isResumed()) {
            switch (key) {
                case "albums_history":
                    MainActivity.needsRecreate = true;
                    // A missing key reads as true, so history stays enabled by default.
                    Application.albumsHistory = sharedPreferences.getBoolean(key, true);
                    return;
                case "groups_history":
                    MainActivity.needsRecreate = true;
                    Application.groupsHistory = sharedPreferences.getBoolean(key, true);
                    return;
                case "history_highlight":
                    MainActivity.needsRecreate = true;
                    Application.historyHighlight = sharedPreferences.getBoolean(key, true);
                    return;
                // These keys have no static mirror, so only a recreate is requested.
                case "search_history":
                case "suggestion_threshold":
                    MainActivity.needsRecreate = true;
                    return;
                case "video_history":
                    MainActivity.needsRecreate = true;
                    Application.videoHistory = sharedPreferences.getBoolean(key, true);
                    return;
                // Any other key is ignored and leaves needsRecreate unchanged.
                default:
                    return;
            }
        }
    }
}

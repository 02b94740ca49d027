/*
 * Runs the history settings screen. Toggles update Application's history flags and mark the main
 * screen for recreation, and the three clear actions wipe stored history. Search history is
 * cleared as soon as its entry is clicked. Video and album history go through ClearHistoryDialog
 * with index 0 or 1. Its result, posted under "HistorySettingsFragment", reaches
 * ClearHistoryListener, which clears the store in the background and reloads any open list.
 */
package org.caldalia.vkvideoapp.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import unnamed.AppUtils;

import unnamed.ClearHistoryDialog;
import unnamed.Strings;
import unnamed.XmlResources;

public class HistorySettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Every handled key sets needsRecreate. The three history toggles also refresh their
        // copies in Application, defaulting to true.
        if (key != null && isAdded()) {
            switch (key) {
                case "video_history":
                    MainActivity.needsRecreate = true;
                    Application.videoHistory = sharedPreferences.getBoolean(key, true);
                    break;

                case "albums_history":
                    MainActivity.needsRecreate = true;
                    Application.albumsHistory = sharedPreferences.getBoolean(key, true);
                    break;

                case "suggestion_threshold":
                case "search_history":
                    MainActivity.needsRecreate = true;
                    break;

                case "history_highlight":
                    MainActivity.needsRecreate = true;
                    Application.historyHighlight = sharedPreferences.getBoolean(key, true);
                    break;
            }
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        setPreferencesFromResource(XmlResources.settings_history, str);

        AppUtils.logScreen("HistorySettingsFragment");
        requireActivity().setTitle(Strings.history);

        // The listener keeps this fragment so that, after the background clear, it can check
        // isAdded() and get a context for its toast.
        getParentFragmentManager().setFragmentResultListener("HistorySettingsFragment", this, new ClearHistoryListener(this));

        Preference clearSearchHistory = findPreference("clear_search_history");
        clearSearchHistory.setOnPreferenceClickListener(preference -> {
            // The authority and mode 1 (DATABASE_MODE_QUERIES) must match how the suggestion
            // provider is set up for clearHistory() to reach its table. The clear runs directly in
            // the click handler.
            SearchRecentSuggestions recentSearch = new SearchRecentSuggestions(preference.getContext(),
                    "org.caldalia.vkvideoapp.SearchSuggestionProvider", 1);
            recentSearch.clearHistory();

            AppUtils.showToast(preference.getContext(), Strings.history_deleted, null);
            return true;
        });

        Preference clearVideoHistory = findPreference("clear_video_history");
        clearVideoHistory.setOnPreferenceClickListener(preference -> {
            // ClearHistoryListener treats index 0 as video history and 1 as album history.
            AppUtils.showDialog(preference.getContext(), ClearHistoryDialog.newInstance(0));
            return true;
        });

        Preference clearAlbumsHistory = findPreference("clear_albums_history");
        clearAlbumsHistory.setOnPreferenceClickListener(preference -> {
            AppUtils.showDialog(preference.getContext(), ClearHistoryDialog.newInstance(1));
            return true;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered only while the fragment is resumed, so toggles changed while
        // it is paused are not copied into Application here.
        Application.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        Application.prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }
}

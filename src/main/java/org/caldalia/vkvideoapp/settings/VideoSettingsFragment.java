/*
 * Builds the video settings screen from an XML preference resource, logs it, titles the activity
 * and binds summaries for the quality and external player lists. Two preferences open dialogs on
 * click; the external player list clears the saved player or opens a picker dialog on change, then
 * refreshes its own summary.
 */
package org.caldalia.vkvideoapp.settings;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import org.caldalia.vkvideoapp.Application;
import unnamed.AppUtils;

import unnamed.ExternalPlayerDialog;
import unnamed.StringResourceIds;
import unnamed.SettingsVideoSortDialog;
import unnamed.VideoViewTypeDialog;
import unnamed.XmlResources;

public class VideoSettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle b, String rootKey) {
        setPreferencesFromResource(XmlResources.settings_video, rootKey);
        AppUtils.logScreen("VideoSettingsFragment");

        requireActivity().setTitle(StringResourceIds.video_single);
        SettingsActivity.bindSummary(findPreference("vq"));
        SettingsActivity.bindSummary(findPreference("external_player"));

        // findPreference returns null for a key absent from settings_video, so each key used here
        // must exist there.
        findPreference("video_sort").setOnPreferenceClickListener(  new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AppUtils.showDialog(preference.getContext(), new SettingsVideoSortDialog());
                // Returning true marks the click as handled.
                return true;
            }
        });

        findPreference("video_view_type").setOnPreferenceClickListener(  new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AppUtils.showDialog(preference.getContext(), new VideoViewTypeDialog());
                return true;
            }
        });

        findPreference("external_player").setOnPreferenceChangeListener(  new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String value = newValue.toString();
                // Every entry value must be an integer string, or parseInt throws; values 1 and 2
                // pass through with no side effect.
                int index = Integer.parseInt(value);

                // 0 clears the saved player; values above 2 open the player dialog
                if(index==0) {
                    Application.prefs.edit().remove("video_player").apply();
                } else if(index > 2) {
                    AppUtils.showDialog(preference.getContext(), new ExternalPlayerDialog());
                }

                ListPreference listPreference = (ListPreference) preference;
                // The index is reused as the value's position in the entry list, not its numeric
                // value; if the value is not found, the summary becomes null.
                index = listPreference.findIndexOfValue(value);
                preference.setSummary((index >= 0 ? listPreference.getEntries()[index] : null));
                // Returning true lets the new value be stored even when the dialog was opened.
                return true;
            }
        });

    }
}

/*
 * Keeps the advanced settings screen (image cache, image quality, proxy) in step with the app's
 * static state. While the fragment is resumed it listens to Application.prefs, copies each changed
 * value into an Application field and calls SettingsActivity.refreshSettings. Listening stops on
 * pause, so changes made while the screen is not active are not handled here.
 */
package org.caldalia.vkvideoapp.settings;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import unnamed.AppUtils;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.R;

import unnamed.ProxyDialog;

public class AdvancedSettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onPause() {
        // Unregistering happens before super.onPause so no callback arrives after the pause; it
        // pairs with the registration in onResume.
        Application.prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Application.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // A null key is ignored, and so is any callback that arrives after the fragment has been
        // detached.
        if (key != null && isAdded()) {
            switch (key) {
                case "image_cache": {
                    // The cache setting is kept as the raw string, with "0" when the key is
                    // absent.
                    Application.imageCache = prefs.getString(key, "0");

                    SettingsActivity.refreshSettings();
                    break;
                }
                case "image_quality": {
                    // The quality is stored as a string and parsed, so "2" becomes 2 and a missing
                    // key gives 1.
                    Application.imageQuality = Integer.parseInt(prefs.getString(key, "1"));

                    SettingsActivity.refreshSettings();
                    // Only image_quality sets MainActivity.needsRecreate; an image_cache change
                    // does not.
                    MainActivity.needsRecreate = true;
                    break;
                }
            }
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_advanced, rootKey);
        AppUtils.logScreen("AdvancedSettingsFragment");

        requireActivity().setTitle(R.string.advanced);

        // Both list preferences show their current value as a summary.
        SettingsActivity.bindSummary(findPreference("image_quality"));
        SettingsActivity.bindSummary(findPreference("image_cache"));

        // The settings_advanced resource must define a "proxy" key, or findPreference returns null
        // and this line throws.
        findPreference("proxy").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(@NonNull Preference preference) {
                AppUtils.showFragment(preference.getContext(), new ProxyDialog());
                return true;
            }
        });
    }
}

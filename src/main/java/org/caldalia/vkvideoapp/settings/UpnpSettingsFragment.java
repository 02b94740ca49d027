/*
 * Runs the UPnP and cast settings screen. It shows a DLNA help dialog, hides the Chromecast switch
 * when casting is unavailable, and reacts to that switch only while the fragment is resumed.
 */
package org.caldalia.vkvideoapp.settings;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import unnamed.AppUtils;

import unnamed.DialogBuilder;
import unnamed.Strings;
import unnamed.XmlResources;

public class UpnpSettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only "chromecast_support" is handled. Enabling it only sets needsRecreate, while
        // disabling it calls AppUtils.releaseCast(true) at once.
        if (key != null && isAdded() && key.equals("chromecast_support")) {
            // A missing value reads as enabled.
            boolean isEnabled = sharedPreferences.getBoolean(key, true);
            if (isEnabled) {
                MainActivity.needsRecreate = true;
            } else {
                AppUtils.releaseCast(true);
            }
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        setPreferencesFromResource(XmlResources.settings_upnp, str);

        AppUtils.logScreen("UpnpSettingsFragment");
        requireActivity().setTitle(Strings.upnp);

        Preference dlnaAboutPreference = findPreference("dlna_about");
        dlnaAboutPreference.setOnPreferenceClickListener(preference -> {
            AppUtils.showDialog(preference.getContext(),
                    DialogBuilder.newInstance(0, getString(Strings.dlna_help_title), getString(Strings.dlna_help_text), true));
            return true;
        });

        // When cast is unavailable, the Chromecast entry gets setVisible(false).
        if (!AppUtils.isCastAvailable()) {
            findPreference("chromecast_support").setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered only while the fragment is resumed, so a cast toggle written
        // while it is paused is not acted on here.
        Application.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        Application.prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }
}

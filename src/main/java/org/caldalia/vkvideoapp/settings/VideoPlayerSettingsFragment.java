/*
 * Runs the video player settings screen. It copies the PiP and camera cutout switches into
 * Application, resets stored player state when the scale or brightness switches change, and hides
 * entries the device's API level cannot use. Preference changes are handled only between onResume
 * and onPause.
 */
package org.caldalia.vkvideoapp.settings;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import org.caldalia.vkvideoapp.Application;
import unnamed.AppUtils;

import unnamed.DialogBuilder;
import unnamed.Layouts;
import unnamed.Strings;
import unnamed.XmlResources;

public class VideoPlayerSettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key != null && isAdded()) {
            switch (key) {
                case "pip_mode":
                    // A missing value reads as true for pip_mode but as false for
                    // hide_camera_cutout below.
                    Application.pipMode = sharedPreferences.getBoolean(key, true);
                    break;

                case "hide_camera_cutout":
                    Application.hideCameraCutout = sharedPreferences.getBoolean(key, false);
                    break;

                case "keep_scale":
                    // Turning keep_scale on or off resets player_scale to 0. That write comes back
                    // into this listener, but no case handles player_scale, so it stops there.
                    sharedPreferences.edit().putInt("player_scale", 0).apply();
                    break;

                case "restore_brightness":
                    // Turning restore_brightness on or off sets player_brightness to -1.
                    sharedPreferences.edit().putInt("player_brightness", -1).apply();
                    break;
            }
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        setPreferencesFromResource(XmlResources.settings_videoplayer, str);

        AppUtils.logScreen("VideoPlayerSettingsFragment");
        requireActivity().setTitle(Strings.video_player);

        SettingsActivity.bindSummary(findPreference("notification_seek"));
        SettingsActivity.bindSummary(findPreference("double_tap_seek"));
        SettingsActivity.bindSummary(findPreference("player_control_timeout"));
        SettingsActivity.bindSummary(findPreference("sub_settings"));

        Preference showSwipeControl = findPreference("show_swipe_control");
        showSwipeControl.setOnPreferenceClickListener(preference -> {
            AppUtils.showDialog(preference.getContext(),
                    DialogBuilder.newInstance(Layouts.dialog_swipe_faq, getString(Strings.swipe_control), null, false));
            return true;
        });

        // pip_mode gets setVisible(false) below API 26, and hide_camera_cutout gets it below API 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            findPreference("pip_mode").setVisible(false);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            findPreference("hide_camera_cutout").setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Application.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        Application.prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }
}

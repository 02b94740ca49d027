package org.caldalia.vkvideoapp.settings;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.c;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AppHelper;

import unnamed.ExternalPlayerDialog;
import unnamed.StringResources;
import unnamed.VideoSortDialog;
import unnamed.VideoViewTypeDialog;
import unnamed.XmlResources;

public class VideoSettingsFragment extends c {
    @Override
    public void t2(Bundle b, String rootKey) {
        B2(XmlResources.settings_video, rootKey);
        AppHelper.logScreen("VideoSettingsFragment");

        R1().setTitle(StringResources.video_single);
        SettingsActivity.o0(q("vq"));
        SettingsActivity.o0(q("external_player"));

        q("video_sort").x0(  new Preference.d() {
            @Override
            public boolean a(Preference preference) {
                AppHelper.showDialog(preference.i(), new VideoSortDialog());
                return true;
            }
        });

        q("video_view_type").x0(  new Preference.d() {
            @Override
            public boolean a(Preference preference) {
                AppHelper.showDialog(preference.i(), new VideoViewTypeDialog());
                return true;
            }
        });

        q("external_player").w0(  new Preference.c() {

            @Override
            public boolean a(Preference preference, Object newValue) {
                // A null value throws here before any branch runs.
                String value = newValue.toString();
                // Throws NumberFormatException when the value is not a decimal integer; 1 and 2
                // take neither branch below.
                int index = Integer.parseInt(value);

                // 0 clears the saved player; values above 2 open the player dialog
                if(index==0) {
                    Application.prefs.edit().remove("video_player").apply();
                } else if(index > 2) {
                    AppHelper.showDialog(preference.i(), new ExternalPlayerDialog());
                }

                ListPreference listPreference = (ListPreference) preference;
                // Reuses index for a new result, since the parsed number is not needed past the
                // branches above.
                index = listPreference.Q0(value);
                // A negative index gives null instead of reading outside the array.
                preference.A0((index >= 0 ? listPreference.R0()[index] : null));
                return true;
            }
        });

    }
}

/*
 * Shows a two-slide intro, records in the default shared preferences that it was shown, and on
 * Done opens AuthActivity and closes itself.
 */
package org.caldalia.vkvideoapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.appintro.AppIntro;

import unnamed.IntroSlides;
import unnamed.LocaleHelper;
import unnamed.ThemeUtils;

public class IntroActivity extends AppIntro {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is saved on every creation, before any slide is seen, so leaving the intro
        // early still counts as shown.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("introShown", true).apply();

        addSlide(IntroSlides.createSlide(R.layout.intro1));
        addSlide(IntroSlides.createSlide(R.layout.intro2));

        showStatusBar(true);

        if (ThemeUtils.isDarkTheme(this)) {
            setSeparatorColor(getResources().getColor(R.color.dividerColor));
        } else {
            setSeparatorColor(getResources().getColor(R.color.colorAccent));
        }

        setSkipButtonEnabled(false);
        setDoneText(getString(R.string.done));
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

        // Done is the only way out here that opens AuthActivity, since skipping is disabled.
        startActivity(new Intent(this, AuthActivity.class));
        // Finishing removes the intro from the back stack, so Back from AuthActivity does not
        // return here.
        finish();
    }
}

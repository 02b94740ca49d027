/*
 * Runs the general settings screen. Changed preferences are copied into Application's fields and
 * mark the main screen for recreation. Dialog results posted under "GeneralSettingsFragment"
 * either start PinLockActivity through pinLockLauncher, whose callback refreshes the PIN summary,
 * or write font_scale to prefs. While the fragment is resumed, that write reaches
 * onSharedPreferenceChanged and restarts the settings activity. For restricted accounts, the home
 * tab list loses its messages option.
 */
package org.caldalia.vkvideoapp.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.PinLockActivity;
import unnamed.AppUtils;

import unnamed.SettingsBackButtonDialog;
import unnamed.ContentTabsDialog;
import unnamed.GeneralSettingsDialog;
import unnamed.Account2;
import unnamed.PinEventDialog;
import unnamed.SettingsResourceIds;
import unnamed.Strings;
import org.caldalia.vkvideoapp.TextHelper;
import unnamed.XmlResources;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentResultListener;

public class GeneralSettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Receives PinLockActivity's result. Only an OK result carrying a "pin_changed" extra changes
     * anything.
     */
    public final ActivityResultLauncher pinLockLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
        @Override
        public void onActivityResult(Object o) {
            handleResult((ActivityResult) o);
        }

        // The PIN summary is recomputed from the current account, not read from the result. An optional
        // "message" string id is shown only when it is positive, so 0 means no toast.
        public void handleResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null && data.hasExtra("pin_changed")) {
                    findPreference("set_pin_lock").setSummary(Account2.current.isPinEnabled() ? Strings.pin_code : Strings.no);
                    int message = data.getIntExtra("message", 0);
                    if (message > 0) AppUtils.showToast(requireContext(), message, null);
                }
            }
        }
    });

    @Override
    public void onDestroy() {
        pinLockLauncher.unregister();
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Every handled key sets MainActivity.needsRecreate. The boolean keys also update their
        // copies in Application, defaulting to true.
        if (key != null && isAdded()) {
            switch (key) {
                case "adapt_to_tv":
                    // tvMode is stored first, and the custom key then reports it as "yes" or "no".
                    Application.tvMode = sharedPreferences.getBoolean(key, true);
                    TextHelper.initTextPaint(true);
                    MainActivity.needsRecreate = true;
                    AppUtils.setCustomKey("adaptToTV", Application.tvMode ? "yes" : "no");
                    break;

                case "round_avatars":
                    Application.roundAvatars = sharedPreferences.getBoolean(key, true);
                    MainActivity.needsRecreate = true;
                    break;

                case "posts_video_filter":
                case "home_tab":
                    MainActivity.needsRecreate = true;
                    break;

                case "dark_theme":
                    // The theme is applied through the application instance, not this activity.
                    AppUtils.applyTheme(Application.instance);
                    MainActivity.needsRecreate = true;
                    break;

                // Language and font scale restart the settings activity. needsRecreate is set
                // before the restart call.
                case "lang":
                    // A missing language value falls back to "en".
                    String lang = sharedPreferences.getString(key, "en");
                    AppUtils.applyLanguage(lang);
                    MainActivity.needsRecreate = true;
                    SettingsActivity.restart(requireActivity());
                    break;

                case "font_scale":
                    MainActivity.needsRecreate = true;
                    SettingsActivity.restart(requireActivity());
                    break;
            }
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(XmlResources.settings_general, rootKey);

        AppUtils.logScreen("GeneralSettingsFragment");
        requireActivity().setTitle(Strings.general);

        // The listener is bound to this fragment's lifecycle. If a bundle holds both keys,
        // "pin_event" wins over "font_scale".
        getParentFragmentManager().setFragmentResultListener("GeneralSettingsFragment", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(String requestKey, Bundle result) {
                if (result.containsKey("pin_event")) {
                    Intent intent = new Intent(requireActivity(), PinLockActivity.class);
                    // The pin_event string is passed on unchanged as the "event" extra.
                    intent.putExtra("event", result.getString("pin_event"));
                    pinLockLauncher.launch(intent);
                } else if (result.containsKey("font_scale")) {
                    SharedPreferences.Editor editor = Application.prefs.edit();
                    // A missing value is written as 2. While the fragment is resumed, the write
                    // fires onSharedPreferenceChanged, which sets needsRecreate and restarts the
                    // settings activity.
                    editor.putInt("font_scale", result.getInt("font_scale", 2));
                    editor.apply();
                }
            }
        });

        filterHomeTabs();

        SettingsActivity.bindSummary(findPreference("lang"));
        SettingsActivity.bindSummary(findPreference("dark_theme"));
        SettingsActivity.bindSummary(findPreference("home_tab"));
        SettingsActivity.bindSummary(findPreference("posts_video_filter"));

        // The first PIN summary tests whether pinCode is empty, while the launcher callback uses
        // isPinEnabled(). A null or empty pinCode shows "no".
        String pinCode = Account2.current.pinCode;
        int titleId = !TextUtils.isEmpty(pinCode) ? Strings.pin_code : Strings.no;
        Preference pinLockPreference = findPreference("set_pin_lock");
        pinLockPreference.setSummary(titleId);

        pinLockPreference.setOnPreferenceClickListener(preference -> {
            AppUtils.showDialog(preference.getContext(), new PinEventDialog());
            return true;
        });

        Preference fontScalePreference = findPreference("adjust_scale");
        // The font scale summary is set only here, at creation. Nothing else in this class updates
        // it.
        fontScalePreference.setSummary(getFontScaleLabel());

        fontScalePreference.setOnPreferenceClickListener(preference -> {
            AppUtils.showDialog(preference.getContext(), new GeneralSettingsDialog());
            return true;
        });

        Preference contentTabsPreference = findPreference("content_tabs");
        contentTabsPreference.setOnPreferenceClickListener(preference -> {
            AppUtils.showDialog(preference.getContext(), new ContentTabsDialog());
            return true;
        });

        Preference backButtonPreference = findPreference("back_button_action");
        backButtonPreference.setOnPreferenceClickListener(preference -> {
            AppUtils.showDialog(preference.getContext(), new SettingsBackButtonDialog());
            return true;
        });
    }

    /**
     * Runs only for restricted accounts. It removes the first localized messages label from the
     * entries and the first "messages" value from the entry values. Example: a five-item list
     * becomes four items in both arrays, and labels and values stay paired as long as the removed
     * pair sat at the same index.
     */
    public final void filterHomeTabs() {
        if (!MainActivity.restrictedAccount) return;
        ListPreference homeTabPref = (ListPreference) findPreference("home_tab");
        String[] openTabsDys = getResources().getStringArray(SettingsResourceIds.listHomeTab);
        List<String> tabsOptions = new ArrayList<>(Arrays.asList(openTabsDys));
        tabsOptions.remove(getString(Strings.messages));
        homeTabPref.setEntries(tabsOptions.toArray(new String[0]));

        String[] openTabsDysValues = getResources().getStringArray(SettingsResourceIds.listHomeTabValues);
        List<String> tabsOptionsValues = new ArrayList<>(Arrays.asList(openTabsDysValues));
        tabsOptionsValues.remove("messages");
        homeTabPref.setEntryValues(tabsOptionsValues.toArray(new String[0]));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered only while the fragment is resumed, so changes made while it
        // is paused are not applied here.
        Application.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        Application.prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    /**
     * Maps font_scale to a label id: 0 is maximum, 1 large, 2 default and 3 small. A missing key
     * reads as 2, and any other number also gives default. Example: a stored 5 shows the default
     * label.
     */
    public final int getFontScaleLabel() {
        int scaleIndex = Application.prefs.getInt("font_scale", 2);
        switch (scaleIndex) {
            case 0:
                return Strings.maximum;
            case 1:
                return Strings.large;
            case 2:
                return Strings.default_;
            case 3:
                return Strings.small;
        }
        return Strings.default_;
    }
}

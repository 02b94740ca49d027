/*
 * Builds the general settings screen from an XML preference resource and reacts when its values
 * change. onCreatePreferences fills in summaries and click handlers, and trims the home tab
 * choices when a PIN is enabled. onResume and onPause register and unregister the fragment as a
 * shared preference listener, so onSharedPreferenceChanged only runs while the screen is in the
 * foreground. Each handled change updates global application state and flags the main activity for
 * recreation, and some changes also refresh the settings activity's window.
 */
package unnamed;

import org.caldalia.vkvideoapp.R;

import android.os.Bundle;
import androidx.preference.PreferenceFragmentCompat;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.CollapsibleText;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.settings.SettingsActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

public class GeneralSettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created. Results go to a MultiCallbackAdapter with mode 25, and the
     * launcher is unregistered in onDestroy.
     */
    public final ActivityResultLauncher permissionLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiCallbackAdapter(25, this));

    @Override
    public final void onDestroy() {
        permissionLauncher.unregister();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Unregistering here pairs with the registration in onResume, so edits made while the
        // screen is hidden do not reach this listener.
        Application.prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Application.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        setPreferencesFromResource(R.xml.settings_general, rootKey);

        AppUtils.logScreen("GeneralSettingsFragment");

        requireActivity().setTitle(R.string.general);

        // Results posted to the parent fragment manager under this key go to a DelegatingCallback
        // with mode 26, and only while this fragment's lifecycle is at least started.
        getParentFragmentManager().setFragmentResultListener("GeneralSettingsFragment", this, new DelegatingCallback(26, this));

        Handler handler = MainThread.handler;
        // With a PIN enabled, the messages and liked options are removed. Labels are removed by
        // their localized string and values by their literal key, so both arrays must contain
        // these items for entries and values to stay paired index by index.
        if (Account2.current.isPinEnabled()) {
            ListPreference listHomeTab = (ListPreference) findPreference("home_tab");
            String[] listHomeTabEntries = getResources().getStringArray(R.array.listHomeTab);
            List<String> entriesList = new ArrayList<>(Arrays.asList(listHomeTabEntries));
            entriesList.remove(getString(R.string.messages));
            entriesList.remove(getString(R.string.liked));
            listHomeTab.setEntries(entriesList.toArray(new String[0]));

            String[] listHomeTabEntryValues = getResources().getStringArray(R.array.listHomeTabValues);
            List<String> entryValuesList = new ArrayList<>(Arrays.asList(listHomeTabEntryValues));
            entryValuesList.remove("messages");
            entryValuesList.remove("liked");
            listHomeTab.setEntryValues(entryValuesList.toArray(new String[0]));
        }

        // Binding happens after the home tab trimming, so with a PIN enabled it works on the
        // reduced entry list.
        SettingsActivity.bindSummary(findPreference("lang"));
        SettingsActivity.bindSummary(findPreference("dark_theme"));
        SettingsActivity.bindSummary(findPreference("home_tab"));
        SettingsActivity.bindSummary(findPreference("posts_video_filter"));

        // The summary shows pin_code when a PIN code string is set and _no when it is null or
        // empty.
        int summaryId = !TextUtils.isEmpty(Account2.current.pinCode) ? R.string.pin_code : R.string._no;
        Preference pinPreference = findPreference("set_pin_lock");
        pinPreference.setSummary(pinPreference.getContext().getString(summaryId));
        pinPreference.setOnPreferenceClickListener(new PinLockClickListener(29));

        Preference fontPreference = findPreference("adjust_scale");
        // A stored font_scale of 0, 1, 3 or 4 maps to maximum, large, normal or small. The default
        // of 2, and any other value, shows the default label. For example, a stored 3 gives the
        // normal summary.
        int value = Application.prefs.getInt("font_scale", 2);
        int fontScaleId;
        switch (value) {
            case 0: fontScaleId = R.string.maximum; break;
            case 1: fontScaleId = R.string.large; break;
            case 3: fontScaleId = R.string.normal; break;
            case 4: fontScaleId = R.string.small; break;
            default: fontScaleId = R.string.default_; break;
        }

        fontPreference.setSummary(fontPreference.getContext().getString(fontScaleId));
        fontPreference.setOnPreferenceClickListener(new FontScaleClickListener(29));

        // Content tabs and back button action get no summary here, only click listeners created
        // with mode 0.
        Preference contentTabs = findPreference("content_tabs");
        contentTabs.setOnPreferenceClickListener(new ContentTabsClickListener(0));

        Preference backButtonAction = findPreference("back_button_action");
        backButtonAction.setOnPreferenceClickListener(new BackButtonClickListener(0));
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // SharedPreferences can pass a null key when preferences are cleared, and requireActivity
        // below throws if the fragment is detached, so both cases return early.
        if (key == null || !this.isAdded()) {
            return;
        }

        switch (key) {
            case "lang":
                // The language defaults to en when unset, and the same value is stored in both
                // Application and MainThread.
                String lang = sharedPreferences.getString(key, "en");
                Application.language = lang;
                MainThread.lang = lang;

                LocaleHelper.update();
                // The cast below requires this fragment to be hosted by SettingsActivity, whose
                // window is refreshed through postDecorViewUpdate.
                MainActivity.needsRecreate = true;
                ((SettingsActivity) requireActivity()).postDecorViewUpdate();
                break;
            case "dark_theme":
                // The theme mode is stored as a string and parsed, with "0" as the default, so a
                // non-numeric stored value throws NumberFormatException. The theme is applied to
                // the application instance at once.
                Application.themeMode = Integer.parseInt(sharedPreferences.getString(key, "0"));
                MainActivity.needsRecreate = true;
                AppUtils.applyTheme(Application.instance);
                ((SettingsActivity) requireActivity()).postDecorViewUpdate();
                return;
            case "adapt_to_tv":
                Application.tvMode = sharedPreferences.getBoolean(key, true);
                // Drops the value held in CollapsibleText.paintLocal after the TV mode flag
                // changes, and logs the new mode as yes or no.
                CollapsibleText.paintLocal.remove();
                MainActivity.needsRecreate = true;
                AppUtils.logEvent("adaptToTV", Application.tvMode ? "yes" : "no");
                break;
            case "round_avatars":
                Application.roundAvatars = sharedPreferences.getBoolean(key, true);
                MainActivity.needsRecreate = true;
                break;
            case "font_scale":
                MainActivity.needsRecreate = true;
                ((SettingsActivity) requireActivity()).postDecorViewUpdate();
                break;
            case "home_tab":
            // These two keys change no global state and only need the main activity recreated.
            // Keys not listed fall through with no effect.
            case "posts_video_filter":
                MainActivity.needsRecreate = true;
                break;
        }
    }
}

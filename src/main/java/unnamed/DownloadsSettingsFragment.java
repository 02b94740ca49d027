/*
 * Shows the downloads preference screen and keeps it consistent with the download_manager
 * preference, whose values "0", "1" and "2" decide which related options are enabled. The enable
 * rules are applied once in onCreatePreferences and again in onSharedPreferenceChanged, which only
 * receives changes between onResume and onPause. startDownload requests storage permission where
 * needed and otherwise opens one of two path dialogs. The two launchers registered at construction
 * pass permission and activity results back through their callbacks.
 */
package unnamed;

import android.os.Bundle;
import androidx.preference.PreferenceFragmentCompat;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.preference.Preference;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.settings.SettingsActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class DownloadsSettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Registering in a field initializer puts registration before the fragment is created, which
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher folderPicker = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DelegatingCallback(20, this));
    public final ActivityResultLauncher permissionLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MultiCallbackAdapter(20, this));

    /**
     * Requests storage permission or shows a dialog; nothing here starts a download.
     */
    public static void startDownload(DownloadsSettingsFragment fragment) {
        Context ctx = fragment.requireContext();

        // Runtime permissions start at API 23, so the check runs only on 23 to 32; a result other
        // than 0 (PERMISSION_GRANTED) launches the request and returns, leaving the next step to
        // the launcher's callback.
        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33 && androidx.core.content.ContextCompat.checkSelfPermission(ctx, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            fragment.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
            return;
        }

        // With download_manager "1", DownloadPathDialog2 is shown; otherwise it is shown only when
        // a folder picker is supported, and DownloadsSettingsDialog is shown when it is not.
        if (!AppUtils.textEquals(Application.prefs.getString("download_manager", "0"), "1")) {
            if (!AppUtils.isFolderPickerSupported()) {
                AppUtils.showDialog(ctx, new DownloadsSettingsDialog());
                return;
            } else {
                AppUtils.showDialog(ctx, new DownloadPathDialog2());
                return;
            }
        }

        AppUtils.showDialog(ctx, new DownloadPathDialog2());
    }

    @Override
    public final void onDestroy() {
        // Both launchers are released here, pairing with their registration at construction.
        this.folderPicker.unregister();
        this.permissionLauncher.unregister();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        Application.prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Listening only while resumed means a change made while paused is not applied to these
        // options until onCreatePreferences runs again.
        Application.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(XmlResources.settings_downloads, rootKey);
        AppUtils.logScreen("DownloadsSettingsFragment");
        requireActivity().setTitle(StringResourceIds.downloads);
        // Results posted to the parent fragment manager under this key reach this fragment once it
        // is at least started.
        getParentFragmentManager().setFragmentResultListener("DownloadsSettingsFragment", this, new CallbackAdapter3(17, this));
        SettingsActivity.bindSummary(findPreference("download_manager"));
        SettingsActivity.bindSummary(findPreference("dpath"));
        SettingsActivity.bindSummary(findPreference("download_threads"));
        SettingsActivity.bindSummary(findPreference("simultaneous_downloads"));
        Preference pathPreference = findPreference("dpath");
        pathPreference.setOnPreferenceClickListener(new CallbackDispatcher(17, this));
        Preference fileManagerPreference = findPreference("file_manager");
        fileManagerPreference.setOnPreferenceClickListener(new FileManagerClickListener(26));
        Preference aboutPreference = findPreference("downloads_about");
        aboutPreference.setOnPreferenceClickListener(new TaskRunner(20, this));
        // These initial states must match onSharedPreferenceChanged: "2" disables the path and
        // Wi-Fi-only options, and any value other than "0" disables the stop, simultaneous and
        // threads options.
        if ("2".equals(Application.prefs.getString("download_manager", "0"))) {
            pathPreference.setEnabled(false);
            findPreference("download_wifi_only").setEnabled(false);
        }
        if (!"0".equals(Application.prefs.getString("download_manager", "0"))) {
            findPreference("stop_downloads").setEnabled(false);
            findPreference("simultaneous_downloads").setEnabled(false);
            findPreference("download_threads").setEnabled(false);
        }
        if (Build.VERSION.SDK_INT == 21) {
            findPreference("download_wifi_only").setVisible(false);
        }
    }

    public final void setDownloadPath(String path, boolean showToast) {
        findPreference("dpath").setSummary(path);
        if (showToast) {
            AppUtils.showToast(requireContext(), null, StringResourceIds.saved);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // key is null when preferences are cleared on newer Android versions, and isAdded guards
        // requireContext and getString, which throw on a detached fragment.
        if (key != null && isAdded()) {
            switch (key) {
                case "download_manager":
                    // parseInt throws NumberFormatException on a non-numeric value. Example: "1"
                    // leaves path and Wi-Fi-only enabled, disables the three options that need
                    // "0", and resets the path summary to the default directory without a toast.
                    int downloadManager = Integer.parseInt(sharedPreferences.getString(key, "0"));
                    findPreference("dpath").setEnabled(downloadManager != 2);
                    findPreference("download_wifi_only").setEnabled(downloadManager != 2);
                    findPreference("stop_downloads").setEnabled(downloadManager == 0);
                    findPreference("simultaneous_downloads").setEnabled(downloadManager == 0);
                    findPreference("download_threads").setEnabled(downloadManager == 0);
                    if (downloadManager == 1) {
                        setDownloadPath(DownloadsHelper.getDisplayPath(DownloadsHelper.getDefaultDirectory()), false);
                        return;
                    }
                    return;
                case "simultaneous_downloads":
                case "download_wifi_only":
                    DownloadsHelper.updateDownloads();
                    return;
                case "download_threads":
                    // Any change to download_threads opens an information dialog; nothing else is
                    // applied here.
                    AppUtils.showDialog(requireContext(), DialogBuilder.newInstance(0, null, getString(StringResourceIds.download_threads_info), false));
                    return;
                default:
                    return;
            }
        }
    }
}

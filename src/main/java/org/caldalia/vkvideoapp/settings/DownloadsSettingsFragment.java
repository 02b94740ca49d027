/*
 * Runs the downloads settings screen. It reacts to preference changes, runs the folder-picker and
 * storage-permission flows, and saves the chosen download path. A click on the path entry goes
 * through chooseDownloadLocation, which may first ask for storage permission and then shows a
 * location dialog. That dialog's result comes back to the listener set up in onCreatePreferences,
 * which opens the path dialog or the system folder picker, or falls back to the default path. Each
 * of these routes ends in saveDownloadPath, the only place here that writes "dpath".
 */
package org.caldalia.vkvideoapp.settings;

import android.Manifest;
import unnamed.DownloadsHelper;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import org.caldalia.vkvideoapp.Application;
import unnamed.TaskRunner;
import unnamed.AppUtils;

import unnamed.DownloadsSettingsDialog;
import unnamed.DownloadPathDialog;
import unnamed.DialogBuilder;
import unnamed.Strings;
import unnamed.XmlResources;
import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentResultListener;

/**
 * Downloads settings screen. It listens to Application.prefs only between k1 and f1, and it
 * takes dialog results posted under the request key "DownloadsSettingsFragment".
 */
public class DownloadsSettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Receives the system folder picker's result. A cancelled pick, or a result with no Uri, is
     * dropped without any feedback.
     */
    public final ActivityResultLauncher folderPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
        @Override
        public void onActivityResult(Object o) {
            handleResult((ActivityResult) o);
        }

        public void handleResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null && data.getData() != null) {
                    Context context = requireContext();
                    Uri uri = data.getData();
                    try {
                        // Taking persistable read and write access lets the app keep using the
                        // tree Uri after later launches. If the grant throws SecurityException,
                        // the path is not saved and only a toast is shown.
                        context.getContentResolver().takePersistableUriPermission(uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        showPickedFolder(uri);
                    } catch (SecurityException e) {
                        AppUtils.showToast(context, Strings.no_access_file_storage, null);
                    }
                }
            }
        }
    });

    /**
     * Asks for WRITE_EXTERNAL_STORAGE. A grant calls chooseDownloadLocation again, and its
     * permission check then passes. A denial leaves the screen as it was.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback() {
        @Override
        public void onActivityResult(Object o) {
            handlePermissionResult((Boolean) o);
        }

        public void handlePermissionResult(Boolean isGranted) {
            if (isGranted) chooseDownloadLocation();
        }
    });

    /**
     * Picks which location dialog to show. Download manager "1" always gets DownloadPathDialog.
     * Other modes get DownloadsSettingsDialog only when AppUtils.isFolderPickerSupported() is
     * false.
     */
    public final void chooseDownloadLocation() {
        Context context = requireContext();

        // The permission check applies only from API 23 up to, but not including, API 33. Every
        // other version goes straight to a dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            if (AppUtils.textEquals(Application.prefs.getString("download_manager", "0"), "1")) {
                AppUtils.showDialog(context, new DownloadPathDialog());
            } else if (!AppUtils.isFolderPickerSupported()) {
                AppUtils.showDialog(context, new DownloadsSettingsDialog());
            } else {
                AppUtils.showDialog(context, new DownloadPathDialog());
            }
        }
    }

    /**
     * Converts the granted tree Uri to a path for the "dpath" entry and stores it through
     * saveDownloadPath.
     */
    public final void showPickedFolder(Uri uri) {
        String path = DownloadsHelper.uriToPath(uri);
        // The preference is looked up only to get a context for the toast. saveDownloadPath sets
        // the summary itself.
        Preference preference = findPreference("dpath");
        saveDownloadPath(path);

        AppUtils.showToast(preference.getContext(), Strings.saved, null);
    }

    @Override
    public void onDestroy() {
        // Unregistering drops the two result callbacks that were registered when the fragment was
        // constructed.
        folderPickerLauncher.unregister();
        permissionLauncher.unregister();

        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key, or isAdded() being false, makes the change a no-op.
        if (key != null && isAdded()) {
            switch (key) {
                case "download_manager":
                    // The value is a numeric string, so a non-numeric value throws
                    // NumberFormatException. Mode 2 sets setEnabled(false) on the path and Wi-Fi entries,
                    // and only mode 0 keeps the three queue entries at setEnabled(true). Example:
                    // switching to "1" sets dpath and download_wifi_only to true and the queue
                    // entries to false.
                    int index = Integer.parseInt(sharedPreferences.getString(key, "0"));
                    if (index == 2) {
                        findPreference("dpath").setEnabled(false);
                        findPreference("download_wifi_only").setEnabled(false);
                    } else {
                        findPreference("dpath").setEnabled(true);
                        findPreference("download_wifi_only").setEnabled(true);
                    }
                    findPreference("stop_downloads").setEnabled(index == 0);
                    findPreference("simultaneous_downloads").setEnabled(index == 0);
                    findPreference("download_threads").setEnabled(index == 0);

                    // Mode 1 also resets the stored path to DownloadsHelper.getDefaultPath(). That
                    // write to "dpath" comes back into this listener, but no case handles that
                    // key, so it stops there.
                    if (index == 1) saveDownloadPath(DownloadsHelper.getDefaultPath());
                    break;

                case "download_threads":
                    // Any change to the thread count shows the info dialog, whatever value was
                    // chosen.
                    AppUtils.showDialog(requireContext(), DialogBuilder.newInstance(0, null, getString(Strings.download_threads_info), false));
                    break;

                case "simultaneous_downloads":
                case "download_wifi_only":
                    // Settings are reloaded on this thread before updateDownloads is queued on the
                    // TaskRunner, so the queued update can only start after the reload.
                    DownloadsHelper.reloadSettings();
                    TaskRunner.getInstance().execute(DownloadsHelper::updateDownloads);
                    break;
            }
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(XmlResources.settings_downloads, rootKey);

        AppUtils.logScreen("DownloadsSettingsFragment");
        requireActivity().setTitle(Strings.downloads);

        // The listener is bound to this fragment's lifecycle. Results are delivered only while the
        // fragment is at least started, and the listener is removed when the fragment is
        // destroyed.
        getParentFragmentManager().setFragmentResultListener("DownloadsSettingsFragment", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(String requestKey, Bundle result) {
                if (result.containsKey("download_location")) {
                    int index = result.getInt("download_location");
                    // A download_location of 0 opens the path dialog and 1 launches the system
                    // folder picker. Any other value stores the default path.
                    if (index == 0) {
                        AppUtils.showDialog(requireContext(), new DownloadPathDialog());
                    } else if (index == 1) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                            folderPickerLauncher.launch(intent);
                        } catch (Exception e) {
                            // ActivityNotFoundException means no app handles
                            // ACTION_OPEN_DOCUMENT_TREE. SecurityException means the app cannot
                            // start the one that does. Any other exception shows the generic
                            // message.
                            int error = e instanceof ActivityNotFoundException ? Strings.no_apps_perform_action :
                                    e instanceof SecurityException ? Strings.no_app_access_perform_action :
                                            Strings.unknown_error;
                            AppUtils.showToast(requireContext(), error, null);
                        }
                    } else {
                        saveDownloadPath(DownloadsHelper.getDefaultPath());
                    }

                } else if (result.containsKey("dpath_set")) {
                    // A "dpath_set" entry that holds null is saved as an empty string.
                    saveDownloadPath(result.getString("dpath_set", ""));
                }
            }
        });

        SettingsActivity.bindSummary(findPreference("download_manager"));
        SettingsActivity.bindSummary(findPreference("dpath"));
        SettingsActivity.bindSummary(findPreference("download_threads"));
        SettingsActivity.bindSummary(findPreference("simultaneous_downloads"));

        Preference downloadLocationPreference = findPreference("dpath");
        downloadLocationPreference.setOnPreferenceClickListener(preference -> {
            chooseDownloadLocation();
            return true;
        });

        Preference fileManagerPreference = findPreference("file_manager");
        fileManagerPreference.setOnPreferenceClickListener(preference -> {
            AppUtils.openFileManager(preference.getContext());
            return true;
        });

        Preference downloadsAboutPreference = findPreference("downloads_about");
        downloadsAboutPreference.setOnPreferenceClickListener(preference -> {
            AppUtils.showDialog(preference.getContext(),
                    DialogBuilder.newInstance(0, getString(Strings.download_about_title), getString(Strings.download_about_info), true));
            return true;
        });

        // These lines set the entries for the stored value, because the listener only sees later
        // changes. A value of "2" disables the path and Wi-Fi entries, and any value other than
        // "0" disables the three queue entries. Example: with "1" stored, only the queue entries
        // start disabled.
        if ("2".equals(Application.prefs.getString("download_manager", "0"))) {
            downloadLocationPreference.setEnabled(false);
            findPreference("download_wifi_only").setEnabled(false);
        }
        if (!"0".equals(Application.prefs.getString("download_manager", "0"))) {
            findPreference("stop_downloads").setEnabled(false);
            findPreference("simultaneous_downloads").setEnabled(false);
            findPreference("download_threads").setEnabled(false);
        }

        // Only API 21 itself hides the Wi-Fi-only entry; API 22 still shows it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            findPreference("download_wifi_only").setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered only while the fragment is resumed. Preference writes made
        // while it is paused do not update the entries here.
        Application.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        Application.prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    /**
     * Calls DownloadsHelper.onPathChanged only when the path differs from the stored one, which
     * reads as empty when nothing is stored. It always rewrites "dpath", removes "upath"
     * (putString with null removes the key) and refreshes the summary. Example: if "/a" is stored
     * and "/a" is saved again, onPathChanged is skipped but "upath" is still cleared.
     */
    public final void saveDownloadPath(String path) {
        if (!Application.prefs.getString("dpath", "").equals(path)) {
            DownloadsHelper.onPathChanged();
        }
        Application.prefs.edit().putString("dpath", path).putString("upath", null).apply();
        findPreference("dpath").setSummary(path);
    }
}

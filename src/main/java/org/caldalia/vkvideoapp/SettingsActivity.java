/*
 * Hosts the settings screen. The activity shows a preference fragment and listens to the shared
 * preferences. When a value changes, it copies the new value into static fields on Application,
 * raises MainActivity.needsRecreate, or restarts download and history work. The nested fragment
 * builds the preference list, keeps summaries in step with stored values, and opens dialogs for
 * settings that need more than a list. The fragment also reacts to fragment results posted under
 * the key "SettingsFragment", one of which the activity posts when the download manager changes.
 * One activity-result launcher serves both the folder picker and the PIN screen, and its callback
 * tells them apart by the extras returned.
 */
package org.caldalia.vkvideoapp;

import android.content.ActivityNotFoundException;
import unnamed.DownloadsHelper;
import unnamed.AppUtils;
import unnamed.TaskRunner;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AboutAppDialog;
import unnamed.AlbumCache;
import unnamed.VideoAlbumsFragment3;
import unnamed.SettingsBackButtonDialog;
import unnamed.ContentTabsDialog;
import org.caldalia.vkvideoapp.TextHelper;
import unnamed.DownloadsSettingsDialog;
import unnamed.ExternalPlayerDialog;
import unnamed.FeatureFlags;
import unnamed.DownloadPathDialog;
import unnamed.GeneralSettingsDialog;
import unnamed.DialogBuilder;
import unnamed.Layouts;
import unnamed.LocaleHelper;
import unnamed.Account2;
import unnamed.PinEventDialog;
import unnamed.ProxyDialog;
import unnamed.SettingsResourceIds;
import unnamed.Strings;
import unnamed.VideoHistoryStore;
import unnamed.VideoHistoryFragment;
import unnamed.SettingsVideoSortDialog;
import unnamed.VideoViewTypeDialog;
import unnamed.ViewIds;
import unnamed.XmlResources;

/**
 * The activity is registered as a preference listener only between onCreate and onDestroy, so
 * changes saved while it is gone are not handled here.
 */
public class SettingsActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

   /*
        Bind preference summaries
    */
    public static void bindPreference(Preference preference) {
        // Only delegates to applySummary, so both entry points behave the same.
        applySummary(preference);
    }

    /**
     * Replaces any change listener the preference already had. The preference must store a String,
     * because the current value is read with getString (default "") and pushed through
     * summaryUpdater, so the summary is right before the user touches it.
     */
    public static void applySummary(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(summaryUpdater);
        // Trigger the listener immediately with the preference's current value.
        summaryUpdater.onPreferenceChange(preference, PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), ""));
    }

    // update summary (string)
    public static final Preference.OnPreferenceChangeListener summaryUpdater = (preference, value) -> {
        // Returning true lets the new value be saved. The summary is recomputed from the incoming
        // value, not the stored one, because this runs before the save.
        String stringValue = value.toString();
        if (preference instanceof ListPreference listPreference) {
            // A ListPreference shows the label paired with its value. For example, with entries
            // {"Light","Dark"} and values {"0","1"}, the value "1" gives index 1 and summary
            // "Dark". An unknown value gives -1 and clears the summary to null.
            int prefIndex = listPreference.findIndexOfValue(stringValue);
            preference.setSummary(prefIndex >= 0
                    ? listPreference.getEntries()[prefIndex] : null);
        } else {
            // Non-list preferences show the raw stored text as their summary.
            preference.setSummary(stringValue);
        }
        return true;
    };

    // recreate activity
    private void recreateDelayed() {
        // Posting recreate to the main looper with a 1 ms delay lets the current preference
        // callback finish before the activity is torn down and rebuilt.
        new Handler(getMainLooper()).postDelayed(this::recreate, 1);
    }

   /*
        Activity methods
    */
    @Override
    public void attachBaseContext(Context base) {
        // Every resource lookup in this activity, including the title and strings, goes through
        // the context returned by LocaleHelper.wrap.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just closes this screen. Returning true marks the event as handled.
        finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.activity_settings);
        setTitle(Strings.settings);
        // The window is set up after setContentView, so the layout already exists when AppUtils
        // adjusts it.
        AppUtils.setupWindow(getWindow());

        Toolbar toolbar = findViewById(ViewIds.toolbar);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // On recreation the FragmentManager restores the existing SettingsFragment itself, so it
        // is only added on a fresh start. Otherwise two copies would be stacked.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ViewIds.pref_content, new SettingsFragment())
                    .commit();
        }

        // Paired with the unregister call in onDestroy, so a destroyed activity is never called
        // back.
        Application.prefs.registerOnSharedPreferenceChangeListener(this);

    }

    @Override
    public void onDestroy() {
        Application.prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

   /*
        Listener
    */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // only react while the settings fragment is active
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Only SettingsFragment instances matter here. Other fragments are skipped.
            if (!(fragment instanceof SettingsFragment)) {
                continue;
            }
            // If a SettingsFragment exists but is not attached, the change is ignored. If no
            // SettingsFragment is found at all, the loop ends and the change is still handled.
            if (!fragment.isAdded()) {
                return;
            }
            break;
        }

        switch (key) {
            case "dark_theme" -> {
                // Only the theme is applied here. Open screens pick it up through the recreate
                // flag.
                AppUtils.applyTheme(Application.instance);
                MainActivity.needsRecreate = true;
            }
            case "round_avatars" -> {
                Application.roundAvatars = sharedPreferences.getBoolean(key, true);
                MainActivity.needsRecreate = true;
            }
            case "simultaneous_downloads" -> {
                // Download settings are reloaded before updateDownloads is queued, so the queued
                // run sees the new limit.
                DownloadsHelper.reloadSettings();
                TaskRunner.getInstance().execute(DownloadsHelper::updateDownloads);
            }
            case "pip_mode" -> Application.pipMode = sharedPreferences.getBoolean(key, true);
            case "lang" -> {
                // "lang" is the one case that both applies a setting app-wide and recreates this
                // screen at once, since all its own labels depend on the language.
                AppUtils.applyLanguage(sharedPreferences.getString(key, "en"));
                MainActivity.needsRecreate = true;
                recreateDelayed();
            }
            case "adapt_to_tv" -> {
                Application.tvMode = sharedPreferences.getBoolean(key, true);
                // Text paints are rebuilt because TV mode changes text sizing. The crash-report
                // key records the new mode as "yes" or "no".
                TextHelper.initTextPaint(true);
                MainActivity.needsRecreate = true;
                AppUtils.setCustomKey("adaptToTV", Application.tvMode ? "yes" : "no");
            }
            case "posts_video_filter", "home_tab", "suggestion_threshold", "history_highlight" ->
                    MainActivity.needsRecreate = true;
            case "image_cache" -> {
                // Any change of cache choice also empties both Glide caches.
                Application.imageCache = sharedPreferences.getString(key, "0");
                clearImageCache();
            }
            case "image_quality" -> {
                // The stored string is parsed to an int, with "1" as the default when the key is
                // missing.
                Application.imageQuality = Integer.parseInt(sharedPreferences.getString(key, "1"));
                clearImageCache();
                MainActivity.needsRecreate = true;
            }
            case "search_history" -> MainActivity.needsRecreate = true;
            case "video_history" -> {
                MainActivity.needsRecreate = true;
                Application.videoHistory = sharedPreferences.getBoolean(key, true);
            }
            case "albums_history" -> {
                MainActivity.needsRecreate = true;
                Application.albumsHistory = sharedPreferences.getBoolean(key, true);
            }
            case "chromecast_support" -> {
                // Turning cast support on only needs MainActivity rebuilt. Turning it off releases
                // the cast session right away.
                if (sharedPreferences.getBoolean(key, true)) {
                    MainActivity.needsRecreate = true;
                } else {
                    AppUtils.releaseCast(true);
                }
            }
            case "font_scale" -> {
                MainActivity.needsRecreate = true;
                // The new scale is applied by recreating this activity as well as flagging
                // MainActivity.
                recreateDelayed();
            }
            case "fullscreen_cutout" ->
                    Application.fullscreenCutout = sharedPreferences.getBoolean(key, true);
            case "download_wifi_only" -> {
                DownloadsHelper.reloadSettings();
                TaskRunner.getInstance().execute(DownloadsHelper::updateDownloads);
            }
            case "resume_playback" ->
                    TaskRunner.getInstance().execute(() -> VideoHistoryStore.getInstance().resetPlaybackPositions());
            case "double_tap_seek" ->
                    Application.doubleTapSeek = Integer.parseInt(sharedPreferences.getString(key, "10"));
            case "restore_brightness" -> {
                Application.restoreBrightness = sharedPreferences.getBoolean(key, true);
                // Storing -1 as player_brightness drops the saved brightness whenever this option
                // is toggled.
                sharedPreferences.edit().putInt("player_brightness", -1).apply();
            }
            case "enable_swipe_control" ->
                    Application.swipeControl = sharedPreferences.getBoolean(key, true);
            // Storing 0 as player_scale clears the saved scale each time keep_scale changes.
            case "keep_scale" -> sharedPreferences.edit().putInt("player_scale", 0).apply();
            case "download_manager" -> {
                // The new manager value is posted as a fragment result under the key
                // "download_manager". SettingsFragment's result listener then enables or disables
                // the related preferences.
                Bundle bundle = new Bundle();
                bundle.putString(key, sharedPreferences.getString(key, "0"));
                getSupportFragmentManager().setFragmentResult("SettingsFragment", bundle);
            }
            // The info dialog is shown after every change of the thread count, not only the first.
            case "download_threads" -> AppUtils.showDialog(SettingsActivity.this, DialogBuilder.newInstance(0, null, getString(Strings.download_threads_info), false));
        }

    }

    /*
        Clear glide cache
    */
    public final void clearImageCache() {
        // Glide only allows disk clearing off the main thread, so that step runs as a submitted
        // task. The memory cache is cleared afterwards in the task's result callback.
        TaskRunner.getInstance().submitTask(() -> {
            Glide.get(Application.instance).clearDiskCache();
            return null;
        }, result -> Glide.get(Application.instance).clearMemory());
    }

   /*
        Settings Fragment
    */
    public static class SettingsFragment extends PreferenceFragmentCompat {
        /**
         * Used for two different launches: the document-tree folder picker and PinLockActivity.
         * Its callback checks for the "pin_changed" extra first to tell them apart.
         */
        public final ActivityResultLauncher<Intent> folderPickerLauncher;
        public final ActivityResultLauncher<String> storagePermissionLauncher;

        public SettingsFragment() {
            // Launchers are registered in the constructor because registerForActivityResult must
            // be called before the fragment is created.
            folderPickerLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // A cancelled result or a result without data is ignored, and nothing is
                        // saved.
                        if (result.getResultCode() != RESULT_OK) return;
                        Context ctx = requireContext();
                        Intent data = result.getData();
                        if (data == null) return;
                        if (data.hasExtra("pin_changed")) {
                            Preference p = findPreference("set_pin_lock");
                            // After the PIN screen, the summary is read from isPinEnabled. The
                            // extra "message" is shown as a toast only when it holds a positive
                            // resource id.
                            p.setSummary(Account2.current.isPinEnabled() ? Strings.pin_code : Strings.no);
                            int msg = data.getIntExtra("message", 0);
                            if (msg > 0) AppUtils.showToast(ctx, msg, null);
                        } else if (data.getData() != null) {
                            Uri pickedUri = data.getData();
                            try {
                                // Taking a persistable read and write grant keeps access to the
                                // picked tree after restarts. If the grant is refused, a
                                // SecurityException skips saving the folder and shows a toast
                                // instead.
                                ctx.getContentResolver().takePersistableUriPermission(
                                        pickedUri,
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                );
                                applyPickedFolder(pickedUri);
                            } catch (SecurityException e) {
                                AppUtils.showToast(ctx, Strings.no_access_file_storage, null);
                            }
                        }
                    }
            );
            storagePermissionLauncher = registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    isGranted -> {
                        // When permission is granted, selectDownloadDestination is re-run and now
                        // passes its permission check. A denial does nothing.
                        if (isGranted) {
                            selectDownloadDestination();
                        }
                    }
            );
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Result listeners are registered in onCreate, so results posted while the fragment is
            // not started are delivered once it reaches STARTED.
            registerResultListeners();
        }

        @Override
        public void onDestroy() {
            folderPickerLauncher.unregister();
            storagePermissionLauncher.unregister();
            super.onDestroy();
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(XmlResources.settings, rootKey);
            // The home tab list is filtered before "home_tab" is bound, so its first summary is
            // looked up in the filtered values.
            filterHomeTabs();

            bindPreference(findPreference("lang"));
            bindPreference(findPreference("dark_theme"));
            bindPreference(findPreference("home_tab"));
            bindPreference(findPreference("posts_video_filter"));
            bindPreference(findPreference("image_cache"));
            bindPreference(findPreference("image_quality"));
            bindPreference(findPreference("download_manager"));
            bindPreference(findPreference("dpath"));
            bindPreference(findPreference("vq"));
            bindPreference(findPreference("external_player"));
            bindPreference(findPreference("double_tap_seek"));
            bindPreference(findPreference("player_control_timeout"));
            bindPreference(findPreference("sub_settings"));
            bindPreference(findPreference("download_threads"));
            bindPreference(findPreference("simultaneous_downloads"));

            Preference dpath = findPreference("dpath");
            // Manager "2" disables the path and Wi-Fi options. Any manager other than "0" also
            // disables the stop, simultaneous and thread options. So "1" keeps the path enabled,
            // and "0" enables everything. The result listener applies the same rule when the value
            // changes.
            if ("2".equals(Application.prefs.getString("download_manager", "0"))) {
                dpath.setEnabled(false);
                findPreference("download_wifi_only").setEnabled(false);
            }
            if (!"0".equals(Application.prefs.getString("download_manager", "0"))) {
                findPreference("stop_downloads").setEnabled(false);
                findPreference("simultaneous_downloads").setEnabled(false);
                findPreference("download_threads").setEnabled(false);
            }
            // hide wifi-only option on API 21
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                findPreference("download_wifi_only").setVisible(false);
            }

            dpath.setOnPreferenceClickListener(preference -> {
                selectDownloadDestination();
                return true;
            });

            findPreference("clear_search_history").setOnPreferenceClickListener(preference -> {
                // The authority and mode passed here must match those the suggestion provider was
                // set up with, or clearHistory targets a different store.
                new SearchRecentSuggestions(preference.getContext(),
                        "org.caldalia.vkvideoapp.SearchSuggestionProvider", 1)
                        .clearHistory();
                AppUtils.showToast(preference.getContext(), Strings.history_deleted, null);
                return true;
            });

            findPreference("clear_video_history").setOnPreferenceClickListener(preference -> {
                // The toast and recreate flag are set before the background clear finishes.
                // Afterwards the fragment found by id 32 is refreshed, but only if it exists.
                MainActivity.needsRecreate = true;
                AppUtils.showToast(preference.getContext(), Strings.history_deleted, null);
                TaskRunner.getInstance().submitTask(() -> {
                    VideoHistoryStore.getInstance().clearHistory();
                    return true;
                }, result -> {
                    VideoHistoryFragment fragment = (VideoHistoryFragment) AppUtils.findFragment(32);
                    if (fragment != null) {
                        fragment.refresh();
                    }
                });
                return true;
            });

            findPreference("clear_albums_history").setOnPreferenceClickListener(preference -> {
                // Same flow as video history: AlbumCache is cleared in the background, then the
                // fragment found by id 34 is refreshed if present.
                MainActivity.needsRecreate = true;
                AppUtils.showToast(preference.getContext(), Strings.history_deleted, null);
                TaskRunner.getInstance().submitTask(() -> {
                    AlbumCache.getInstance().clearHistory();
                    return true;
                }, result -> {
                    VideoAlbumsFragment3 fragment = (VideoAlbumsFragment3) AppUtils.findFragment(34);
                    if (fragment != null) {
                        fragment.refresh();
                    }
                });
                return true;
            });

            // The initial PIN summary comes from whether pinCode is non-empty. Later updates come
            // from isPinEnabled in the launcher callback.
            int pinLock = !TextUtils.isEmpty(Account2.current.pinCode) ? Strings.pin_code : Strings.no;
            Preference setPinLock = findPreference("set_pin_lock");
            setPinLock.setSummary(pinLock);
            setPinLock.setOnPreferenceClickListener(preference -> {
                AppUtils.showDialog(preference.getContext(), new PinEventDialog());
                return true;
            });

            findPreference("content_tabs").setOnPreferenceClickListener(preference -> {
                AppUtils.showDialog(preference.getContext(), new ContentTabsDialog());
                return true;
            });

            findPreference("video_sort").setOnPreferenceClickListener(preference -> {
                AppUtils.showDialog(preference.getContext(), new SettingsVideoSortDialog());
                return true;
            });

            findPreference("video_view_type").setOnPreferenceClickListener(preference -> {
                AppUtils.showDialog(preference.getContext(), new VideoViewTypeDialog());
                return true;
            });

            Preference adjustScale = findPreference("adjust_scale");
            // The summary is computed once here. A new font scale shows up because the activity
            // recreates itself on "font_scale".
            adjustScale.setSummary(getFontScaleLabel());
            adjustScale.setOnPreferenceClickListener(preference -> {
                AppUtils.showDialog(preference.getContext(), new GeneralSettingsDialog());
                return true;
            });

            findPreference("show_swipe_control").setOnPreferenceClickListener(preference -> {
                AppUtils.showDialog(preference.getContext(), DialogBuilder.newInstance(Layouts.dialog_swipe_faq, getString(Strings.swipe_control), null, false));
                return true;
            });

            findPreference("dlna_about").setOnPreferenceClickListener(preference -> {
                AppUtils.showDialog(preference.getContext(), DialogBuilder.newInstance(0, getString(Strings.dlna_help_title), getString(Strings.dlna_help_text), true));
                return true;
            });

            findPreference("downloads_about").setOnPreferenceClickListener(preference -> {
                AppUtils.showDialog(preference.getContext(), DialogBuilder.newInstance(0, getString(Strings.download_about_title), getString(Strings.download_about_info), true));
                return true;
            });

            findPreference("proxy").setOnPreferenceClickListener(preference -> {
                AppUtils.showDialog(preference.getContext(), new ProxyDialog());
                return true;
            });

            findPreference("terms_of_use").setOnPreferenceClickListener(preference -> {
                AppUtils.openUrl(preference.getContext(), getString(Strings.app_terms_url), null, false);
                return true;
            });

            findPreference("privacy_policy").setOnPreferenceClickListener(preference -> {
                AppUtils.openUrl(preference.getContext(), getString(Strings.app_policy_url), null, false);
                return true;
            });

            // The privacy options entry is made visible only here. That happens when adFreeMode is
            // 0, the region flag is off, a consent form is available, and the consent status
            // equals 3.
            if (Application.adFreeMode == 0 && !Application.adFreeRegion) {
                ConsentInformation consentForm = UserMessagingPlatform.getConsentInformation(requireContext());
                if (consentForm.isConsentFormAvailable() && consentForm.getConsentStatus() == 3) {
                    Preference privacyOptions = findPreference("privacy_options");
                    privacyOptions.setVisible(true);

                    privacyOptions.setOnPreferenceClickListener(preference -> {
                        UserMessagingPlatform.showPrivacyOptionsForm(requireActivity(), error -> {
                            if (error != null) {
                                // A form error is shown as raw message text, which is why the
                                // resource id passed is 0. Success only flags MainActivity.
                                AppUtils.showToast(requireContext(), 0, error.getMessage());
                            } else {
                                MainActivity.needsRecreate = true;
                            }
                        });
                        return true;
                    });
                }
            }

            findPreference("feedback").setOnPreferenceClickListener(preference -> {

                String osVersion = String.valueOf(Build.VERSION.SDK_INT);
                String device = Build.DEVICE;
                String model = Build.MODEL;
                String appVersion = "2.17.5";

                // adFreeMode 2, 3 and 4 append "(AdFree)", "(Premium)" and "(Subscription)"; any
                // other mode appends nothing. " [VKID]" is added after that for restricted
                // accounts. For example, mode 3 on a restricted account gives "2.17.5 (Premium)
                // [VKID]".
                if (Application.adFreeMode == 2) {
                    appVersion += " (AdFree)";
                } else if (Application.adFreeMode == 3) {
                    appVersion += " (Premium)";
                } else if (Application.adFreeMode == 4) {
                    appVersion += " (Subscription)";
                }

                String emailBody =
                        "\n\n------------------------\nApp version: " + (MainActivity.restrictedAccount ? appVersion + " [VKID]" : appVersion) + "\n" +
                                "Android API: " + osVersion + "\n" +
                                "Device: " + device + "\n" +
                                "Model: " + model;

                // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps. The
                // recipient, subject and body travel as extras.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(Strings.app_mail)});
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(Strings.feedback) + ": " + getString(Strings.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, emailBody);

                try {
                    startActivity(Intent.createChooser(intent, getString(Strings.feedback)));
                } catch (Exception e) {
                    // Launch failures are mapped to a message: no matching app, a missing
                    // permission, or any other error.
                    int message = e instanceof ActivityNotFoundException ? Strings.no_apps_perform_action :
                            (e instanceof SecurityException ? Strings.no_app_access_perform_action : Strings.unknown_error);
                    AppUtils.showToast(preference.getContext(), message, null);
                }

                return true;
            });

            findPreference("about_app").setOnPreferenceClickListener(preference -> {
                AppUtils.showDialog(preference.getContext(), new AboutAppDialog());
                return true;
            });

            findPreference("back_button_action").setOnPreferenceClickListener(preference -> {
                AppUtils.showDialog(preference.getContext(), new SettingsBackButtonDialog());
                return true;
            });

            findPreference("file_manager").setOnPreferenceClickListener(preference -> {
                AppUtils.openFileManager(preference.getContext());
                return true;
            });

            // This listener replaces summaryUpdater, which bindPreference set earlier, so it
            // recomputes the summary itself. Value 0 removes the stored "video_player", a value
            // above 2 opens ExternalPlayerDialog, and 1 or 2 only update the summary.
            findPreference("external_player").setOnPreferenceChangeListener((preference, value) -> {
                String stringValue = value.toString();
                int externalPlayer = Integer.parseInt(stringValue);
                if (externalPlayer == 0) {
                    Application.prefs.edit().remove("video_player").apply();
                } else if (externalPlayer > 2) {
                    AppUtils.showDialog(preference.getContext(), new ExternalPlayerDialog());
                }
                ListPreference listPreference = (ListPreference) preference;
                int prefIndex = listPreference.findIndexOfValue(stringValue);
                preference.setSummary(prefIndex >= 0
                        ? listPreference.getEntries()[prefIndex] : null);
                return true;
            });

            // Picture-in-picture needs API 26, and display cutout handling needs API 28. Below
            // those levels the switches are hidden.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                findPreference("pip_mode").setVisible(false);
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                findPreference("fullscreen_cutout").setVisible(false);
            }

            // The cast switch is hidden whenever AppUtils reports cast as unavailable.
            if (!AppUtils.isCastAvailable()) {
                findPreference("chromecast_support").setVisible(false);
            }

        }

        public final void filterHomeTabs() {
            // Entries and values are paired by index. Each list drops its first "messages" item:
            // the label by its localized text, the value by the literal "messages". So the two
            // must sit at the same position. Nothing changes for accounts that are not restricted.
            if (MainActivity.restrictedAccount) {
                ListPreference pref = findPreference("home_tab");
                String[] entries = getResources().getStringArray(SettingsResourceIds.listHomeTab);
                List<String> entriesList = new ArrayList<>(Arrays.asList(entries));
                entriesList.remove(getString(Strings.messages));
                pref.setEntries(entriesList.toArray(new String[0]));
                String[] values = getResources().getStringArray(SettingsResourceIds.listHomeTabValues);
                List<String> valuesList = new ArrayList<>(Arrays.asList(values));
                valuesList.remove("messages");
                pref.setEntryValues(valuesList.toArray(new String[0]));
            }
        }

        public final int getFontScaleLabel() {
            // Stored scale 0 maps to maximum, 1 to large, and 3 to small. Both 2, which is the
            // default, and any other number map to the default label.
            return switch (Application.prefs.getInt("font_scale", 2)) {
                case 0 -> Strings.maximum;
                case 1 -> Strings.large;
                case 3 -> Strings.small;
                default -> Strings.default_;
            };
        }

        public final void saveDownloadPath(String downloadPath) {

            // The old path is compared before overwriting it, so onPathChanged fires only on a
            // real change. Setting the same path twice triggers it once.
            if (!Application.prefs.getString("dpath", "").equals(downloadPath)) {
                DownloadsHelper.onPathChanged();
            }

            // Writing null for "upath" removes that key, so every new download path also clears
            // it.
            Application.prefs.edit().putString("dpath", downloadPath)
                    .putString("upath", null).apply();
            findPreference("dpath").setSummary(downloadPath);
        }

        public final void registerResultListeners() {

            // Results are read from the parent FragmentManager, which is the activity's own
            // support manager. That is the one the activity posts "download_manager" to.
            getParentFragmentManager().setFragmentResultListener("SettingsFragment", this,
                    new FragmentResultListener() {
                        @Override
                        public void onFragmentResult(String key, Bundle bundle) {
                            Context ctx = requireContext();

                            if (bundle.containsKey("download_location")) {
                                int selected = bundle.getInt("download_location");

                                // Location 0 opens DownloadPathDialog, and 1 starts the system
                                // folder picker, whose result is handled by the launcher callback.
                                // Any other value falls back to DownloadsHelper's default path.
                                if (selected == 0) {
                                    AppUtils.showDialog(ctx, new DownloadPathDialog());
                                } else if (selected == 1) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                                        folderPickerLauncher.launch(intent);
                                    } catch (Exception e) {
                                        int message = e instanceof ActivityNotFoundException ? Strings.no_apps_perform_action :
                                                (e instanceof SecurityException ? Strings.no_app_access_perform_action : Strings.unknown_error);
                                        AppUtils.showToast(ctx, message, null);
                                    }
                                } else {
                                    saveDownloadPath(DownloadsHelper.getDefaultPath());
                                }

                            } else if (bundle.containsKey("dpath_set")) {
                                String path = bundle.getString("dpath_set", "");
                                saveDownloadPath(path);

                            } else if (bundle.containsKey("download_manager")) {
                                // The value is parsed from the posted string and drives the same
                                // enable rules as onCreatePreferences. Choosing manager 1 also
                                // resets the path to the default.
                                int selected = Integer.parseInt(bundle.getString("download_manager", "0"));
                                findPreference("dpath").setEnabled(selected != 2);
                                findPreference("download_wifi_only").setEnabled(selected != 2);
                                findPreference("stop_downloads").setEnabled(selected == 0);
                                findPreference("simultaneous_downloads").setEnabled(selected == 0);
                                findPreference("download_threads").setEnabled(selected == 0);
                                if (selected == 1) {
                                    saveDownloadPath(DownloadsHelper.getDefaultPath());
                                }
                            } else if (bundle.containsKey("pin_event")) {
                                // The PIN screen is launched through the shared launcher, so its
                                // result arrives in the callback's "pin_changed" branch.
                                Intent intent = new Intent(ctx, PinLockActivity.class);
                                intent.putExtra("event", bundle.getString("pin_event"));
                                folderPickerLauncher.launch(intent);
                            } else if (bundle.containsKey("font_scale")) {
                                // Saving the scale fires the activity's "font_scale" case, which
                                // recreates the screen with the new size.
                                SharedPreferences.Editor editor = Application.prefs.edit();
                                editor.putInt("font_scale", bundle.getInt("font_scale", 2));
                                editor.apply();
                            }
                        }
                    });

        }

        public final void selectDownloadDestination() {
            Context ctx = requireContext();

            // WRITE_EXTERNAL_STORAGE is requested at runtime on API 23-32
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    && ContextCompat.checkSelfPermission(ctx, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                // On API 23–32, without write permission the method stops after asking for it. The
                // permission launcher's callback calls this method again when permission is
                // granted.
                storagePermissionLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }

            String downloadManager = Application.prefs.getString("download_manager", "0");
            // Manager "1" always gets DownloadPathDialog. Other managers get
            // DownloadsSettingsDialog when the folder picker is unsupported, and
            // DownloadPathDialog otherwise.
            if (AppUtils.textEquals(downloadManager, "1")) {
                AppUtils.showDialog(ctx, new DownloadPathDialog());
            } else {
                if (!AppUtils.isFolderPickerSupported()) {
                    AppUtils.showDialog(ctx, new DownloadsSettingsDialog());
                } else {
                    AppUtils.showDialog(ctx, new DownloadPathDialog());
                }
            }
        }

        /**
         * The display path is stored, then the summary and a toast are updated. The picked URI
         * is turned into a display path by DownloadsHelper.
         */
        public final void applyPickedFolder(Uri uri) {
            // saveDownloadPath stores the converted path and already sets the summary. The extra
            // setSummary and the "saved" toast follow it.
            String downloadPath = DownloadsHelper.uriToPath(uri);
            saveDownloadPath(downloadPath);
            Preference dpath = findPreference("dpath");
            dpath.setSummary(downloadPath);
            AppUtils.showToast(dpath.getContext(), Strings.saved, null);
        }
    }

}

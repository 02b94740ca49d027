/*
 * Drives the app's settings screens under Robolectric. The tests check that each settings page
 * opens with its preferences and that the download-location preference shows a folder and keeps a
 * picked one. They also check that the theme, history and bookmark-tab switches change the main
 * screen built afterwards, and that settings exported to a file come back on import. Each test
 * starts from the signed-in account written by signIn. Most launch AuthActivity so it hands over
 * to MainActivity, then follow the drawer's settings item into SettingsActivity. Work is posted to
 * the paused main looper or done on other threads, so each click is followed by an idle, and
 * asynchronous results are polled with waitFor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.settings.SettingsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The settings pages, and the backup and restore of settings. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsSettingsTest {

    @Before
    public void signIn() {
        // Before each test, stores account 1 with its token, so that screens needing a signed-in
        // user find one.
        Account2 account = new Account2();
        account.userId = 1;
        account.accessToken = "token-user-1";
        account.save(true);
        // commit() writes synchronously, so the value is in place before any activity is built.
        AccountStore.getInstance().primary.edit().putString("auth", "1").commit();
        Application.prefs.edit().putInt("old_auth", 1).commit();
    }

    /**
     * Polls the condition up to 200 times, idling the main looper and sleeping 25 ms each round,
     * which is about 5 s at most. It returns quietly on timeout and leaves the caller's assertion
     * to fail.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // Runs the tasks that other threads posted to the paused main looper; without this
            // they would never run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle runs the callbacks posted in the same step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everySettingsPageOpensWithItsPreferences() {
        // setup() takes the activity through create, start, resume and making it visible.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The top-level list sits in pref_content, and each page opened from it replaces it in
        // that same container.
        PreferenceFragmentCompat main = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(IdRes.pref_content);
        PreferenceScreen pages = main.getPreferenceScreen();
        // Visits every entry of the top list by index; this relies on the list being back on
        // screen before the next entry is clicked.
        for (int i = 0; i < pages.getPreferenceCount(); i++) {
            String key = pages.getPreference(i).getKey();
            // The click starts a fragment transaction, and the idle lets it commit so that the new
            // page can be found.
            pages.getPreference(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = activity.getSupportFragmentManager().findFragmentById(IdRes.pref_content);
            // The preference key is the assertion message, so a failure names the page that did
            // not open.
            assertTrue(key, page != main && page instanceof PreferenceFragmentCompat);
            assertTrue(key, ((PreferenceFragmentCompat) page).getPreferenceScreen().getPreferenceCount() > 0);
            // Navigating up pops the page and shows the top list again, ready for the next entry.
            activity.onSupportNavigateUp();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theDownloadLocationSettingShowsTheFolderDownloadsGoToAndKeepsAPickedOne() throws Exception {
        // A folder under the public Movies directory, stored as the download path before the app
        // starts.
        String folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Clips").getPath();
        Application.prefs.edit().putString("home_tab", "downloads").putString("dpath", folder).commit();
        // With an account stored, AuthActivity starts MainActivity; its recorded intent is used to
        // build MainActivity as the launcher would.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
        // The drawer's settings item starts SettingsActivity, which Robolectric only records; the
        // next line builds it from that intent.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_settings));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(IdRes.pref_content)).findPreference("DownloadsSettingsFragment").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(IdRes.pref_content)).findPreference("dpath").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The download-path preference opens its dialog as a fragment, found here by its tag.
        DownloadPathDialog2 dialog = (DownloadPathDialog2) activity.getSupportFragmentManager().findFragmentByTag("DownloadPathDialog2");
        assertNotNull(dialog);
        // The dialog fills progressContainer later; its first child becomes a TextView once the
        // current folder is shown.
        waitFor(() -> dialog.progressContainer.getChildAt(0) instanceof TextView);
        // The dialog shows the stored path exactly as it was written.
        assertEquals(folder, ((TextView) dialog.progressContainer.getChildAt(0)).getText().toString());

        // Select folder: the system picker's folder becomes the download location and its summary.
        shadowOf(activity).clearNextStartedActivities();
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Positive started the system folder picker for a result; the test answers it with a tree
        // URI.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The tree URI names the primary volume and the relative path Movies/Picked; the app is
        // expected to turn this into a path under the external storage root.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .setData(DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Movies/Picked")));
        shadowOf(Looper.getMainLooper()).idle();
        // For "primary:Movies/Picked" the expected path is the external storage directory followed
        // by Movies/Picked.
        String picked = new File(Environment.getExternalStorageDirectory(), "Movies/Picked").getPath();
        // The picked path replaces the earlier folder in the dpath preference.
        assertEquals(picked, Application.prefs.getString("dpath", null));
        // The preference summary on the current page must show the same path.
        assertEquals(picked, ((PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(IdRes.pref_content))
                .findPreference("dpath").getSummary().toString());
    }

    @Test
    public void theDarkThemeChosenInTheGeneralSettingsDarkensTheMainScreen() throws Exception {
        // A theme change recreates every screen AppCompat knows: those left open by earlier tests are forgotten, as in a new process.
        java.lang.reflect.Field screens = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is private inside AppCompatDelegate, so reflection is needed to reach it.
        screens.setAccessible(true);
        ((java.util.Collection<?>) screens.get(null)).clear();
        // The main and settings screens are built only after the registry is cleared, so they are
        // the only ones a theme change recreates.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_settings));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(IdRes.pref_content)).findPreference("GeneralSettingsFragment").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(IdRes.pref_content)).findPreference("dark_theme").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // androidx shows a list preference's dialog as a DialogFragment under this fixed tag; its
        // AlertDialog holds the list of theme labels.
        android.widget.ListView themes = ((AlertDialog) ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG")).getDialog()).getListView();
        // The default night mode is static and lasts for the whole process, so it is saved here
        // and restored in finally to keep it from reaching later tests.
        int night = androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode();
        try {
            for (int i = 0; i < themes.getCount(); i++) {
                // Clicks the entry whose label is exactly "Dark"; performItemClick takes no view
                // here, only the position and id.
                if ("Dark".equals(String.valueOf(themes.getItemAtPosition(i)))) themes.performItemClick(null, i, i);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // A fresh MainActivity reads the configuration as it is now applied after the change.
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Only the night bits of uiMode are compared, since the other bits hold the UI mode
            // type.
            assertEquals(android.content.res.Configuration.UI_MODE_NIGHT_YES,
                    again.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK);
        } finally {
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(night);
        }
    }

    @Test
    public void historiesSwitchedOffInTheHistorySettingsLeaveTheirTabsOutOfTheHistoryScreen() {
        // One start intent is kept so that the main screen can be rebuilt later exactly as the
        // launcher would start it.
        Intent start = shadowOf(Robolectric.buildActivity(AuthActivity.class).setup().get()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_settings));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(IdRes.pref_content)).findPreference("HistorySettingsFragment").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(IdRes.pref_content);
        // Each click flips one history switch, so the two clicks below turn off the video and
        // group histories.
        page.findPreference("video_history").performClick();
        page.findPreference("groups_history").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The main screen is made anew on return from the settings.
        main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_history));
        shadowOf(Looper.getMainLooper()).idle();
        // If no HistoryTabsFragment is shown, history stays null and the next assertion fails with
        // a NullPointerException.
        HistoryTabsFragment history = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryTabsFragment) history = (HistoryTabsFragment) f;
        }
        // Only the albums history tab is left, and it also sets the screen title.
        assertEquals(1, history.tabLayout.getTabCount());
        assertEquals(main.getString(StringResourceIds.albums), history.tabLayout.getTabAt(0).getText().toString());
        assertEquals(main.getString(StringResourceIds.albums_history), main.getTitle().toString());
    }

    @Test
    public void favePostsAndGroupsTabsTurnedOffInTheGeneralSettingsLeaveTheBookmarksWithVideosAndAlbums() {
        Intent start = shadowOf(Robolectric.buildActivity(AuthActivity.class).setup().get()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_settings));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(IdRes.pref_content)).findPreference("GeneralSettingsFragment").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(IdRes.pref_content)).findPreference("content_tabs").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The content-tabs dialog has no tag used here, so it is found by its type among the
        // attached fragments.
        AlertDialog tabs = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContentTabsDialog) tabs = (AlertDialog) ((ContentTabsDialog) f).getDialog();
        }
        // Each click toggles one checkbox; positive saves the choice.
        tabs.findViewById(ViewIds.fave_posts).performClick();
        tabs.findViewById(ViewIds.fave_groups).performClick();
        tabs.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The main screen is made anew on return from the settings.
        main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_fave));
        shadowOf(Looper.getMainLooper()).idle();
        // Stays null, failing the test, if the bookmarks screen did not attach its
        // FaveTabsFragment.
        FaveTabsFragment fave = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FaveTabsFragment) fave = (FaveTabsFragment) f;
        }
        // With posts and groups off, two bookmark tabs remain, videos first and then albums.
        assertEquals(2, fave.tabLayout.getTabCount());
        assertEquals(main.getString(StringResourceIds.video), fave.tabLayout.getTabAt(0).getText().toString());
        assertEquals(main.getString(StringResourceIds.albums), fave.tabLayout.getTabAt(1).getText().toString());
    }

    /** Taps the row of the in-app file picker titled title, once the picker lists it. */
    private static void tapFileRow(FilePickerDialog picker, String title) throws InterruptedException {
        // Waits until the list is filled and has a row with this title; the row is looked up again
        // below because rows can be rebound while the list loads.
        waitFor(() -> picker.recyclerView.getChildCount() > 0 && rowTitled(picker, title) != null);
        rowTitled(picker, title).performClick();
        // Tapping a folder loads its contents, so the idle lets the next level appear.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans only the row views the RecyclerView has attached, so a row that is not laid out is not
     * found. Returns null when no row's text1 equals the title.
     */
    private static android.view.View rowTitled(FilePickerDialog picker, String title) {
        for (int i = 0; i < picker.recyclerView.getChildCount(); i++) {
            android.view.View row = picker.recyclerView.getChildAt(i);
            // Each row shows its title in a TextView with the android.R.id.text1 id.
            if (title.equals(((TextView) row.findViewById(android.R.id.text1)).getText().toString())) return row;
        }
        return null;
    }

    @Test
    public void settingsExportedToAFileAreRestoredFromIt() throws Exception {
        // As on a phone, the public Downloads folder lies in the storage root that the file picker lists.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // Goes through AuthActivity and MainActivity into settings, as a user would.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
        launcher.onNavigationItemSelected(launcher.navigationView.getMenu().findItem(ViewIds.nav_settings));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        ((PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(IdRes.pref_content)).findPreference("BackupSettingsFragment").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The backup page replaces the top list in pref_content.
        BackupFragment backup = (BackupFragment) activity.getSupportFragmentManager().findFragmentById(IdRes.pref_content);
        // Account 1 signs in through the web login again, so there are no accounts to back up.
        assertFalse(backup.findPreference("backup_credentials").isVisible());

        // Export → Settings: the settings are written to the Downloads folder.
        Application.prefs.edit().putString("download_threads", "3").commit();
        // The expected export file: a fixed name in the public Downloads folder.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "videoappvk_settings.json");
        // Export first asks what to export; item 0 of its list is taken to be Settings.
        backup.findPreference("export").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ((BackupExportDialog) activity.getSupportFragmentManager().findFragmentByTag("BackupExportDialog")).getDialog())
                .getListView().performItemClick(null, 0, 0);
        // The export runs as a task; it is done once exportTask is cleared and the file exists.
        waitFor(() -> backup.exportTask == null && file.exists());
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The JSON must hold the exact key and value text with no spaces; the json itself is the
        // failure message.
        assertTrue(json, json.contains("\"download_threads\":\"3\""));

        // Import → Settings: with no app to pick a file, the in-app picker opens; the exported file is picked in it.
        Application.prefs.edit().putString("download_threads", "8").commit();
        // The value was changed to 8 before this point, so import must bring back 3.
        backup.findPreference("import").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ((SettingsImportBackupDialog) activity.getSupportFragmentManager().findFragmentByTag("SettingsImportBackupDialog")).getDialog())
                .getListView().performItemClick(null, 0, 0);
        // Idle lets the in-app file picker dialog attach before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        FilePickerDialog picker = (FilePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("FilePickerDialog");
        // Walks down from the storage root to the Downloads folder and then to the exported file,
        // one tapped row per level.
        tapFileRow(picker, picker.internalMemoryLabel);
        tapFileRow(picker, file.getParentFile().getName());
        tapFileRow(picker, file.getName());
        // Import applies the file asynchronously; waits until the preference reads 3 again.
        waitFor(() -> "3".equals(Application.prefs.getString("download_threads", null)));
        assertEquals("3", Application.prefs.getString("download_threads", null));
    }
}

/*
 * Robolectric tests that run the app against a stub API server loaded from a JSON data file. setUp
 * resets the double-tap guard and points the "api_server" preference at the server, and tearDown
 * stops the server and clears the video history. Tests build each activity from the intent the
 * previous one started, then pump the main looper through shared helpers. waitFor polls, click
 * spaces taps a second apart, find searches nested fragments and layout gives a RecyclerView a
 * frame. One test backs up an account's sign-in data, logs out and restores it; the other plays a
 * row of the player's playlist dialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.settings.SettingsActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** Restoring an account from its backed-up sign-in data, and playing a row of the player's playlist dialog. */
@RunWith(RobolectricTestRunner.class)
public class BackupPlaylistTest {
    /**
     * Started before each test and stopped after it; the app reaches it only through the base URL
     * written to the "api_server" preference.
     */
    private ApiServer server;
    /**
     * Assigned inside each test, and shown() searches its fragment manager, so shown() must not be
     * called before this is set.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The double-tap guard keeps the last tap's time across tests, whose clocks start afresh.
        java.lang.reflect.Field lastTap = AppUtils.class.getDeclaredField("lastClickTime");
        // setLong(null, ...) only works because the field is static; the reflective access avoids
        // depending on its visibility.
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
        // Port 0 is passed, and the URL the app uses is read back with baseUrl() rather than built
        // from a port number.
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        // commit() writes synchronously, so the preference is in place before any activity reads
        // it.
        Application.prefs.edit().putString("api_server", server.baseUrl()).commit();
    }

    @After
    public void tearDown() {
        // Stopped per test, because setUp starts a fresh server each time.
        server.stop();
        // The video history outlives a test (a process-wide store, dated by each test's fresh
        // clock): the videos played here would lead another class's history.
        VideoHistoryStore.clearHistory();
    }

    /**
     * Returns as soon as done holds, or silently after 200 rounds of 25 ms (about 5 s) without
     * failing, so the assertions that follow are what report a timeout. Each round idles the
     * paused main looper so posted work runs, then sleeps so background threads can progress.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static void click(View view) {
        // Clicks closer together than the double-click interval are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        // Runs what the click posted, such as fragment transactions or dialog shows, before the
        // caller looks for their result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first in list order: a fragment is tested before its children, and the first match
     * wins. Children are searched only for added fragments, since an unattached fragment has no
     * usable child manager. Returns null when nothing matches.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Searches from the main activity's fragment manager, so fragments of other activities are not
     * found.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        return find(main.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * measure(0, 0) passes unspecified specs, and layout then fixes a 1080x1920 frame. This lets
     * the RecyclerView create rows, so findViewHolderForAdapterPosition returns holders for
     * on-screen positions instead of null.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void anAccountCopiedFromTheBackupSettingsIsRestoredAndSignsIn() throws Exception {
        // Account 2 signed in through VK ID: its sign-in data is kept in the "vkid" preferences.
        String signIn = "{\"user_id\":2,\"access_token\":\"token-user-2\"}";
        // Mode 0 is MODE_PRIVATE, and the entry's key is the user id as a string, matching
        // account.userId below.
        Application.instance.getSharedPreferences("vkid", 0).edit().putString("2", signIn).commit();
        // The account store is process-wide: accounts another test stored are dropped first.
        AccountStore.getInstance().preferences.edit().clear().commit();
        Account2 account = new Account2();
        account.userId = 2;
        account.accessToken = "token-user-2";
        // The "auth" entry in primary names the signed-in account, as the final assertion of this
        // test checks after the restore.
        account.save(true);
        AccountStore.getInstance().primary.edit().putString("auth", "2").commit();
        Application.prefs.edit().putInt("old_auth", 1).putBoolean("introShown", true).commit();
        // The launcher starts first and the MainActivity is built from the intent it starts, so
        // startup runs through the app's own routing.
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class).setup().get();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // The drawer's settings item starts SettingsActivity, which the next line builds from that
        // intent.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_settings));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(IdRes.pref_content))
                .findPreference("BackupSettingsFragment").performClick();
        // Lets the preference click's fragment transaction commit, so the lookup in pref_content
        // below finds the backup screen's fragment.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.preference.Preference item = ((PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(IdRes.pref_content)).findPreference("backup_credentials");
        // Shown only for such an account: its "vkid" entry is the only copy of its sign-in.
        assertTrue(item.isVisible());
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsBackupAccountDialog backup = find(settings.getSupportFragmentManager().getFragments(), SettingsBackupAccountDialog.class);
        android.widget.ListView choices = ((AlertDialog) backup.getDialog()).getListView();
        assertEquals("Copy to clipboard", choices.getItemAtPosition(0));
        assertEquals("Create file", choices.getItemAtPosition(1));
        // Position 0 is "Copy to clipboard", as asserted above; the copied text is read back and
        // later pasted into the restore dialog.
        choices.performItemClick(null, 0, 0);
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();

        // Logged out from the drawer, the account is gone; the sign-in screen's menu opens the restore.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_exit));
        // Runs the logout's posted work so the account menu dialog exists before it is looked up
        // by tag.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AccountMenuDialog")).getDialog())
                .getListView().performItemClick(null, 2, 2);
        // Row 2 of the account menu carries out the logout, as the next assertion shows by the
        // account's entry being gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AccountStore.getInstance().preferences.getString("2", null));
        // After the logout the sign-in screen is started from the application context, so its
        // intent is taken from Application.instance's shadow.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, shadowOf(Application.instance).getNextStartedActivity()).setup().get();
        shadowOf(auth).clickMenuItem(ViewIds.restore_credentials);
        shadowOf(Looper.getMainLooper()).idle();
        RestoreCredentialsDialog restore = find(auth.getSupportFragmentManager().getFragments(), RestoreCredentialsDialog.class);
        restore.dataField.setText(copied);
        // click() advances the clock first, so the tap is not dropped as a double click.
        click(((AlertDialog) restore.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("token-user-2", AccountStore.getInstance().loadPreference(2).accessToken);

        // With the restored account stored, the login button offers the list of saved accounts,
        // which must hold just that one.
        click(auth.findViewById(ViewIds.login_button));
        AccountsDialogFragment accounts = (AccountsDialogFragment) auth.getSupportFragmentManager().findFragmentByTag("AccountsDialogFragment");
        assertNotNull(accounts);
        assertEquals(1, accounts.listView.getCount());
        accounts.listView.performItemClick(null, 0, 2);
        // Either outcome of signing in counts: another activity started, or the sign-in screen
        // finishing.
        waitFor(() -> shadowOf(auth).getNextStartedActivity() != null || auth.isFinishing());
        assertEquals(2, Account2.current.userId);
        assertEquals("2", AccountStore.getInstance().primary.getString("auth", null));
    }

    @Test
    public void tappingARowOfThePlaylistPlaysThatVideo() throws Exception {
        Account2 account = new Account2();
        account.userId = 1;
        account.accessToken = "token-user-1";
        account.save(true);
        AccountStore.getInstance().primary.edit().putString("auth", "1").commit();
        // User 1 is stored as the signed-in account before the link is opened.
        Application.prefs.edit().putInt("old_auth", 1).commit();
        // The community's link opens it.
        main = VideoListsTest.openLink("https://vk.com/travelvideos");
        // Waits for at least two rows because position 1 is tapped below.
        waitFor(() -> shown(GroupVideosFragment.class) != null && shown(GroupVideosFragment.class).adapter.getItemCount() >= 2);
        RecyclerView videos = shown(GroupVideosFragment.class).recyclerView;
        layout(videos);
        // Row 1 is the video "Mountain trip", the title the player is then awaited with.
        click(videos.findViewHolderForAdapterPosition(1).itemView);
        waitFor(() -> shown(VideoPlayerFragment.class) != null && shown(VideoPlayerFragment.class).titleView != null
                && "Mountain trip".contentEquals(shown(VideoPlayerFragment.class).titleView.getText()));
        VideoPlayerFragment player = shown(VideoPlayerFragment.class);
        assertEquals("Mountain trip", player.titleView.getText().toString());

        click(player.rootView.findViewById(ViewIds.playlist));
        // The dialog's adapter is created after the dialog is shown, so both are checked for null
        // before the row count.
        waitFor(() -> shown(PlayerPlaylistDialog.class) != null && shown(PlayerPlaylistDialog.class).adapter != null
                && shown(PlayerPlaylistDialog.class).adapter.getItemCount() >= 2);
        PlayerPlaylistDialog playlist = shown(PlayerPlaylistDialog.class);
        layout(playlist.recyclerView);
        // Row 0 of the playlist holds "Language lesson", a different video from the one playing.
        click(playlist.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> "Language lesson".contentEquals(player.titleView.getText()));

        assertEquals("Language lesson", player.titleView.getText().toString());
        // Checking the view model's video id as well as the title shows the player loaded the new
        // video, not only relabelled the screen.
        assertEquals(6, player.playerViewModel.video.id);
    }
}

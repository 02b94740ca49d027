/*
 * Robolectric tests of the main screen: drawer navigation and the back press, drawer item titles
 * and the toolbar title, the PIN lock's forgot menu logging the account out, clearing the video
 * history, and the About dialog reached from the settings. The @Before method empties both account
 * stores, starts an ApiServer from data.json whose base URL goes in "api_server", and signs
 * account 1 in. The @After method stops the server and removes "api_server" and "home_tab".
 * openHome writes the home tab and builds MainActivity, shown returns the fragment in the main
 * frame, and waitFor polls a condition while running due main-looper tasks.
 */
package org.caldalia.vkvideoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import unnamed.Account2;
import unnamed.AccountStore;
import unnamed.DownloadListFragment;
import unnamed.HistoryTabsFragment;
import unnamed.IdRes;
import unnamed.LikesVideoFragment;
import unnamed.MainThread;
import unnamed.VideoHistoryFragment;
import unnamed.VideoHistoryStore;
import unnamed.VideoTabsFragment;
import unnamed.ViewIds;

/**
 * The main screen's drawer, its titles and back handling, the PIN lock's "forgot" path, clearing the
 * video history, and About from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Started fresh for each test in signIn and stopped in stopServer.
     */
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        // Accounts stored by earlier tests would otherwise remain in the process-wide store.
        AccountStore.getInstance().preferences.edit().clear().commit();
        AccountStore.getInstance().primary.edit().clear().commit();
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        Application.prefs.edit().putString("api_server", server.baseUrl()).commit();
        AccountsTest.signIn(1);
    }

    @After
    public void stopServer() {
        server.stop();
        // "home_tab" is removed too, since openHome writes it and a later test must not inherit
        // it.
        Application.prefs.edit().remove("api_server").remove("home_tab").commit();
    }

    /**
     * Unlike IntroCaptchaTest.waitFor, this only runs tasks already due on the main looper without
     * moving its clock; up to 200 rounds with 25 ms sleeps, about 5 seconds, and it returns
     * quietly on a timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static MainActivity openHome(String tab) {
        // Written before the activity is built, since the start decides the first screen from it.
        Application.prefs.edit().putString("home_tab", tab).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idle lets the first fragment transaction and queued main-thread work run before the
        // caller looks.
        AccountsTest.idle();
        return main;
    }

    private static Fragment shown(MainActivity main) {
        // The screen shown is whatever fragment currently sits in the main frame layout.
        return main.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
    }

    @Test
    public void aScreenOpenedFromTheDrawerGoesBackToTheHomeTab() {
        // Not the first run: that one opens the drawer, and its animated close never ends here
        // (nothing draws frames), so a back press would only close the drawer.
        Application.firstRunPassed = true;
        MainActivity main = openHome("video");
        assertTrue(shown(main) instanceof VideoTabsFragment);

        // Downloads replaces the home tab in the main frame.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_downloads));
        AccountsTest.idle();
        assertTrue(shown(main) instanceof DownloadListFragment);

        // Back returns to the home tab's screen rather than finishing the activity.
        main.getOnBackPressedDispatcher().onBackPressed();
        AccountsTest.idle();
        assertTrue(shown(main) instanceof VideoTabsFragment);
        assertFalse(main.isFinishing());
    }

    @Test
    public void theDrawerItemsNameTheirScreensAndTheToolbarTitleFollowsTheScreen() throws Exception {
        Application.firstRunPassed = true;
        MainActivity main = openHome("video");
        android.view.Menu drawer = main.navigationView.getMenu();
        // The likes item is titled with the liked string.
        assertEquals(main.getString(R.string.liked), drawer.findItem(ViewIds.nav_likes).getTitle().toString());
        // The app is ad-free: no ad manager shows Remove ads or Subscription.
        assertFalse(drawer.findItem(ViewIds.nav_remove_ads).isVisible());
        assertFalse(drawer.findItem(ViewIds.nav_subscription).isVisible());

        // Each screen picked in the drawer sets the action bar title, checked here for two screens
        // in turn.
        main.onNavigationItemSelected(drawer.findItem(ViewIds.nav_downloads));
        AccountsTest.idle();
        assertEquals(main.getString(R.string.downloads), main.getSupportActionBar().getTitle().toString());
        main.onNavigationItemSelected(drawer.findItem(ViewIds.nav_likes));
        AccountsTest.idle();
        assertEquals(main.getString(R.string.liked), main.getSupportActionBar().getTitle().toString());
        // The list's load ends here, not in the next test.
        LikesVideoFragment liked = (LikesVideoFragment) shown(main);
        // Waits until the likes list has stopped loading and holds rows.
        waitFor(() -> !liked.viewModel.isLoading() && liked.adapter.getItemCount() > 0);
    }

    @Test
    public void forgettingThePinLogsTheAccountOut() {
        // A PIN saved on the account, with the account reloaded, makes MainActivity start
        // PinLockActivity.
        Account2.current.pinCode = "1234";
        Account2.current.save(true);
        MainThread.loadAccount(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent lock = shadowOf(main).getNextStartedActivity();
        PinLockActivity activity = Robolectric.buildActivity(PinLockActivity.class, lock).setup().get();

        // Forgot opens the account menu; the item at position 2 logs out.
        activity.findViewById(ViewIds.pin_lock_forgot).performClick();
        AlertDialog menu = (AlertDialog) AccountsTest.shownDialog(activity, "AccountMenuDialog").getDialog();
        ListView items = menu.getListView();
        items.performItemClick(null, 2, 2);
        AccountsTest.idle();

        // The account's entry under key "1" is gone, the current account is logged out, and
        // AuthActivity is started from the application context with the "logout" extra set.
        assertNull(AccountStore.getInstance().preferences.getString("1", null));
        assertFalse(Account2.current.isLoggedIn());
        Intent next = shadowOf(Application.instance).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("logout", false));
    }

    @Test
    public void clearingTheVideoHistoryEmptiesItsList() throws Exception {
        // One history entry is saved before the history tab opens, so the list loads exactly one
        // row.
        VideoHistoryStore.saveVideo("City lights", 1, 2, null, null, 0, -1);
        MainActivity main = openHome("history");
        HistoryTabsFragment tabs = (HistoryTabsFragment) shown(main);
        // The tabs add their child fragments later, so they are polled for before the first is
        // read.
        waitFor(() -> !tabs.getChildFragmentManager().getFragments().isEmpty());
        VideoHistoryFragment history = (VideoHistoryFragment) tabs.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> history.adapter.getItemCount() > 0);
        assertEquals(1, history.adapter.getItemCount());

        // clear_history asks first in ClearHistoryDialog; its positive button empties the list,
        // which happens asynchronously.
        shadowOf(main).clickMenuItem(ViewIds.clear_history);
        DialogFragment confirm = AccountsTest.shownDialog(main, "ClearHistoryDialog");
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> history.adapter.getItemCount() == 0);

        assertEquals(0, history.adapter.getItemCount());
        // The clear has ended: choosing rows is allowed again.
        shadowOf(main).clickMenuItem(ViewIds.selection);
        shadowOf(Looper.getMainLooper()).idle();
        // tabs.actionMode being true confirms that the selection item took effect.
        assertTrue(tabs.actionMode);
    }

    @Test
    public void aboutInTheAppSettingsShowsTheVersionAndItsLinkOpensTheStorePage() {
        Application.firstRunPassed = true;
        MainActivity main = openHome("video");
        // nav_settings starts SettingsActivity, built here from the started intent; the app
        // settings entry then replaces the screen in pref_content, and about_app is clicked there.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_settings));
        org.caldalia.vkvideoapp.settings.SettingsActivity settings = Robolectric.buildActivity(
                org.caldalia.vkvideoapp.settings.SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(IdRes.pref_content)).findPreference("AppSettingsFragment").performClick();
        AccountsTest.idle();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(IdRes.pref_content)).findPreference("about_app").performClick();

        android.app.Dialog about = AccountsTest.shownDialog(settings, "AboutAppDialog").getDialog();
        // The dialog shows the version name and code; its link is titled with the app name and
        // opens the store page.
        assertEquals("Version 2.22.9 (547)", ((TextView) about.findViewById(ViewIds.app_version)).getText().toString());
        TextView link = about.findViewById(ViewIds.about_button);
        assertEquals(settings.getString(R.string.app_name), link.getText().toString());
        link.performClick();
        assertEquals(settings.getString(R.string.app_google_play_link), shadowOf(settings).getNextStartedActivity().getDataString());
    }
}

/*
 * Robolectric tests of a first start's intro slides, of API answers that demand a captcha, of
 * signing in with a second stored account from the drawer's menu, and of the main screen's prompts
 * at start. The @Before method clears both account stores and "old_auth" and puts a fresh Account2
 * in place, so each test starts signed out. Tests that need the API start an ApiServer from
 * data.json and store its base URL under "api_server", and the @After method stops it and removes
 * that key. waitFor polls a condition while moving the main looper's clock forward so background
 * loads can finish, and button finds a labelled button in a view tree.
 */
package org.caldalia.vkvideoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import unnamed.Account2;
import unnamed.AccountStore;
import unnamed.AccountsDialogFragment;
import unnamed.CommonUtils;
import unnamed.GroupAppDialog;
import unnamed.GroupsTabsFragment;
import unnamed.ListFragmentD;
import unnamed.MainThread;
import unnamed.NewsfeedFragment;
import unnamed.ViewIds;

/**
 * The intro slides of a first start, requests that the API answers with a captcha, signing in
 * with another stored account, and the main screen's prompts at start (update alert, rate,
 * the app's community).
 */
@RunWith(RobolectricTestRunner.class)
public class IntroCaptchaTest {

    /**
     * Stays null in tests that start no server, and stopServer then neither stops anything nor
     * clears "api_server".
     */
    ApiServer server;

    @Before
    public void noAccountSignedIn() {
        // Both account stores come from one AccountStore instance shared by every test in the
        // process, so accounts left by earlier tests are wiped before each test.
        AccountStore.getInstance().preferences.edit().clear().commit();
        AccountStore.getInstance().primary.edit().clear().commit();
        // Without "old_auth" and with a fresh Account2 as the current account, the app sees no
        // signed-in user; tests that need one call AccountsTest.signIn themselves.
        Application.prefs.edit().remove("old_auth").commit();
        Account2.current = new Account2();
    }

    @After
    public void stopServer() throws Exception {
        // Called before the server check, so the tap time is reset after every test, including
        // those that start no server.
        forgetLastTap();
        if (server != null) {
            server.stop();
            Application.prefs.edit().remove("api_server").commit();
        }
    }

    /** The double-tap guard keeps the last tap's time across tests, whose clocks start afresh. */
    static void forgetLastTap() throws Exception {
        // The field is reached by reflection with setAccessible, and setLong with a null target
        // object writes it as a static field.
        java.lang.reflect.Field lastTap = unnamed.AppUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each idling the main looper for 25 ms of its clock and sleeping 25 ms
        // of real time for other threads, so at most about 5 seconds of each; on a timeout it
        // simply returns and the caller's assertion reports the outcome.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    /**
     * Depth-first over the view tree, returning the first Button whose text equals text exactly,
     * or null when none matches.
     */
    static Button button(View view, String text) {
        // contentEquals compares characters, since getText returns a CharSequence that need not be
        // a String.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aFirstStartShowsTheIntroWhoseDoneOpensTheLogin() {
        // With nobody signed in, the launcher starts IntroActivity and finishes itself instead of
        // showing the login.
        AuthActivity launcher = Robolectric.buildActivity(AuthActivity.class).setup().get();
        Intent first = shadowOf(launcher).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), first.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, first).setup().get();
        // Merely creating the intro records "introShown" as true in the default shared
        // preferences, before any slide has been passed.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(intro).getBoolean("introShown", false));
        View root = intro.getWindow().getDecorView();

        button(root, "Next").performClick();
        // Idle runs the pending fragment transaction, so the fragment now in android.R.id.custom
        // is the second slide, identified by its "layout" argument.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment slide = intro.getSupportFragmentManager().findFragmentById(android.R.id.custom);
        assertEquals(R.layout.intro2, slide.requireArguments().getInt("layout"));
        // The last slide's button carries the done string; clicking it ends the intro.
        button(root, intro.getString(R.string.done)).performClick();

        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // The AuthActivity built from that intent shows the login button rather than sending the
        // user back to the intro.
        AuthActivity login = Robolectric.buildActivity(AuthActivity.class, next).setup().get();
        assertNotNull(login.findViewById(ViewIds.login_button));
    }

    @Test
    public void aCaptchaAnswerWithoutACaptchaResultShowsTheError() throws Exception {
        // The server answers from the stubs in data.json; storing its baseUrl under "api_server"
        // sends the app's API requests to it.
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        Application.prefs.edit().putString("api_server", server.baseUrl()).commit();
        AccountsTest.signIn(1);
        // With "home_tab" set to "video", the main frame holds a tabs fragment whose first child
        // is the video list used below.
        Application.prefs.edit().putString("home_tab", "video").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment tabs = main.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        ListFragmentD videos = (ListFragmentD) tabs.getChildFragmentManager().getFragments().get(0);
        // A video has to be loaded before one can be bookmarked.
        waitFor(() -> videos.adapter.getItemCount() > 0);

        // Only the next fave.addVideo request is answered with a captcha.
        server.captchaOnce("fave.addVideo");
        // A bookmark within half a second of the last action counts as a double tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        VideoModel video = (VideoModel) videos.adapter.getCurrentList().get(0);
        // Bookmarks the first loaded video, keyed by the list view model's cache key.
        CommonUtils.addVideoToFavorites(video, videos.viewModel.cacheKey());
        waitFor(() -> "Captcha needed".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Captcha needed", ShadowToast.getTextOfLatestToast());
        // The error is reported by the toast alone: no captcha prompt is marked as showing.
        assertFalse(MainThread.captchaShowing);
    }

    @Test
    public void aCaptchaOnTheFeedsFirstLoadIsShownInTheEmptyFeed() throws Exception {
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        Application.prefs.edit().putString("api_server", server.baseUrl()).commit();
        // Armed before sign-in, so the feed's very first newsfeed.get call meets the captcha.
        server.captchaOnce("newsfeed.get");
        AccountsTest.signIn(1);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // With an account signed in, AuthActivity starts MainActivity directly, and its main frame
        // holds the news feed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
        NewsfeedFragment feed = (NewsfeedFragment) main.getSupportFragmentManager().findFragmentById(ViewIds.frameLayout);
        // The state view's text turns visible when the first load fails; the feed stays empty and
        // shows the error there.
        waitFor(() -> feed.stateView.textView.getVisibility() == View.VISIBLE);

        assertEquals("Captcha needed", feed.stateView.textView.getText().toString());
        assertEquals(0, feed.adapter.getItemCount());
        assertFalse(MainThread.captchaShowing);
    }

    @Test
    public void signingInWithAnotherAccountFromTheMenuKeepsTheStoredAccounts() throws Exception {
        // Two accounts are stored and account 1 is signed in, so there is another account to
        // switch to.
        AccountsTest.store(2);
        AccountsTest.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // nav_exit opens the account menu; the item at position 1 starts AuthActivity through the
        // application context, which is why the intent is read from Application.instance.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_exit));
        ListView items = ((AlertDialog) AccountsTest.shownDialog(main, "AccountMenuDialog").getDialog()).getListView();
        items.performItemClick(null, 1, 1);
        AccountsTest.idle();
        Intent login = shadowOf(Application.instance).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), login.getComponent().getClassName());

        // A second past the menu tap keeps the login button's double-tap guard from swallowing the
        // click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, login).setup().get();
        auth.findViewById(ViewIds.login_button).performClick();
        AccountsDialogFragment dialog = (AccountsDialogFragment) AccountsTest.shownDialog(auth, "AccountsDialogFragment");
        assertNotNull(dialog);
        assertEquals(2, dialog.listView.getCount());
        // The dialog's row order isn't fixed, so position is whichever row has item id 2.
        int position = dialog.adapter.getItemId(0) == 2 ? 0 : 1;
        dialog.listView.performItemClick(null, position, 2);
        // Either outcome means the sign-in with account 2 has been handled.
        waitFor(() -> shadowOf(auth).getNextStartedActivity() != null || auth.isFinishing());

        assertEquals(2, Account2.current.userId);
        // The primary store's "auth" entry holds the id of the account in use, as a string.
        assertEquals("2", AccountStore.getInstance().primary.getString("auth", null));
    }

    @Test
    public void everyThirdStartFromTheStoreAsksToRateAndRateOpensTheStorePage() {
        AccountsTest.signIn(1);
        String pkg = Application.instance.getPackageName();
        // Reporting the store as installer lets the rate prompt appear; the finally block clears
        // it again however the test ends.
        Application.instance.getPackageManager().setInstallerPackageName(pkg, "com.android.vending");
        // A counter of 3 with appRate false is the case that asks to rate; app_update_alert is set
        // true as well.
        Application.prefs.edit().putBoolean("app_update_alert", true).putBoolean("appRate", false).putInt("counter", 3).commit();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            DialogFragment rate = AccountsTest.shownDialog(main, "RateAppDialog");
            // Showing the prompt rewrites the counter from 3 to -3.
            assertEquals(-3, Application.prefs.getInt("counter", 0));
            ((AlertDialog) rate.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idle lets the positive button's work finish before the checks.
            AccountsTest.idle();

            // The positive answer marks the app as rated and opens the store page link.
            assertTrue(Application.prefs.getBoolean("appRate", false));
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals(main.getString(R.string.app_google_play_link), store.getDataString());
        } finally {
            Application.instance.getPackageManager().setInstallerPackageName(pkg, null);
        }
    }

    @Test
    public void theFirstMainScreenStartShowsTheUpdateAlertOnlyOnce() {
        AccountsTest.signIn(1);
        // The first MainActivity start shows the update alert's text in a DialogBuilder dialog.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment alert = AccountsTest.shownDialog(first, "DialogBuilder");
        TextView message = alert.getDialog().findViewById(android.R.id.message);
        assertEquals(first.getString(R.string.app_update_alert), message.getText().toString());

        // A later start from the store asks the store for an update instead; none is offered here.
        String pkg = Application.instance.getPackageName();
        Application.instance.getPackageManager().setInstallerPackageName(pkg, "com.android.vending");
        try {
            MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The second start shows no DialogBuilder dialog and keeps running.
            assertNull(AccountsTest.shownDialog(next, "DialogBuilder"));
            assertFalse(next.isFinishing());
        } finally {
            Application.instance.getPackageManager().setInstallerPackageName(pkg, null);
        }
    }

    @Test
    public void theSixthStartAsksToJoinTheAppsCommunityAndYesOpensIt() throws Exception {
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        Application.prefs.edit().putString("api_server", server.baseUrl()).commit();
        AccountsTest.signIn(1);
        // A counter of 6 leads to the community prompt rather than the rate prompt.
        Application.prefs.edit().putBoolean("app_update_alert", true).putInt("counter", 6).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The prompt isn't there right after setup, so it is polled for while the start's work
        // runs.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("GroupAppDialog") != null);
        GroupAppDialog ask = (GroupAppDialog) main.getSupportFragmentManager().findFragmentByTag("GroupAppDialog");
        ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Yes moves the main screen to the community's tabs, reached asynchronously, so the
        // current fragment is polled.
        waitFor(() -> main.getCurrentFragment() instanceof GroupsTabsFragment);

        // "appGroup" records the answer, and the opened screen's source carries the app
        // community's id.
        assertTrue(Application.prefs.getBoolean("appGroup", false));
        assertEquals(-154168577L, ((GroupsTabsFragment) main.getCurrentFragment()).source.id);
    }
}

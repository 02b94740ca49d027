/*
 * Robolectric tests that drive the real login and main activities. The shared account store and
 * settings are reset before each test. The helpers store or sign in accounts, run queued
 * main-thread work, and look up shown dialogs by tag. Tests that need network data start a stub
 * ApiServer from a JSON file, point the "api_server" setting at it, and stop it after the test.
 */
package org.caldalia.vkvideoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import apiserver.ApiServer;
import unnamed.Account2;
import unnamed.AccountStore;
import unnamed.AccountsDialogFragment;
import unnamed.MainThread;
import unnamed.PostFragment;
import unnamed.ViewIds;

/**
 * Sign-in with stored accounts, the drawer header's user and account switch, log-out, and a link
 * handed to the app opening its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Set only by tests that start the stub server; it stays null otherwise, so the cleanup skips
     * it.
     */
    ApiServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
            // Removing the setting keeps later tests from pointing at a stopped server.
            Application.prefs.edit().remove("api_server").commit();
        }
    }

    @Before
    public void noAccountSignedIn() {
        // The accounts store and the settings outlive a test in the shared process.
        AccountStore.getInstance().preferences.edit().clear().commit();
        // Holds "auth", the signed-in user id, which the tests check after sign-in and log-out.
        AccountStore.getInstance().primary.edit().clear().commit();
        Application.prefs.edit().remove("old_auth").commit();
        // Starts each test with a fresh, empty current account.
        Account2.current = new Account2();
        Application.pendingLink = null;
    }

    /**
     * Saves an account whose token and auth time come from its id. For example, id 2 gives the
     * token "token-user-2" and auth time 2.
     */
    static void store(long userId) {
        Account2 account = new Account2();
        account.userId = userId;
        account.accessToken = "token-user-" + userId;
        account.authTime = userId;
        account.save(true);
        // A stored account's user has been through the intro of the first start.
        Application.prefs.edit().putBoolean("introShown", true).commit();
    }

    /**
     * Stores the account, marks it as the primary "auth" with old_auth set to 1, then loads it as
     * the current account.
     */
    static void signIn(long userId) {
        store(userId);
        AccountStore.getInstance().primary.edit().putString("auth", String.valueOf(userId)).commit();
        Application.prefs.edit().putInt("old_auth", 1).commit();
        MainThread.loadAccount(null);
    }

    static void idle() {
        // Runs the tasks queued on Robolectric's main looper, which run only when the test idles
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static DialogFragment shownDialog(FragmentActivity activity, String tag) {
        // Idling first lets pending fragment transactions commit, so the dialog is findable by its
        // tag.
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void theLoginButtonListsStoredAccountsAndChoosingOneSignsItIn() throws Exception {
        store(1);
        store(2);
        // The login button ignores a second tap within half a second of the clock's start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        activity.findViewById(ViewIds.login_button).performClick();

        AccountsDialogFragment dialog = (AccountsDialogFragment) shownDialog(activity, "AccountsDialogFragment");
        assertEquals(2, dialog.listView.getCount());
        // The dialog's order is not relied on. If row 0 has id 2, position 0 is used; otherwise
        // position 1.
        int position = dialog.adapter.getItemId(0) == 2 ? 0 : 1;
        dialog.listView.performItemClick(null, position, 2);
        // Polls up to 200 times with 25 ms pauses (about 5 seconds) until the activity has started
        // the next screen.
        for (int i = 0; i < 200 && shadowOf(activity).getNextStartedActivity() == null; i++) {
            idle();
            Thread.sleep(25);
        }

        assertEquals(2, Account2.current.userId);
        assertEquals("2", AccountStore.getInstance().primary.getString("auth", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggingOutFromTheDrawerForgetsTheAccountAndShowsTheLogin() {
        signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The exit item opens the account menu dialog rather than logging out at once.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_exit));

        AlertDialog menu = (AlertDialog) shownDialog(main, "AccountMenuDialog").getDialog();
        ListView items = menu.getListView();
        // Position 2 is the entry this test expects to perform the log-out.
        items.performItemClick(null, 2, 2);
        idle();

        assertNull(AccountStore.getInstance().preferences.getString("1", null));
        assertNull(AccountStore.getInstance().primary.getString("auth", null));
        assertFalse(Account2.current.isLoggedIn());
        // The start is recorded on the application, not on the main activity.
        Intent next = shadowOf(Application.instance).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("logout", false));
    }

    @Test
    public void theDrawerHeaderShowsTheUserAndItsAccountSwitchSignsInAnotherAccount() throws Exception {
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        Application.prefs.edit().putString("api_server", server.baseUrl()).commit();
        store(2);
        signIn(1);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // The main activity is built from the intent the login screen started, so it gets the same
        // extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
        View header = main.navigationView.getHeaderView(0);
        TextView name = header.findViewById(ViewIds.user_name);
        // Waits until the user's name has arrived from the stub server into the header.
        IntroCaptchaTest.waitFor(() -> "Anna Berg".contentEquals(name.getText()));

        assertEquals("Anna Berg", name.getText().toString());
        assertTrue(((TextView) header.findViewById(ViewIds.user_page)).getText().toString().endsWith("/anna"));
        header.findViewById(ViewIds.account_switch).performClick();
        AccountsDialogFragment dialog = (AccountsDialogFragment) shownDialog(main, "AccountsDialogFragment");
        // mine is the position of account 1, the signed-in one.
        int mine = dialog.adapter.getItemId(0) == 1 ? 0 : 1;
        View row = dialog.adapter.getView(mine, null, dialog.listView);
        // The row's second child holds the account's display name.
        assertEquals("Anna Berg", ((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString());

        // 1 - mine picks the other row, account 2.
        dialog.listView.performItemClick(null, 1 - mine, 2);
        idle();
        Intent restart = shadowOf(Application.instance).getNextStartedActivity();
        assertEquals(2, restart.getLongExtra("switch_to_account", 0));
        // Settings from a build that never wrote introShown: the switch still signs the account in.
        Application.prefs.edit().remove("introShown").commit();
        // A new login screen receives the restart intent carrying the account to switch to.
        AuthActivity switching = Robolectric.buildActivity(AuthActivity.class, restart).setup().get();
        IntroCaptchaTest.waitFor(() -> shadowOf(switching).getNextStartedActivity() != null || switching.isFinishing());

        assertEquals(2, Account2.current.userId);
        assertEquals("2", AccountStore.getInstance().primary.getString("auth", null));
        assertTrue(switching.isFinishing());
    }

    @Test
    public void addingAnAccountFromTheMainScreenOpensTheWebSignIn() throws Exception {
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        Application.prefs.edit().putString("api_server", server.baseUrl()).commit();
        signIn(1);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
        main.navigationView.getHeaderView(0).findViewById(ViewIds.account_switch).performClick();
        AccountsDialogFragment dialog = (AccountsDialogFragment) shownDialog(main, "AccountsDialogFragment");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent restart = shadowOf(Application.instance).getNextStartedActivity();
        assertTrue(restart.getBooleanExtra("open_login", false));

        // The restarted login screen starts the web sign-in at once; its hidden client id ends it in an error.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AuthActivity login = Robolectric.buildActivity(AuthActivity.class, restart).setup().get();
        idle();
        assertNotNull(shownDialog(login, "DialogBuilder"));
        // Keeps the recorded last tap from carrying over into later tests.
        IntroCaptchaTest.forgetLastTap();
    }

    @Test
    public void aWallPostLinkHandedToTheAppOpensThePost() throws Exception {
        server = ApiServer.start(0, "stubs/apiserver/data.json");
        Application.prefs.edit().putString("api_server", server.baseUrl()).commit();
        signIn(1);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vk.com/wall2_3"));
        // The system finds the launcher for the link through its manifest's intent filter.
        ResolveInfo handler = Application.instance.getPackageManager().resolveActivity(view, 0);
        // The manifest routes the link to the login activity first.
        assertEquals(AuthActivity.class.getName(), handler.activityInfo.name);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, view).setup().get();
        Intent next = shadowOf(auth).getNextStartedActivity();
        // The login screen only keeps the link and passes control on.
        assertEquals("https://vk.com/wall2_3", Application.pendingLink);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();

        // The main activity consumes the link: it opens the post from the link's owner and post
        // ids, and clears pendingLink.
        PostFragment post = (PostFragment) main.getCurrentFragment();
        assertEquals(2, post.requireArguments().getLong("owner_id"));
        assertEquals(3, post.requireArguments().getLong("post_id"));
        assertNull(Application.pendingLink);
    }
}

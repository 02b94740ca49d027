package org.caldalia.vkvideoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.time.Duration;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import apiserver.ApiServer;
import unnamed.Account2;
import unnamed.AccountStore;
import unnamed.NewsfeedFragment;
import unnamed.ViewIds;

/**
 * The program's start: the launcher shows the login, whose web sign-in can't finish in this build,
 * or opens the main screen for a stored account, with its feed from the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void noAccountStored() {
        // The accounts store outlives a test in the shared process.
        AccountStore.getInstance().preferences.edit().clear().commit();
        AccountStore.getInstance().primary.edit().clear().commit();
    }

    @Test
    public void withoutAccountTheLauncherShowsTheLoginWhoseWebSignInTellsItCantFinish() throws Exception {
        Application.prefs.edit().putBoolean("introShown", true).commit();
        // The login button ignores a second tap within half a second of the clock's start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        activity.findViewById(ViewIds.login_button).performClick();

        // The client id of the web sign-in stays hidden: the controller reports that, not a crash.
        DialogFragment error = AccountsTest.shownDialog(activity, "DialogBuilder");
        TextView message = error.getDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.unknown_error), message.getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WebAuthDialog"));
        IntroCaptchaTest.forgetLastTap();
    }

    @Test
    public void aStoredAccountOpensTheMainScreenWithItsFeedFromTheServer() throws Exception {
        ApiServer server = ApiServer.start(0, "stubs/apiserver/data.json");
        try {
            Application.prefs.edit().putString("api_server", server.baseUrl()).commit();
            // Account 1 of data.json; the accounts store's "auth" entry names the account in use
            // (the store is created once per process).
            Account2 account = new Account2();
            account.userId = 1;
            account.accessToken = "token-user-1";
            account.save(true);
            AccountStore.getInstance().primary.edit().putString("auth", "1").commit();
            Application.prefs.edit().putInt("old_auth", 1).commit();

            AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            NewsfeedFragment feed = (NewsfeedFragment) main.getCurrentFragment();
            IntroCaptchaTest.waitFor(() -> feed.adapter.getItemCount() > 0);
            assertTrue(feed.adapter.getItemCount() > 0);
        } finally {
            server.stop();
            Application.prefs.edit().remove("api_server").commit();
        }
    }
}

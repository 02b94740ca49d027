package org.caldalia.vkvideoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Account2;
import unnamed.AccountStore;
import unnamed.ViewIds;

/** The program's start: the launcher shows the login, or opens the main screen for a stored account. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutAccountTheLauncherShowsTheLogin() {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        assertNotNull(activity.findViewById(ViewIds.login_button));
    }

    @Test
    public void aStoredAccountOpensTheMainScreen() {
        Account2 account = new Account2();
        account.userId = 1;
        account.accessToken = "token-user-1";
        account.save(true);
        // The accounts store is created once per process; its "auth" entry names the account in use.
        AccountStore.getInstance().primary.edit().putString("auth", "1").commit();
        Application.prefs.edit().putInt("old_auth", 1).commit();

        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}

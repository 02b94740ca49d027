/*
 * Robolectric tests of the PIN lock with account 1 signed in. A PIN saved on the account makes
 * MainActivity finish and start PinLockActivity, which unlocks on the right PIN or a recognised
 * biometric and starts MainActivity again. The "add" event asks for a new PIN twice before storing
 * it. type feeds a PIN digit by digit to tap, which clicks the keypad button labelled with that
 * digit.
 */
package org.caldalia.vkvideoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import unnamed.Account2;
import unnamed.AccountStore;
import unnamed.MainThread;
import unnamed.StringResourceIds;

/**
 * The PIN lock: a PIN on the account locks the main screen until typed or a fingerprint is
 * recognised; setting a PIN asks twice.
 */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {

    @Before
    public void signedInAccount() {
        AccountStore.getInstance().preferences.edit().clear().commit();
        AccountStore.getInstance().primary.edit().clear().commit();
        AccountsTest.signIn(1);
    }

    /** Taps the digits of pin on the activity's keypad. */
    static void type(PinLockActivity activity, String pin) {
        // Each digit is one click on the activity's pinLockView; tap's result is not checked.
        for (char digit : pin.toCharArray()) {
            tap(activity.pinLockView, String.valueOf(digit));
        }
    }

    /**
     * Depth-first search that clicks the first Button labelled key; it returns performClick's
     * result, and a true result stops the search so the key is pressed once.
     */
    private static boolean tap(View view, String key) {
        if (view instanceof Button && key.contentEquals(((Button) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), key)) return true;
            }
        }
        return false;
    }

    @Test
    public void aPinOnTheAccountLocksTheMainScreenUntilItIsTyped() {
        Account2.current.pinCode = "1234";
        Account2.current.save(true);
        // Saving and reloading the account puts the PIN in effect for the next MainActivity start.
        MainThread.loadAccount(null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity finishes at once and hands over to the lock.
        assertTrue(main.isFinishing());
        Intent lock = shadowOf(main).getNextStartedActivity();
        assertEquals(PinLockActivity.class.getName(), lock.getComponent().getClassName());

        PinLockActivity activity = Robolectric.buildActivity(PinLockActivity.class, lock).setup().get();
        // A wrong PIN shows the failure text and leaves the account locked.
        type(activity, "1111");
        assertEquals(activity.getString(StringResourceIds.fail_pin_code), activity.pinLockText.getText().toString());
        assertFalse(Account2.current.pinUnlocked);

        // The right PIN unlocks the account, restarts MainActivity and closes the lock.
        type(activity, "1234");
        assertTrue(Account2.current.pinUnlocked);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecognisedFingerprintUnlocksTheMainScreen() {
        Account2.current.pinCode = "1234";
        Account2.current.save(true);
        MainThread.loadAccount(null);
        ((ShadowBiometricManager) Shadow.extract(Application.instance.getSystemService(BiometricManager.class))).setCanAuthenticate(true);

        // With biometrics available, the lock starts a biometric prompt once idle, and the shadow
        // then completes the current session successfully.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PinLockActivity activity = Robolectric.buildActivity(PinLockActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AccountsTest.idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        AccountsTest.idle();

        assertTrue(Account2.current.pinUnlocked);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingAPinAsksForItTwiceAndStoresItOnTheAccount() {
        // The "add" event makes the activity set a new PIN instead of checking one; the first
        // entry only asks for a repeat.
        Intent add = new Intent(Application.instance, PinLockActivity.class).putExtra("event", "add");
        PinLockActivity activity = Robolectric.buildActivity(PinLockActivity.class, add).setup().get();
        type(activity, "4321");
        assertEquals(activity.getString(StringResourceIds.repeat_pin_code), activity.pinLockText.getText().toString());
        type(activity, "4321");

        // -1 is Activity.RESULT_OK, and the PIN is stored on account 1 in the accounts store.
        assertEquals(-1, shadowOf(activity).getResultCode());
        assertEquals("4321", AccountStore.getInstance().loadPreference(1).pinCode);
    }
}

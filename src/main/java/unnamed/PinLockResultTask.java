/*
 * Handles a successful biometric check on the PIN screen according to the activity's event.
 * "unlock" marks the current account unlocked, returns to MainActivity and finishes this screen;
 * "remove" passes a null PIN result to setPinCodeResult; any other event does nothing.
 */
package unnamed;

import android.content.Intent;

import androidx.biometric.BiometricPrompt;

import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.PinLockActivity;

public final class PinLockResultTask extends BiometricPrompt.AuthenticationCallback {
    public final PinLockActivity activity;

    public PinLockResultTask(PinLockActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        PinLockActivity activity = this.activity;
        if (activity.event.equals("unlock")) {
            Account2.current.pinUnlocked = true;
            activity.startActivity(new Intent(activity, MainActivity.class).addFlags(603979776));
            activity.finish();
        } else if (activity.event.equals("remove")) {
            activity.setPinCodeResult((String)null);
        }

    }
}

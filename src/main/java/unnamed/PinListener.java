package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.andrognito.pinlockview.PinLockListener;

import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.PinLockActivity;

/**
 * Keypad listener of PinLockActivity: checks the typed PIN against the account's PIN to unlock or
 * remove it, and asks for a new PIN twice to set it.
 */
public final class PinListener implements PinLockListener {
    public final PinLockActivity activity;

    /**
     * Whether the current PIN was already typed correctly while adding a new one.
     */
    public boolean currentChecked;

    /**
     * The new PIN typed first, waiting to be repeated.
     */
    public String newPin;

    public PinListener(PinLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(String pin) {
        PinLockActivity activity = this.activity;
        String pinCode = Account2.current.pinCode;
        if (activity.event.equals("unlock")) {
            if (pin.equals(pinCode)) {
                Account2.current.pinUnlocked = true;
                // 603979776 is FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP.
                activity.startActivity(new Intent(activity, MainActivity.class).addFlags(603979776));
                activity.finish();
            } else {
                fail(StringResourceIds.fail_pin_code);
            }
        } else if (activity.event.equals("remove")) {
            if (pin.equals(pinCode)) {
                activity.setPinCodeResult(null);
            } else {
                fail(StringResourceIds.fail_pin_code);
            }
        } else if (activity.event.equals("add")) {
            if (!TextUtils.isEmpty(pinCode) && !currentChecked) {
                if (pin.equals(pinCode)) {
                    currentChecked = true;
                    activity.pinLockText.setText(StringResourceIds.new_pin_code);
                    activity.pinLockView.resetPinLockView();
                } else {
                    fail(StringResourceIds.fail_pin_code);
                }
            } else if (newPin == null) {
                newPin = pin;
                activity.pinLockText.setText(StringResourceIds.repeat_pin_code);
                activity.pinLockView.resetPinLockView();
            } else if (pin.equals(newPin)) {
                activity.setPinCodeResult(pin);
            } else {
                newPin = null;
                fail(StringResourceIds.new_pin_code);
            }
        }
    }

    /**
     * Shakes the text, shows the given message and clears the keypad.
     */
    private void fail(int message) {
        activity.pinLockText.setText(message);
        PinLockActivity.shakeError(activity);
        activity.pinLockView.resetPinLockView();
    }

    @Override
    public final void onEmpty() {
    }

    @Override
    public final void onPinChange(int pinLength, String intermediatePin) {
    }
}

// Replacement for com.andrognito.pinlockview.PinLockListener (pinlockview library, not served);
// written from the app's callers (PinLockActivity sets its PinListener on the keypad).
package com.andrognito.pinlockview;

/**
 * Told by PinLockView when the PIN is complete, when it changes, and when it becomes empty.
 */
public interface PinLockListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}

// Replacement for com.andrognito.pinlockview.PinLockView (pinlockview library, not served);
// written from the app's callers (PinLockActivity and its PinListener). A small working
// replacement: its views are built in code.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A keypad of the digits 0 to 9 and a delete key. It collects digits up to the PIN length, shows
 * them as dots in the attached IndicatorDots, and tells its listener of each change: onComplete
 * when the PIN reaches its length, onEmpty when the last digit is deleted, else onPinChange.
 */
public class PinLockView extends LinearLayout {
    private static final int PIN_LENGTH = 4;
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "\u232b"};

    private final StringBuilder pin = new StringBuilder();
    private IndicatorDots indicatorDots;
    private PinLockListener listener;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int column = 0; column < 3; column++) {
                String key = KEYS[row * 3 + column];
                Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
                button.setText(key);
                if (key.isEmpty()) {
                    button.setEnabled(false);
                } else if (row == 3 && column == 2) {
                    button.setOnClickListener(v -> deleteDigit());
                } else {
                    button.setOnClickListener(v -> addDigit(key));
                }
                line.addView(button, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void attachIndicatorDots(IndicatorDots dots) {
        indicatorDots = dots;
        showDots();
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        listener = pinLockListener;
    }

    /**
     * Clears the digits entered, so that the PIN can be typed again.
     */
    public void resetPinLockView() {
        pin.setLength(0);
        showDots();
    }

    private void addDigit(String digit) {
        if (pin.length() >= PIN_LENGTH) {
            return;
        }
        pin.append(digit);
        showDots();
        if (listener == null) {
            return;
        }
        if (pin.length() == PIN_LENGTH) {
            listener.onComplete(pin.toString());
        } else {
            listener.onPinChange(pin.length(), pin.toString());
        }
    }

    private void deleteDigit() {
        if (pin.length() == 0) {
            return;
        }
        pin.setLength(pin.length() - 1);
        showDots();
        if (listener == null) {
            return;
        }
        if (pin.length() == 0) {
            listener.onEmpty();
        } else {
            listener.onPinChange(pin.length(), pin.toString());
        }
    }

    private void showDots() {
        if (indicatorDots != null) {
            indicatorDots.update(PIN_LENGTH, pin.length());
        }
    }
}

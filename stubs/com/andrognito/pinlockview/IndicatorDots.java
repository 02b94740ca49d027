// Replacement for com.andrognito.pinlockview.IndicatorDots (pinlockview library, not served);
// written from the app's callers (PinLockActivity). A small working replacement: its views are
// built in code.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of dots, one for each digit of the PIN; the dots of the digits entered are filled.
 */
public class IndicatorDots extends LinearLayout {
    private final int color;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorDots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The dots take the theme's text colour, so they show on the keypad's background.
        color = new TextView(context).getCurrentTextColor();
    }

    /**
     * Shows pinLength dots, the first filled of them filled.
     */
    void update(int pinLength, int filled) {
        if (getChildCount() != pinLength) {
            removeAllViews();
            int size = Math.round(14 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < pinLength; i++) {
                LayoutParams params = new LayoutParams(size, size);
                params.setMargins(size / 2, 0, size / 2, 0);
                addView(new View(getContext()), params);
            }
        }
        for (int i = 0; i < pinLength; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), color);
            if (i < filled) {
                dot.setColor(color);
            }
            getChildAt(i).setBackground(dot);
        }
    }
}

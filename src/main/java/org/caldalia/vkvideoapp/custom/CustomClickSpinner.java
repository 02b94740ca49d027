/*
 * A spinner whose performClick and performLongClick return false without calling the superclass,
 * so those calls do not open its dropdown.
 */
package org.caldalia.vkvideoapp.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class CustomClickSpinner extends AppCompatSpinner {
    public CustomClickSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean performClick() {
        return false;
    }

    @Override
    public final boolean performLongClick(float x, float y) {
        return false;
    }
}

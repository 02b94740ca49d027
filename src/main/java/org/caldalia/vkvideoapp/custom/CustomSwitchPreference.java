/*
 * Subclasses the platform SwitchPreference without changing its behaviour, and each constructor
 * forwards its arguments unchanged to the matching superclass constructor.
 */
package org.caldalia.vkvideoapp.custom;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class CustomSwitchPreference extends SwitchPreference {

    @SuppressWarnings("unused")
    public CustomSwitchPreference(Context context) {
        super(context);
    }

    /**
     * Preference XML inflation calls this two-argument form, so it must stay even though the
     * annotation marks it unused.
     */
    @SuppressWarnings("unused")
    public CustomSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public CustomSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

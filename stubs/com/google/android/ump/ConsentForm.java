// Stand-in for com.google.android.ump.ConsentForm (User Messaging Platform consent SDK, not
// served); written from the app's callers.
package com.google.android.ump;

import android.app.Activity;

/**
 * A consent form. The stand-in never loads one (no consent is required).
 */
public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    /**
     * Told when a consent form closes; the error is null when it closed normally.
     */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}

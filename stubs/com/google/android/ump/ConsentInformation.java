// Stand-in for com.google.android.ump.ConsentInformation (User Messaging Platform consent SDK, not
// served); written from the app's callers (AdManager's consent flow, AppSettingsFragment).
package com.google.android.ump;

import android.app.Activity;

/**
 * The user's consent state and the request that updates it.
 */
public interface ConsentInformation {
    int getConsentStatus();

    boolean canRequestAds();

    boolean isConsentFormAvailable();

    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener onSuccess,
                                  OnConsentInfoUpdateFailureListener onFailure);

    /**
     * The values getConsentStatus() returns.
     */
    interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    /**
     * Whether the app must offer an entry to the privacy options form.
     */
    enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED, REQUIRED, UNKNOWN
    }

    /**
     * Told when a consent information update succeeded.
     */
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /**
     * Told when a consent information update failed.
     */
    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}

// Stand-in for com.google.android.ump.ConsentRequestParameters (User Messaging Platform consent
// SDK, not served); written from the app's callers (AdManager).
package com.google.android.ump;

/**
 * The parameters of a consent information update. The stand-in carries none.
 */
public class ConsentRequestParameters {
    ConsentRequestParameters() {
    }

    /**
     * Builds ConsentRequestParameters.
     */
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}

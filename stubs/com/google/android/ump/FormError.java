// Stand-in for com.google.android.ump.FormError (User Messaging Platform consent SDK, not served);
// written from the app's callers (AdManager's consent flow, AppSettingsFragment's privacy options).
package com.google.android.ump;

/**
 * An error of the consent flow: a code and a message.
 */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}

// Stand-in for org.fourthline.cling.model.message.UpnpResponse (cling UPnP, not served); written
// from the app's callers (PlayCallback).
package org.fourthline.cling.model.message;

/**
 * The status line of a device's answer to an action.
 */
public class UpnpResponse {
    private final int statusCode;
    private final String statusMessage;

    public UpnpResponse(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}

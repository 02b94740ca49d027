// Stand-in for net.gotev.uploadservice.data.UploadNotificationStatusConfig (uploadservice 4.x API,
// not served); written from the app's callers (NotificationConfig).
package net.gotev.uploadservice.data;

import java.util.List;

/**
 * How an upload notification looks in one state: title, small icon and buttons.
 */
public final class UploadNotificationStatusConfig {
    public final String title;
    public final int iconResourceID;
    public final List<UploadNotificationAction> actions;

    public UploadNotificationStatusConfig(String title, int iconResourceID, List<UploadNotificationAction> actions) {
        this.title = title;
        this.iconResourceID = iconResourceID;
        this.actions = actions;
    }
}

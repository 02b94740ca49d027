// Stand-in for net.gotev.uploadservice.data.UploadNotificationAction (uploadservice 4.x API, not
// served); written from the app's callers (AndroidUtils.uploadFile: the cancel action).
package net.gotev.uploadservice.data;

import android.app.PendingIntent;

/**
 * A button of an upload notification: icon, title and the intent it sends.
 */
public final class UploadNotificationAction {
    public final int icon;
    public final CharSequence title;
    public final PendingIntent intent;

    public UploadNotificationAction(int icon, CharSequence title, PendingIntent intent) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
    }
}

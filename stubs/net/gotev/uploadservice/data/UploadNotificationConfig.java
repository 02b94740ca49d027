// Stand-in for net.gotev.uploadservice.data.UploadNotificationConfig (uploadservice 4.x API, not
// served); written from the app's callers (NotificationConfig). Only the running state is
// configured: the notification is removed when the upload ends, and UploadReceiver reports the
// outcome.
package net.gotev.uploadservice.data;

/**
 * The notification of one upload: its channel and how it looks while the upload runs.
 */
public final class UploadNotificationConfig {
    public final String notificationChannelId;
    public final UploadNotificationStatusConfig progress;

    public UploadNotificationConfig(String notificationChannelId, UploadNotificationStatusConfig progress) {
        this.notificationChannelId = notificationChannelId;
        this.progress = progress;
    }
}

// Stand-in for net.gotev.uploadservice.observer.task.NotificationHandler (uploadservice 4.x API,
// not served); written for MultipartUploadRequest's notification config. The served
// uploadservice 3.3 builds its notifications with a support library that is not in the build, so
// this class shows the upload notification itself, from 3.3's status broadcasts.
package net.gotev.uploadservice.observer.task;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;
import net.gotev.uploadservice.UploadServiceConfig;
import net.gotev.uploadservice.data.UploadNotificationAction;
import net.gotev.uploadservice.data.UploadNotificationConfig;

/**
 * Shows the progress notification of one upload, with its buttons, and removes it when the
 * upload ends. Progress refreshes come no more often than
 * UploadServiceConfig.getUploadProgressNotificationIntervalMillis().
 */
public final class NotificationHandler extends UploadServiceBroadcastReceiver {
    private final Context context;
    private final String uploadId;
    private final UploadNotificationConfig config;
    private final int notificationId;
    private long lastShownAt;

    /**
     * In uploadservice 4.x the upload service creates this handler for each task and feeds it
     * events directly; here the caller builds it, it hears the 3.3 status broadcasts, and it shows
     * the notification at 0% at once.
     */
    public NotificationHandler(Context context, String uploadId, UploadNotificationConfig config) {
        this.context = context.getApplicationContext();
        this.uploadId = uploadId;
        this.config = config;
        this.notificationId = uploadId.hashCode();
        register(this.context);
        show(0);
    }

    @Override
    public void register(Context context) {
        IntentFilter filter = new IntentFilter(UploadService.NAMESPACE + ".uploadservice.broadcast.status");
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    @Override
    protected boolean shouldAcceptEventFrom(UploadInfo uploadInfo) {
        return uploadId.equals(uploadInfo.getUploadId());
    }

    @Override
    public void onProgress(Context context, UploadInfo uploadInfo) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastShownAt >= UploadServiceConfig.getUploadProgressNotificationIntervalMillis()) {
            show(uploadInfo.getProgressPercent());
        }
    }

    @Override
    public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
        end();
    }

    @Override
    public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
        end();
    }

    @Override
    public void onCancelled(Context context, UploadInfo uploadInfo) {
        end();
    }

    private void show(int percent) {
        lastShownAt = SystemClock.elapsedRealtime();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, config.notificationChannelId)
                .setSmallIcon(config.progress.iconResourceID)
                .setContentTitle(config.progress.title)
                .setProgress(100, percent, false)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        for (UploadNotificationAction action : config.progress.actions) {
            builder.addAction(action.icon, action.title, action.intent);
        }
        NotificationManagerCompat.from(context).notify(notificationId, builder.build());
    }

    private void end() {
        NotificationManagerCompat.from(context).cancel(notificationId);
        context.unregisterReceiver(this);
    }
}

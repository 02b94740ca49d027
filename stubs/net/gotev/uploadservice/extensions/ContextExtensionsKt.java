// Stand-in for net.gotev.uploadservice.extensions.ContextExtensionsKt (uploadservice 4.x API, not
// served); written from the app's callers (AndroidUtils.uploadFile: the notification's cancel
// button).
package net.gotev.uploadservice.extensions;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Intents of the upload notification.
 */
public final class ContextExtensionsKt {
    private ContextExtensionsKt() {
    }

    /**
     * A broadcast that asks the app's NotificationActionsReceiver (action
     * "<package>.upload.notification.action") to cancel the upload with this id; it stops the
     * upload through uploadservice 3.3's UploadService.stopUpload.
     */
    public static PendingIntent getCancelUploadIntent(Context context, String uploadId) {
        Intent intent = new Intent(context.getPackageName() + ".upload.notification.action")
                .setPackage(context.getPackageName())
                .putExtra("action", "cancelUpload")
                .putExtra("uploadId", uploadId);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        return PendingIntent.getBroadcast(context, uploadId.hashCode(), intent, flags);
    }
}

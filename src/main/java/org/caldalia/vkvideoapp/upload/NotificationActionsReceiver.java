/*
 * Cancels an upload from its notification: when a broadcast carries this package's action string
 * and an "action" extra equal to "cancelUpload", it stops the upload named by the "uploadId"
 * extra.
 */
package org.caldalia.vkvideoapp.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.gotev.uploadservice.UploadService;

public class NotificationActionsReceiver extends BroadcastReceiver {
    /**
     * Package-private, so the notification code in this package can tag its intents with this same
     * string.
     */
    static final String UPLOAD_NOTIFICATION_BROADCAST_ACTION = "org.caldalia.vkvideoapp.upload.notification.action";

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or a broadcast with any other action is ignored.
        if ((intent != null) && UPLOAD_NOTIFICATION_BROADCAST_ACTION.equals(intent.getAction())) {
            final String action = intent.getStringExtra("action");
            if ("cancelUpload".equals(action)) {
                String uploadId = intent.getStringExtra("uploadId");
                UploadService.stopUpload(uploadId);
            }
        }
    }
}

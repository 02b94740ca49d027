/*
 * Shows a message to the user when the upload service reports an upload's outcome: one string
 * resource when it completes and another when it fails. The base receiver's handling runs before
 * each message.
 */
package org.caldalia.vkvideoapp.upload;

import android.content.Context;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

import unnamed.AppUtils;
import unnamed.StringResourceIds;

public class UploadReceiver extends UploadServiceBroadcastReceiver {
    @Override
    public final void onCompleted(
            Context context,
            UploadInfo uploadInfo,
            ServerResponse serverResponse
    ) {
        // Calling the base handler first keeps its behaviour; the message is added after it.
        super.onCompleted(context, uploadInfo, serverResponse);
        AppUtils.showMessage(context, null, StringResourceIds.upload_completed);
    }

    @Override
    public final void onError(
            Context context,
            UploadInfo uploadInfo,
            ServerResponse serverResponse,
            Exception exception
    ) {
        // The exception and server response are handed only to the base handler; the user sees
        // just the generic failure message.
        super.onError(context, uploadInfo, serverResponse, exception);
        AppUtils.showMessage(context, null, StringResourceIds.upload_failed);
    }
}

// Stand-in for net.gotev.uploadservice.observer.request.RequestObserverDelegate (uploadservice 4.x
// API, not served); written from the app's callers (VkVideoUploadObserver implements it).
package net.gotev.uploadservice.observer.request;

import android.content.Context;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;

/**
 * Told what happens to an upload it subscribed to. onSuccess or onError comes first when the
 * upload ends, then onCompleted.
 */
public interface RequestObserverDelegate {
    void onProgress(Context context, UploadInfo uploadInfo);

    void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse);

    void onError(Context context, UploadInfo uploadInfo, Throwable exception);

    void onCompleted(Context context, UploadInfo uploadInfo);

    void onCompletedWhileNotObserving();
}

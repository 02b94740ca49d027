// Stand-in for net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest (uploadservice
// 4.x API, not served); written from the app's callers (AndroidUtils.uploadFile). The upload
// itself, a multipart POST with progress broadcasts, is handed on to the served uploadservice
// 3.3 (net.gotev.uploadservice.MultipartUploadRequest).
package net.gotev.uploadservice.protocols.multipart;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.functions.Function2;

import net.gotev.uploadservice.data.UploadNotificationConfig;
import net.gotev.uploadservice.observer.request.RequestObserver;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;
import net.gotev.uploadservice.observer.task.NotificationHandler;

/**
 * A multipart upload of files to a server URL. startUpload() hands it to uploadservice 3.3 and
 * shows its notification when one is configured.
 */
public final class MultipartUploadRequest {
    private final Context context;
    private final String serverUrl;
    private final List<String[]> files = new ArrayList<>();
    private String uploadId = UUID.randomUUID().toString();
    private String method = "POST";
    private int maxRetries = 3;
    private Function2<? super Context, ? super String, UploadNotificationConfig> notificationConfig;

    public MultipartUploadRequest(Context context, String serverUrl) {
        this.context = context;
        this.serverUrl = serverUrl;
    }

    public MultipartUploadRequest addFileToUpload(String filePath, String parameterName) {
        files.add(new String[]{filePath, parameterName});
        return this;
    }

    public MultipartUploadRequest setUploadID(String uploadID) {
        uploadId = uploadID;
        return this;
    }

    public MultipartUploadRequest setMethod(String method) {
        this.method = method;
        return this;
    }

    public MultipartUploadRequest setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public MultipartUploadRequest setNotificationConfig(Function2<? super Context, ? super String, UploadNotificationConfig> config) {
        notificationConfig = config;
        return this;
    }

    /**
     * Passes this upload's events to delegate while lifecycleOwner lives.
     */
    public RequestObserver subscribe(Context context, LifecycleOwner lifecycleOwner, RequestObserverDelegate delegate) {
        return new RequestObserver(context, lifecycleOwner, delegate, uploadId);
    }

    /**
     * Starts the upload and returns its id. A missing file or a bad URL throws
     * IllegalArgumentException.
     */
    public String startUpload() {
        net.gotev.uploadservice.MultipartUploadRequest request;
        try {
            request = new net.gotev.uploadservice.MultipartUploadRequest(context, uploadId, serverUrl);
            for (String[] file : files) {
                request.addFileToUpload(file[0], file[1]);
            }
        } catch (FileNotFoundException | MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
        request.setMethod(method).setMaxRetries(maxRetries);
        String id = request.startUpload();
        // The status broadcasts arrive on the main thread later, so the handler hears them all.
        if (notificationConfig != null) {
            new NotificationHandler(context, uploadId, notificationConfig.invoke(context, uploadId));
        }
        return id;
    }
}

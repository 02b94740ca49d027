// Stand-in for net.gotev.uploadservice.observer.request.RequestObserver (uploadservice 4.x API,
// not served); written from the app's callers (AndroidUtils.uploadFile subscribes its
// VkVideoUploadObserver). It hears the status broadcasts of the served uploadservice 3.3.
package net.gotev.uploadservice.observer.request;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CancellationException;

import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;
import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;

/**
 * Passes the events of one upload to a RequestObserverDelegate until the upload ends or the
 * lifecycle owner is destroyed. An HTTP status from 200 to 399 counts as success; a cancelled
 * upload ends with an error.
 */
public final class RequestObserver extends UploadServiceBroadcastReceiver implements LifecycleEventObserver {
    private final Context context;
    private final RequestObserverDelegate delegate;
    private final String uploadId;

    public RequestObserver(Context context, LifecycleOwner lifecycleOwner, RequestObserverDelegate delegate, String uploadId) {
        this.context = context.getApplicationContext();
        this.delegate = delegate;
        this.uploadId = uploadId;
        lifecycleOwner.getLifecycle().addObserver(this);
        register(this.context);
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
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Unlike uploadservice 4.x, which listens only between ON_RESUME and ON_PAUSE and, on
        // resume, calls onCompletedWhileNotObserving when the upload has already ended, this stub
        // listens from construction until ON_DESTROY or the upload's end and never calls
        // onCompletedWhileNotObserving.
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            unregisterQuietly();
        }
    }

    @Override
    protected boolean shouldAcceptEventFrom(net.gotev.uploadservice.UploadInfo uploadInfo) {
        return uploadId.equals(uploadInfo.getUploadId());
    }

    @Override
    public void onProgress(Context context, net.gotev.uploadservice.UploadInfo uploadInfo) {
        delegate.onProgress(context, info(uploadInfo));
    }

    @Override
    public void onCompleted(Context context, net.gotev.uploadservice.UploadInfo uploadInfo,
                            net.gotev.uploadservice.ServerResponse serverResponse) {
        UploadInfo info = info(uploadInfo);
        int code = serverResponse.getHttpCode();
        if (code >= 200 && code < 400) {
            delegate.onSuccess(context, info, new ServerResponse(code, serverResponse.getBody()));
        } else {
            delegate.onError(context, info, new Exception("The server answered with HTTP " + code));
        }
        end(context, info);
    }

    @Override
    public void onError(Context context, net.gotev.uploadservice.UploadInfo uploadInfo,
                        net.gotev.uploadservice.ServerResponse serverResponse, Exception exception) {
        UploadInfo info = info(uploadInfo);
        delegate.onError(context, info, exception);
        end(context, info);
    }

    @Override
    public void onCancelled(Context context, net.gotev.uploadservice.UploadInfo uploadInfo) {
        UploadInfo info = info(uploadInfo);
        // Uploadservice 4.x reports a cancelled upload through onError with its own
        // UserCancelledUploadException; this stub passes a CancellationException instead.
        delegate.onError(context, info, new CancellationException("The upload was cancelled"));
        end(context, info);
    }

    private void end(Context context, UploadInfo info) {
        delegate.onCompleted(context, info);
        unregisterQuietly();
    }

    private void unregisterQuietly() {
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException alreadyUnregistered) {
            // The upload ended before the owner was destroyed, or the other way round.
        }
    }

    private static UploadInfo info(net.gotev.uploadservice.UploadInfo uploadInfo) {
        return new UploadInfo(uploadInfo.getUploadId(), uploadInfo.getUploadedBytes(), uploadInfo.getTotalBytes());
    }
}

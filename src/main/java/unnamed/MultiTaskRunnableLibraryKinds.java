/*
 * Runs one of many small callback tasks picked by taskType, with target and payload holding the
 * objects that task reads. Kind 11 makes this object the worker of an OrderedExecutor: run calls
 * drainQueue, which claims the executor by setting its state to RUNNING, runs queued Runnables one
 * at a time through payload, and returns the executor to IDLE when the queue empties. toString
 * reads the same executor state and payload to describe that worker. Kind 12 reposts itself each
 * animation frame while a drag is being captured.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.zzavb;
import com.google.android.material.behavior.SwipeDismissBehavior;
import java.util.Objects;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import org.fourthline.cling.model.meta.Device;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * library-copy kinds of MultiTaskRunnable, moved out of the build; nothing in the program constructs them.
 * Holds the task types that serve copied library internals (futures, sequential executor, swipe-dismiss
 * drag helper, WorkManager, broker service, player listeners, appmetrica billing, ads consent, disk
 * cache, click tracking, webview and parcel pipes, gcache stats), unchanged.
 */
public final class MultiTaskRunnableLibraryKinds implements Runnable {
    /**
     * Chooses the branch in run, toString and runLibraryKinds; unmatched values reach run's
     * default branch and toString's Object default, and do nothing in runLibraryKinds.
     */
    public final int taskType;
    /**
     * Fixed owner or input for the task; its type depends on taskType.
     */
    public final Object target;
    /**
     * Mutable second input; for kind 11 drainQueue reuses it to hold the Runnable being executed,
     * which toString then shows.
     */
    public Object payload;

    /**
     * Builds the kind-12 task that keeps reposting itself on the view while the swipe behavior's
     * drag helper is capturing; flag is not stored.
     */
    public MultiTaskRunnableLibraryKinds(SwipeDismissBehavior swipeDismissBehavior, View view, boolean flag) {
        this.taskType = 12;
        this.target = swipeDismissBehavior;
        this.payload = view;
    }

    /**
     * Builds the kind-11 queue worker; payload starts null, so toString reports the executor state
     * until a task is taken.
     */
    public MultiTaskRunnableLibraryKinds(OrderedExecutor orderedExecutor) {
        this.taskType = 11;
        this.target = orderedExecutor;
    }

    /**
     * Only kinds 7 and 11 let an exception leave run: 7 wraps a failing request in
     * WrappedException, and 11 rethrows an Error after marking the executor idle.
     */
    @Override
    public void run() {
        switch (this.taskType) {
            case 0: {
                Consumer2 consumer2 = (Consumer2) this.target;
                Future future = (Future) this.payload;
                // A future already holding a failure is failed directly without waiting; a
                // FailureFuture whose failure() is null falls through to the normal wait.
                if (future instanceof FailureFuture) {
                    Throwable throwable = ((FailureFuture) future).failure();
                    if (throwable != null) {
                        consumer2.fail(throwable);
                        return;
                    }
                }
                Object object;
                try {
                    object = BaseTask3.awaitResult(future);
                } catch (ExecutionException executionException) {
                    consumer2.fail(executionException.getCause());
                    return;
                } catch (Throwable throwable2) {
                    consumer2.fail(throwable2);
                    return;
                }
                consumer2.succeed(object);
                return;
            }
            case 3: {
                LiveDataCallbackTwo liveDataCallbackTwo = (LiveDataCallbackTwo) this.payload;
                Typeface typeface = (Typeface) this.target;
                MapEquality mapEquality = (MapEquality) liveDataCallbackTwo.callback;
                // With no callback registered, the loaded typeface is simply dropped.
                if (mapEquality != null) {
                    mapEquality.onTypefaceLoaded(typeface);
                }
                return;
            }
            case 7: {
                ActiveRequest activeRequest = (ActiveRequest) this.payload;
                activeRequest.threadChecker.check();
                // Locks the request first and the dispatcher second; code taking these two locks
                // in the opposite order could deadlock with this task.
                synchronized (activeRequest.lock) {
                    synchronized (this.target) {
                        // The request runs only while it is still registered as ACTIVE; a request
                        // removed earlier is skipped, but flush runs in both cases.
                        if (((RequestDispatcher) this.target).registry.activeRequests.contains(new RequestKey((ActiveRequest) this.payload, RequestState.ACTIVE))) {
                            ((RequestDispatcher) this.target).threadChecker.check();
                            RequestDispatcher requestDispatcher2 = ((RequestDispatcher) this.target);
                            ActiveRequest request = (ActiveRequest) this.payload;
                            try {
                                request.execute(requestDispatcher2.threadChecker, requestDispatcher2.token, requestDispatcher2.options);
                            } catch (Throwable throwable) {
                                // A throw here skips removeActive and flush, since both follow the
                                // try, leaving the request registered.
                                throw new WrappedException(throwable);
                            }
                            ((RequestDispatcher) this.target).removeActive((ActiveRequest) this.payload);
                        }
                        ((RequestDispatcher) this.target).flush();
                    }
                }
                return;
            }
            case 8: {
                StrictModeGuard strictModeGuard = (StrictModeGuard) this.target;
                // While enabled, the thread policy makes any network access on the running thread,
                // including by the wrapped runnable, kill the process.
                if (strictModeGuard.enabled) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                            .detectNetwork()
                            .penaltyDeath()
                            .build());
                }
                // Exceptions from the wrapped runnable are swallowed, so the caller of run never
                // sees them.
                try {
                    ((Runnable) this.payload).run();
                    return;
                } catch (Throwable throwable) {
                    strictModeGuard.logger.getClass();
                    return;
                }
            }
            case 9: {
                ((Dispatcher) this.payload).handle((DeviceEvent) this.target);
                return;
            }
            case 11: {
                try {
                    // drainQueue logs RuntimeExceptions itself, so only an Error reaches this
                    // catch, which resets the executor to IDLE (1) so it is not left marked
                    // RUNNING (4) after this worker stops.
                    drainQueue();
                    return;
                } catch (Error error) {
                    synchronized (((OrderedExecutor) this.target).queue) {
                        ((OrderedExecutor) this.target).state = 1;
                    }
                    throw error;
                }
            }
            case 12: {
                DragHelper dragHelper = ((SwipeDismissBehavior) this.target).b;
                // Polling ends once the helper is gone or stops capturing; otherwise this same
                // runnable is posted for the next animation frame.
                if (dragHelper == null) return;
                if (!dragHelper.isCapturing()) return;
                ((View) this.payload).postOnAnimation(this);
                return;
            }
            case 15: {
                AsyncResult asyncResult = (AsyncResult) this.payload;
                WorkerRequest workerRequest = (WorkerRequest) this.target;
                // Completes the result with whatever the worker returns from
                // getForegroundInfoAsync.
                asyncResult.set(workerRequest.worker.getForegroundInfoAsync());
                return;
            }
            case 16: {
                ConnectionResult connectionResult = (ConnectionResult) this.payload;
                ConnectionTask connectionTask = (ConnectionTask) this.target;
                ApiClient apiClient = (ApiClient) connectionTask.broker;
                ClientRecord clientRecord = (ClientRecord) ((ClientRegistry) connectionTask.registry).clientMap.get(connectionTask.key);
                // No record for the key means no client is waiting, so the result is dropped.
                if (clientRecord == null) {
                    return;
                }
                if (!connectionResult.isSuccess()) {
                    clientRecord.notifyResult(connectionResult, null);
                    return;
                }
                connectionTask.connected = true;
                // When the client is ready it connects with the stored service and scopes; a null
                // service ends the task without connecting or notifying the record.
                if (apiClient.isReady()) {
                    if (!connectionTask.connected) return;
                    BrokerService service = (BrokerService) connectionTask.service;
                    if (service == null) return;
                    apiClient.connect(service, (Set) connectionTask.scopes);
                    return;
                }
                // If not ready, it connects with no service and its own scopes; a
                // SecurityException is logged and reported to the record as a ConnectionResult
                // with code 10.
                try {
                    apiClient.connect(null, apiClient.getScopes());
                    return;
                } catch (SecurityException securityException) {
                    apiClient.log("Failed to get service from broker.");
                    clientRecord.notifyResult(new ConnectionResult(10), null);
                    return;
                }
            }
            case 17: {
                PlayerListenerBridge listenerBridge = (PlayerListenerBridge) this.payload;
                PlayerEventData eventData = (PlayerEventData) this.target;
                int constant = PlayerConstants.value;
                EventListenerQueue listeners = ((PlayerHost) listenerBridge.host).player.listeners;
                // Event 25 is queued and flushed at once, so listeners receive it before run
                // returns.
                listeners.queueEvent(25, new ListenerInvocation(25, eventData));
                listeners.flushEvents();
                return;
            }
            case 18: {
                Future future = (Future) this.payload;
                // Acts only on a pending future: it cancels it with interruption and then runs the
                // follow-up runnable if there is one; a finished or cancelled future makes this a
                // no-op.
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable runnable = (Runnable) this.target;
                    future.cancel(true);
                    int constant = FutureDefaults.value;
                    if (runnable == null) return;
                    runnable.run();
                    return;
                }
                return;
            }
            case 19: {
                BillingConnection billingConnection = (BillingConnection) this.payload;
                io.appmetrica.analytics.billingv6.impl.i listener = (io.appmetrica.analytics.billingv6.impl.i) this.target;
                billingConnection.getClass();
                BillingResponse responseCode = BillingResults.RESULT_ERROR;
                // Logs the failure with RESULT_ERROR, then answers the purchase-history listener
                // with that same response and null in place of records.
                billingConnection.logBillingFailure(24, 11, responseCode);
                listener.onPurchaseHistoryResponse(responseCode, null);
                return;
            }
            case 20: {
                PermissionRequest request = (PermissionRequest) this.payload;
                Executor executor = (TaskExecutor) this.target;
                AppGlobals appGlobals = AppGlobals.INSTANCE;
                Context context = request.context;
                // Without the permission it asks for it and stops; the consent task goes to the
                // executor only when the check passes.
                if (!appGlobals.permissionChecker.check(context, request.permission, request.requestCode)) {
                    appGlobals.permissionChecker.request(context, request.permission, request.requestCode);
                } else {
                    executor.execute(new ConsentTask(request, 3));
                }
                return;
            }
            case 21: {
                CancelableFuture cancelableFuture = (CancelableFuture) this.target;
                Future<?> future = (Future<?>) this.payload;
                // Cancellation flows one way: only when the outer future has been cancelled is the
                // inner one cancelled, with interruption.
                if (!cancelableFuture.isCancelled()) return;
                future.cancel(true);
                return;
            }
            case 22: {
                ReferenceHolder referenceHolder = (ReferenceHolder) this.payload;
                ResultHandler resultHandler = (ResultHandler) this.target;
                AtomicReference atomicReference = referenceHolder.reference;
                // Throws NullPointerException before the handler is called if the holder has no
                // reference.
                Objects.requireNonNull(atomicReference);
                resultHandler.handle(new ApiResponse(28, atomicReference), new ControllerFactory(17));
                return;
            }
            case 23: {
                DiskCacheRequest diskCacheRequest = (DiskCacheRequest) this.payload;
                SignalsPayload signalsPayload = (SignalsPayload) this.target;
                DiskCacheManager diskCacheManager = diskCacheRequest.manager;
                String key = diskCacheRequest.key;
                diskCacheManager.getClass();
                // Nothing is written for an empty or null key or a disabled cache.
                if (TextUtils.isEmpty(key) || diskCacheManager.isDisabled()) {
                    return;
                }
                JSONObject jSONObject = new JSONObject();
                String contents;
                // The labeled block yields the string to store: an empty string when requestString
                // is empty, which then skips the write, and otherwise the serialized JSON object.
                buildContents: {
                    try {
                        JSONObject signalsObject = new JSONObject();
                        signalsObject.put("params", signalsPayload.params);
                        signalsObject.put("signal_dictionary", FlagHolder.INSTANCE.serializer.serialize(signalsPayload.signals));
                        jSONObject.put("sr", signalsObject);
                        String requestString = signalsPayload.requestString;
                        if (TextUtils.isEmpty(requestString)) {
                            contents = "";
                            break buildContents;
                        }
                        // Flags 10 are Base64.URL_SAFE (8) plus Base64.NO_WRAP (2), giving a
                        // single-line URL-safe string.
                        jSONObject.put("rs", Base64.encodeToString(DiskCacheManager.encode(requestString).getBytes(StandardCharsets.UTF_8), 10));
                        AppGlobals.INSTANCE.clock.getClass();
                        jSONObject.put("ts_ms", System.currentTimeMillis());
                    } catch (JSONException jSONException) {
                        AppGlobals.INSTANCE.exceptionReporter.reportError("DiskCachingManager.createStringToWrite", jSONException);
                    }
                    contents = jSONObject.toString();
                }
                if (!TextUtils.isEmpty(contents)) {
                    PreferenceStore store = diskCacheManager.storage;
                    store.init();
                    // The store is initialised first, and the put and commit happen under its
                    // lock.
                    synchronized (store.lock) {
                        store.prefs.putString(key, contents).commit();
                    }
                }
                return;
            }
            case 25: {
                WebViewTransport transport = (WebViewTransport) this.payload;
                String string = (String) this.target;
                WebView webView = transport.webView;
                Context context = transport.context;
                Uri uri = Uri.parse(string);
                try {
                    FlagKey flagKey = FlagKeys.OPTIONAL_CLICK_RECORDER;
                    // With the flag on, the optional recorder is preferred and the regular one is
                    // the fallback when it is null; with the flag off only the regular recorder is
                    // used.
                    if ((Boolean) FlagSettings.INSTANCE.flagValues.getValue(flagKey)) {
                        ClickTracker clickTracker = transport.optionalRecorder;
                        if (clickTracker != null) {
                            uri = clickTracker.recordClick(uri, context, webView, null);
                        } else {
                            uri = transport.recorder.recordClick(uri, context, webView, null);
                        }
                    } else {
                        uri = transport.recorder.recordClick(uri, context, webView, null);
                    }
                } catch (zzavb exception) {
                    AppGlobals.INSTANCE.exceptionReporter.reportError("TaggingLibraryJsInterface.recordClick", exception);
                }
                transport.clickListener.onClick(uri.toString(), null, null);
                return;
            }
            // Runs the given script in the holder's web view and ignores its result by passing a
            // null callback.
            case 26: {
                ((WebViewTransport) ((JsHolder) this.payload).handler).webView.evaluateJavascript((String) this.target, null);
                return;
            }
            case 27: {
                ParcelFileDescriptor.AutoCloseOutputStream autoCloseOutputStream = (ParcelFileDescriptor.AutoCloseOutputStream) this.payload;
                byte[] value = (byte[]) this.target;
                DataOutputStream dataOutputStream = null;
                try {
                    // Writes a 4-byte big-endian length before the bytes so the reader knows how
                    // much follows; a 3-byte array is sent as 00 00 00 03 and then the three
                    // bytes.
                    dataOutputStream = new DataOutputStream(autoCloseOutputStream);
                    dataOutputStream.writeInt(value.length);
                    dataOutputStream.write(value);
                } catch (IOException ex) {
                    AppGlobals.INSTANCE.exceptionReporter.reportError("LargeParcelTeleporter.pipeData.1", ex);
                } finally {
                    // Closes the outermost stream that exists: the DataOutputStream when it was
                    // created, which also closes the pipe under it, otherwise the pipe stream
                    // itself.
                    if (dataOutputStream == null) {
                        MapEquality.closeQuietly(autoCloseOutputStream);
                    } else {
                        MapEquality.closeQuietly(dataOutputStream);
                    }
                }
                return;
            }
            case 28: {
                MediaPlayerState mediaPlayerState = (MediaPlayerState) this.target;
                ErrorCallback errorCallback = mediaPlayerState.listener;
                MediaPlayer mediaPlayer = (MediaPlayer) this.payload;
                FlagKey flagKey = FlagKeys.REPORT_MEDIA_METADATA;
                reportMetadata: {
                    // Metadata is reported only when the flag is on and both callback and player
                    // exist; the onPrepared notice after the block runs either way.
                    if ((Boolean) FlagSettings.INSTANCE.flagValues.getValue(flagKey) && errorCallback != null && mediaPlayer != null) {
                        MediaPlayer.TrackInfo[] trackInfoArray;
                        try {
                            trackInfoArray = mediaPlayer.getTrackInfo();
                            if (trackInfoArray == null) break reportMetadata;
                        } catch (RuntimeException runtimeException) {
                            AppGlobals.INSTANCE.exceptionReporter.reportError("AdMediaPlayerView.reportMetadata", runtimeException);
                            break reportMetadata;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        for (int i = 0; i < trackInfoArray.length; ++i) {
                            MediaPlayer.TrackInfo trackInfo = trackInfoArray[i];
                            if (trackInfo == null) continue;
                            int trackType = trackInfo.getTrackType();
                            // Track types 1 and 2 are MediaPlayer.TrackInfo's video and audio
                            // types; other types, and tracks without a format, are skipped.
                            if (trackType == 1) {
                                MediaFormat mediaFormat = trackInfo.getFormat();
                                if (mediaFormat == null) continue;
                                if (mediaFormat.containsKey("frame-rate")) {
                                    // frame-rate may be stored as a float or an integer;
                                    // ClassCastException from getFloat falls back to getInteger,
                                    // so 29.97 yields "29.97" and a stored 30 yields "30".
                                    try {
                                        map.put("frameRate", String.valueOf(mediaFormat.getFloat("frame-rate")));
                                    } catch (ClassCastException classCastException) {
                                        map.put("frameRate", String.valueOf(mediaFormat.getInteger("frame-rate")));
                                    }
                                }
                                if (mediaFormat.containsKey("bitrate")) {
                                    // Building the map also saves the bitrate on mediaPlayerState.
                                    map.put("bitRate", String.valueOf(mediaPlayerState.bitRate = Integer.valueOf(mediaFormat.getInteger("bitrate"))));
                                }
                                // Resolution needs both keys; a width of 1920 and height of 1080
                                // give "1920x1080".
                                if (mediaFormat.containsKey("width") && mediaFormat.containsKey("height")) {
                                    map.put("resolution", mediaFormat.getInteger("width") + "x" + mediaFormat.getInteger("height"));
                                }
                                if (mediaFormat.containsKey("mime")) {
                                    map.put("videoMime", mediaFormat.getString("mime"));
                                }
                                // The codecs-string key is only read on API 30 and later.
                                if (Build.VERSION.SDK_INT < 30) continue;
                                if (!mediaFormat.containsKey("codecs-string")) continue;
                                map.put("videoCodec", mediaFormat.getString("codecs-string"));
                                continue;
                            }
                            if (trackType != 2) {
                                continue;
                            }
                            MediaFormat mediaFormat = trackInfo.getFormat();
                            if (mediaFormat == null) continue;
                            if (mediaFormat.containsKey("mime")) {
                                map.put("audioMime", mediaFormat.getString("mime"));
                            }
                            if (Build.VERSION.SDK_INT < 30) continue;
                            if (!mediaFormat.containsKey("codecs-string")) continue;
                            map.put("audioCodec", mediaFormat.getString("codecs-string"));
                        }
                        // An empty map, for instance when no track had a readable format, sends no
                        // metadata event.
                        if (!map.isEmpty()) {
                            errorCallback.notifyEvent("onMetadataEvent", map);
                        }
                    }
                }
                PlayerViewListener playerListener = mediaPlayerState.playerListener;
                if (playerListener != null) {
                    playerListener.onPrepared();
                }
                return;
            }
            default: {
                // Every taskType without its own case lands here, forwarding the map to the web
                // view as an onGcacheInfoEvent.
                AtomicInteger atomicInteger = GcacheStats.counter;
                ((AdWebView) this.payload).dispatchEvent("onGcacheInfoEvent", (HashMap) this.target);
                return;
            }
        }
    }

    /**
     * Kind 0 describes its consumer through a DescriptionBuilder, kind 11 reports the running task
     * or the executor state, and every other kind uses Object's default.
     */
    @Override
    public String toString() {
        switch (this.taskType) {
            case 0: {
                DescriptionBuilder builder = new DescriptionBuilder(MultiTaskRunnable.class.getSimpleName());
                Consumer2 consumer2 = (Consumer2) this.target;
                SignalExecutor valueHolder = new SignalExecutor(20);
                ((SignalExecutor) builder.tail).next = valueHolder;
                builder.tail = valueHolder;
                valueHolder.task = consumer2;
                return builder.toString();
            }
            case 11: {
                Runnable running = (Runnable) this.payload;
                if (running != null) {
                    return "SequentialExecutorWorker{running=" + running + "}";
                }
                int state = ((OrderedExecutor) this.target).state;
                // States map 1 to IDLE, 2 to QUEUING, 3 to QUEUED and 4 to RUNNING; any other
                // value prints "null".
                return "SequentialExecutorWorker{state="
                        + (state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE")
                        + "}";
            }
            default: {
                return super.toString();
            }
        }
    }

    // Runs queued tasks one after another until the queue is empty.
    public void drainQueue() {
        // Becomes true once this worker has claimed the executor, so the RUNNING check and run
        // count happen only on the first pass.
        boolean hasSetRunning = false;
        // Remembers interrupts cleared before tasks so the flag can be restored when the worker
        // exits.
        boolean interruptedDuringTask = false;
        try {
            while (true) {
                OrderedExecutor executor = (OrderedExecutor) this.target;
                ArrayDeque queue = executor.queue;
                synchronized (queue) {
                    if (!hasSetRunning) {
                        // If the executor is already RUNNING (4), this worker leaves without
                        // taking a task, so two workers do not drain the same queue.
                        if (executor.state == 4) {
                            return;
                        }
                        executor.workerRunCount += 1L;
                        executor.state = 4;
                        hasSetRunning = true;
                    }
                    // The empty check and the reset to IDLE happen together under the queue lock,
                    // so no other holder of that lock sees an empty queue still marked RUNNING.
                    if ((this.payload = (Runnable) executor.queue.poll()) == null) {
                        executor.state = 1;
                        return;
                    }
                }
                // Thread.interrupted clears the flag, so an interrupt does not carry into the next
                // task; the combined value is restored in the outer finally.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException runtimeException) {
                    // A RuntimeException is logged and the loop moves on to the next task; Errors
                    // escape to run.
                    OrderedExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + this.payload, runtimeException);
                } finally {
                    // Clearing payload after each task stops toString from showing it as running.
                    this.payload = null;
                }
            }
        } finally {
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Kinds 5 (the item animator's batched fade-ins) and 24 (the ads SDK's web view loading html)
     * of run(); nothing in the program constructs them.
     */
    public void runLibraryKinds() {
        // Values other than 5 and 24 do nothing here, as the switch has no default.
        switch (this.taskType) {
            case 5: {
                PausableValue pausableValue = (PausableValue) this.target;
                ArrayList additions = (ArrayList) this.payload;
                int size = additions.size();
                for (int i = 0; i < size; ++i) {
                    androidx.recyclerview.widget.RecyclerView.ViewHolder holder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) additions.get(i);
                    pausableValue.getClass();
                    View view = holder.itemView;
                    ViewPropertyAnimator viewPropertyAnimator = view.animate();
                    // Each holder is added to pendingAnimations before its alpha-to-1 animation
                    // starts with the shared duration.
                    pausableValue.pendingAnimations.add(holder);
                    viewPropertyAnimator.alpha(1.0f).setDuration(pausableValue.duration).setListener(new ItemAnimatorListener(pausableValue, holder, view, viewPropertyAnimator)).start();
                }
                // Once every holder has started, the batch list is emptied and removed from
                // pendingBatches.
                additions.clear();
                pausableValue.pendingBatches.remove(additions);
                return;
            }
            case 24: {
                WebViewOwner htmlWebViewHolder = (WebViewOwner) this.payload;
                String html = (String) this.target;
                // Loads the string as a UTF-8 HTML page, replacing whatever the web view was
                // showing.
                htmlWebViewHolder.webView.loadData(html, "text/html", "UTF-8");
                return;
            }
        }
    }
}

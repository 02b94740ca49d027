package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.internal.ads.zzbrw;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.util.Collections;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.caldalia.vkvideoapp.Billing;

/**
 * One Runnable whose work is picked by type. Target and payload are cast per case, so objects of
 * other types throw ClassCastException when run. A type without its own case falls to the default
 * branch.
 */
public final class DispatchRunnable4 implements Runnable {
    public final int type;
    public final Object target;
    public Object payload;


    /**
     * Takes target before payload. The three-object constructor below takes them the other way
     * round.
     */
    public DispatchRunnable4(int type, Object target, Object payload, boolean bl) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The request is verified before any lock is taken. Locks are nested request first, then
     * dispatcher; code that holds both should take them in this order, or the two can deadlock.
     */
    private final void completeRequest() {
        ActiveRequest activeRequest = (ActiveRequest) this.payload;
        activeRequest.verifier.verify();
        synchronized (activeRequest.lock) {
            synchronized ((RequestDispatcher) this.target) {
                RequestRegistry requestRegistry = ((RequestDispatcher) this.target).registry;
                ActiveRequest current = (ActiveRequest) this.payload;
                // The request is failed with code 5 only while its key is still registered. The
                // dispatcher is released either way, unless onFailed throws.
                if (requestRegistry.keys.contains(new RequestKey(current, ColorSpaceMatrices.DEFAULT))) {
                    RequestDispatcher requestDispatcher = (RequestDispatcher) this.target;
                    ActiveRequest failedRequest = (ActiveRequest) this.payload;
                    try {
                        failedRequest.onFailed(requestDispatcher.failure, 5);
                    } catch (Throwable throwable) {
                        throw new WrappedException(throwable);
                    }
                }
                ((RequestDispatcher) this.target).release();
            }
        }
    }

    /**
     * Pulls chunks until next() returns the same source, then finishes the original stream, not
     * the last source reached. finish(stream, true) also runs when a throwable escapes, and that
     * throwable is then rethrown.
     */
    private final void drainStream() {
        StreamSession streamSession = (StreamSession) this.target;
        StreamBase stream = (StreamBase) this.payload;
        ChunkSource chunkSource = stream;
        try {
            // walk the source chain until it stops changing or fails
            while (true) {
                ChunkSource next;
                try {
                    next = chunkSource.next();
                } catch (IOException iOException) {
                    // An interrupted read only logs a warning and stops; pending tasks are left
                    // alone.
                    if (iOException instanceof InterruptedIOException) {
                        ((Logger3) SocketConnector.LOGGER).warn(iOException);
                        break;
                    }
                    ((Logger3) SocketConnector.LOGGER).error(iOException);
                    // Any other read error frees one active slot and fails the oldest pending
                    // task, but only if setStatus(9) accepts it. With no pending tasks only the
                    // count drops.
                    synchronized (streamSession) {
                        --streamSession.activeCount;
                        if (streamSession.pendingTasks.size() > 0) {
                            LoadTask loadTask = (LoadTask) streamSession.pendingTasks.remove(0);
                            if (loadTask.setStatus(9)) {
                                loadTask.getEventListener().onError(iOException);
                            }
                        }
                        break;
                    }
                }
                // A source that returns itself marks the end of the chain.
                if (next == chunkSource) {
                    break;
                }
                chunkSource = next;
            }
        } catch (Throwable throwable) {
            try {
                streamSession.finish(stream, true);
            } catch (IOException iOException) {
                ((Logger3) SocketConnector.LOGGER).error(iOException);
            }
            throw throwable;
        }
        try {
            streamSession.finish(stream, true);
        } catch (IOException iOException) {
            ((Logger3) SocketConnector.LOGGER).error(iOException);
        }
    }

    /**
     * Scans the view and queues the collected params when text or web content was found. No
     * exception escapes; each one is reported under ContentFetchTask.fetchContent.
     */
    private final void fetchContent() {
        ContentRequest request = (ContentRequest) this.target;
        View view = (View) this.payload;
        try {
            ContentRequestParams params = new ContentRequestParams(request.maxWords, request.maxChars, request.maxDepth, request.minWords, request.minChars, request.maxViews, request.maxSnippetLength, request.sampleFlags);
            Context context = AppGlobals.INSTANCE.contextHolder.getContext();
            // The tag check needs both a context and a non-empty excludedTag. The tag's resource
            // id name comes from a flag, and a view whose tag equals excludedTag is skipped.
            if (context != null && !TextUtils.isEmpty(request.excludedTag)) {
                Resources resources = context.getResources();
                ExperimentFlag experimentFlag = FlagKeys.CONTENT_TAG_ID_NAME;
                String tag = (String) view.getTag(resources.getIdentifier((String) FlagSettings.INSTANCE.store.get(experimentFlag), "id",
                        context.getPackageName()));
                if (tag != null && tag.equals(request.excludedTag)) {
                    return;
                }
            }
            ViewMatchResult matchResult = request.scanView(view, params);
            // finish() runs before the counts below are read.
            params.finish();
            // Nothing is queued when the scan found neither text views nor web views.
            if (matchResult.textViews != 0 || matchResult.webViews != 0) {
                int webViews = matchResult.webViews;
                // Any web view queues the params directly. Text-only results are dropped when no
                // words were counted, or when an equal params object is already pending.
                if (webViews == 0) {
                    if (params.wordCount == 0) {
                        return;
                    }
                } else if (webViews != 0) {
                    request.queue.offer(params);
                    return;
                }
                ImmutableMapBuilder queue = request.queue;
                Object lock = queue.lock;
                // The pending check is made under the queue's lock and relies on the params'
                // equals.
                synchronized (lock) {
                    if (((LinkedList) queue.pending).contains(params)) {
                        return;
                    }
                }
                request.queue.offer(params);
                return;
            }
            return;
        }
        catch (Exception exception) {
            AppGlobals.INSTANCE.errorReporter.report("ContentFetchTask.fetchContent", exception);
            return;
        }
    }

    /**
     * Only type 0 has its own text: the class's simple name followed by the attached listener.
     * Other types use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.type) {
            default: {
                return super.toString();
            }
            case 0:
        }
        ServiceHolder serviceHolder = new ServiceHolder(DispatchRunnable4.class.getSimpleName(), 5);
        AttachmentListener attachmentListener = (AttachmentListener) this.target;
        SignalExecutor entry = new SignalExecutor(4);
        ((SignalExecutor) serviceHolder.tail).next = entry;
        serviceHolder.tail = entry;
        entry.value = attachmentListener;
        return serviceHolder.toString();
    }

    /**
     * The first object becomes payload and the second becomes target.
     */
    public DispatchRunnable4(Object object, Object object2, int n2) {
        super();
        this.type = n2;
        this.payload = object;
        this.target = object2;
    }

    /**
     * Always builds a type 16 task: the handler is the target and the pending result is the
     * payload.
     */
    public DispatchRunnable4(ResultHandler resultHandler, AsyncResult asyncResult, String string2) {
        this.type = 16;
        this.target = resultHandler;
        this.payload = asyncResult;
    }

    /**
     * counter serves as the loop index in cases 6 and 5, as the batch count in case 10, and as the
     * interrupted flag in case 0.
     */
    @Override
    public void run() {
        int counter = 0;
        switch (this.type) {
            default: {
                // Types without their own case: the payload is the player adapter and the target
                // is the extra text. Nothing is sent when no tracker is attached.
                PlayerAdapter playerAdapter = (PlayerAdapter) this.payload;
                String extra = (String) this.target;
                EventTracker eventTracker = playerAdapter.eventTracker;
                if (eventTracker != null) {
                    eventTracker.notifyEvent("error", "what", "ExoPlayerAdapter error", "extra", extra);
                }
                return;
            }
            case 28: {
                // A cancelled source task cancels the completion without calling the continuation.
                if (((TaskState) (Task) this.payload).canceled) {
                    ((TaskHandler) this.target).completion.setCanceled();
                } else {
                    Object result;
                    try {
                        result = ((TaskHandler) this.target).continuation.apply((Task) this.payload);
                    }
                    catch (RuntimeExecutionException runtimeExecutionException) {
                        // The completion gets the underlying Exception. A cause that is not an
                        // Exception, or a missing cause, sends the wrapper itself.
                        if (runtimeExecutionException.getCause() instanceof Exception) {
                            ((TaskHandler) this.target).completion.setException((Exception) runtimeExecutionException.getCause());
                            return;
                        }
                        ((TaskHandler) this.target).completion.setException(runtimeExecutionException);
                        return;
                    }
                    catch (Exception exception) {
                        ((TaskHandler) this.target).completion.setException(exception);
                        return;
                    }
                    ((TaskHandler) this.target).completion.setResult(result);
                }
                return;
            }
            case 27: {
                ((JsMessageSender) this.payload).send((String) this.target);
                return;
            }
            case 26: {
                EmptyFactory emptyFactory = AppGlobals.INSTANCE.overlayFactory;
                EmptyFactory.showOverlay(((zzbrw) this.target).a, (AdOverlayInfoParcel) this.payload, true, null);
                return;
            }
            case 25: {
                JsLoadRequest request = (JsLoadRequest) this.payload;
                JsLoadCallback callback = (JsLoadCallback) this.target;
                String path = (String) request.path;
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList arrayList = new ArrayList<>();
                WebViewOwner engine;
                try {
                    HashUtil.log("loadJavascriptEngine > Before createJavascriptEngine");
                    Context context = (Context) request.context;
                    VersionInfoParcel versionInfo = (VersionInfoParcel) request.versionInfo;
                    engine = new WebViewOwner(context, versionInfo);
                    HashUtil.log("loadJavascriptEngine > After createJavascriptEngine");
                }
                catch (Throwable throwable) {
                    // A creation failure ends in one of three ways, checked in order: report
                    // through the callback; report as non-fatal and fail; or report and fail.
                    ExperimentFlag reportFlag = FlagKeys.REPORT_JS_ENGINE_CREATE_ERROR;
                    FlagSettings flagSettings = FlagSettings.INSTANCE;
                    if ((Boolean) flagSettings.store.get(reportFlag)) {
                        callback.reportError("SdkJavascriptFactory.loadJavascriptEngine.createJavascriptEngine", throwable);
                        return;
                    }
                    ExperimentFlag nonFatalFlag = FlagKeys.REPORT_JS_ENGINE_ERROR_NON_FATAL;
                    if ((Boolean) flagSettings.store.get(nonFatalFlag)) {
                        AppGlobals.INSTANCE.errorReporter.reportNonFatal("SdkJavascriptFactory.loadJavascriptEngine", throwable);
                        callback.fail();
                        return;
                    }
                    AppGlobals.INSTANCE.errorReporter.report("SdkJavascriptFactory.loadJavascriptEngine", throwable);
                    callback.fail();
                    return;
                }
                HashUtil.log("loadJavascriptEngine > Before setting new engine loaded listener");
                LoadStatus loadStatus = new LoadStatus();
                loadStatus.request = request;
                loadStatus.events = arrayList;
                loadStatus.startTime = currentTimeMillis;
                loadStatus.callback = callback;
                loadStatus.engine = engine;
                engine.webView.getViewClient().loadListener = new EngineLoadHandler(1, loadStatus);
                HashUtil.log("loadJavascriptEngine > Before registering GmsgHandler for /jsLoaded");
                // Both message handlers are registered before any load is posted to the UI thread,
                // so they are in place before the page can send a message.
                JsLoadedHandler loadedHandler = new JsLoadedHandler(request, currentTimeMillis, callback, engine);
                engine.registerHandler("/jsLoaded", loadedHandler);
                // The reload handler gets the holder before the holder points at it, so the two
                // refer to each other.
                HandlerHolder handlerHolder = new HandlerHolder();
                ReloadHandler reloadHandler = new ReloadHandler(request, engine, handlerHolder);
                handlerHolder.handler = reloadHandler;
                HashUtil.log("loadJavascriptEngine > Before registering GmsgHandler for /requestReload");
                engine.registerHandler("/requestReload", reloadHandler);
                HashUtil.log("loadJavascriptEngine > javascriptPath: ".concat(String.valueOf(path)));
                // The path decides the load. A name ending in .js is wrapped in a minimal page
                // with a script tag, so "a.js" becomes <script src="a.js"> in an empty page. Text
                // starting with "<html>" is loaded as markup, and anything else goes through the
                // HTML wrapper.
                if (path.endsWith(".js")) {
                    HashUtil.log("loadJavascriptEngine > Before newEngine.loadJavascript");
                    HashUtil.log("loadJavascript on adWebView from path: ".concat(path));
                    String html = "<!DOCTYPE html><html><head><script src=\"" + path
                            + "\"></script></head><body></body></html>";
                    WebViewOwner.runOnUi(new LoadWebViewRunnable(engine, html, 1));
                    HashUtil.log("loadJavascriptEngine > After newEngine.loadJavascript");
                } else if (path.startsWith("<html>")) {
                    HashUtil.log("loadJavascriptEngine > Before newEngine.loadHtml");
                    HashUtil.log("loadHtml on adWebView from html");
                    WebViewOwner.runOnUi(new MultiTaskRunnable(engine, path, 24));
                    HashUtil.log("loadJavascriptEngine > After newEngine.loadHtml");
                } else {
                    HashUtil.log("loadJavascriptEngine > Before newEngine.loadHtmlWrapper");
                    HashUtil.log("loadHtmlWrapper on adWebView from path: ".concat(path));
                    WebViewOwner.runOnUi(new LoadWebViewRunnable(engine, path, 0));
                    HashUtil.log("loadJavascriptEngine > After newEngine.loadHtmlWrapper");
                }
                HashUtil.log("loadJavascriptEngine > Before calling ADMOB_UI_HANDLER.postDelayed");
                Handler uiHandler = AdsGlobals.UI_HANDLER;
                TimeoutTask timeoutTask = new TimeoutTask(request, callback, engine, arrayList, currentTimeMillis, 1);
                ExperimentFlag timeoutFlag = FlagKeys.JS_ENGINE_LOAD_TIMEOUT;
                // postDelayed takes milliseconds, so the timeout flag is read as a millisecond
                // count. The timeout task shares the start time and event list with the load
                // listener.
                uiHandler.postDelayed(timeoutTask, ((Integer) FlagSettings.INSTANCE.store.get(timeoutFlag)).intValue());
                return;
            }
            case 24: {
                WebViewOwner webViewOwner = (WebViewOwner) this.payload;
                String script = (String) this.target;
                webViewOwner.webView.loadScript(script);
                return;
            }
            case 23: {
                AdSignalsGenerator generator = ((StatusHolder) this.payload).generator;
                zza status = (zza) this.target;
                DebugLogger debugLogger = AdSignalsGenerator.LOGGER;
                String applicationStatus = status.zza();
                boolean changed;
                // The comparison is null-safe, so two null statuses count as unchanged.
                if (!TextUtil.equalsNullable(applicationStatus, generator.applicationStatus)) {
                    generator.applicationStatus = applicationStatus;
                    changed = true;
                } else {
                    changed = false;
                }
                AdSignalsGenerator.LOGGER.log("hasChanged=%b, mFirstApplicationStatusUpdate=%b", changed, generator.firstStatusUpdate);
                StatusListener listener = generator.listener;
                // The listener hears the first update even when nothing changed. The first-update
                // flag is cleared whether or not a listener exists.
                if (listener != null && (changed || generator.firstStatusUpdate)) {
                    listener.onStatusChanged();
                }
                generator.firstStatusUpdate = false;
                return;
            }
            case 22: {
                ((SessionProviderSet) this.payload).onSelectorChanged((RouteFilter) this.target);
                return;
            }
            case 21: {
                this.fetchContent();
                return;
            }
            case 20: {
                try {
                    ((SyncQueueHolder) this.target).queue.put((RequestBase) this.payload);
                }
                catch (InterruptedException interruptedException) {
                    // The interrupt flag is restored so the caller still sees it; the request is
                    // not queued.
                    Thread.currentThread().interrupt();
                }
                return;
            }
            case 19: {
                PermissionRequest request = (PermissionRequest) this.payload;
                Executor executor = (TaskExecutor) this.target;
                AppGlobals appGlobals = AppGlobals.INSTANCE;
                StateChecker checker = appGlobals.checker;
                Context context = request.context;
                // A failed check only records the name and value. A passing check runs a
                // ConsentTask on the given executor.
                if (!checker.check(context, request.name, request.value)) {
                    appGlobals.checker.record(context, request.name, request.value);
                } else {
                    executor.execute(new ConsentTask(request, 4));
                }
                return;
            }
            case 18: {
                BillingConnection connection = (BillingConnection) this.payload;
                PurchaseListener listener = (PurchaseListener) this.target;
                // This path always reports the default error with an empty purchase list, after
                // logging it with codes 24 and 9.
                AttestationResponse result = BillingResults.DEFAULT_ERROR;
                connection.logResult(24, 9, result);
                com.google.common.collect.ImmutableList emptyArray = com.google.common.collect.ImmutableList.of();
                listener.onQueryPurchasesResponse(result, EmptyArray.INSTANCE);
                return;
            }
            case 17: {
                RemoteConnection connection = (RemoteConnection) this.payload;
                SessionSettings settings = (SessionSettings) this.target;
                try {
                    connection.service.submit(VideoHelpers.buildAdRequest(connection.context, settings));
                }
                catch (RemoteException remoteException) {
                    // the remote side is gone; nothing more to deliver
                }
                return;
            }
            case 16: {
                // finish() in the finally runs on every exit, including the early returns for a
                // null result and a cancelled future.
                ResultHandler resultHandler = (ResultHandler) this.target;
                try {
                    Exception exception;
                    try {
                        AdResult adResult = (AdResult) ((AsyncResult) this.payload).get();
                        // A null result leaves resultHandler.result as it was.
                        if (adResult == null) {
                            Logger2 logger2 = Logger2.get();
                            int tag = ResultHandler.tag;
                            String className = resultHandler.networkConfig.className;
                            logger2.debug();
                            return;
                        }
                        Logger2 logger2 = Logger2.get();
                        int tag = ResultHandler.tag;
                        String.format("%s returned a %s result.", resultHandler.networkConfig.className, adResult);
                        logger2.info();
                        resultHandler.result = adResult;
                        return;
                    }
                    catch (CancellationException cancellationException) {
                        // Cancellation is only a warning; interrupts and execution failures are
                        // logged as errors.
                        Logger2 logger2 = Logger2.get();
                        int tag = ResultHandler.tag;
                        logger2.warn(cancellationException);
                        return;
                    }
                    catch (InterruptedException interruptedException) {
                        exception = interruptedException;
                    }
                    catch (ExecutionException executionException) {
                        exception = executionException;
                    }
                    Logger2 logger2 = Logger2.get();
                    int tag = ResultHandler.tag;
                    logger2.error(exception);
                }
                finally {
                    resultHandler.finish();
                }
                return;
            }
            case 15: {
                ((WebTokenProvider) this.target).onTokenReceived((String) this.payload);
                return;
            }
            case 14: {
                VideoAlbumViewHolder holder = (VideoAlbumViewHolder) this.payload;
                // tmpRect belongs to the adapter and is overwritten on each check. Focus is
                // requested only while some part of the item is on screen.
                if (holder.rootView.getGlobalVisibleRect(((VideoAlbumsAdapter) this.target).tmpRect)) {
                    holder.rootView.requestFocus();
                }
                return;
            }
            case 13: {
                VideoListAdapter adapter = (VideoListAdapter) this.target;
                Runnable runnable = (Runnable) this.payload;
                // The payload runnable may be null. It runs before the loading state is reset, and
                // the reset happens only while loadingMore is set.
                if (runnable != null) {
                    runnable.run();
                }
                if (adapter.loadingMore) {
                    adapter.loadingMore = false;
                    adapter.showingSnapshot = false;
                    adapter.snapshotList.clear();
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 12: {
                this.drainStream();
                return;
            }
            case 11: {
                ((Dispatcher) this.target).post((Event) this.payload);
                return;
            }
            case 10: {
                TaskQueue taskQueue = (TaskQueue) this.target;
                TaskDispatcher dispatcher = taskQueue.dispatcher;
                // run queued tasks; after 16 of them hand back to the dispatcher if it asks for it
                do {
                    // A task that throws goes to the error handler, and the batch carries on.
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable throwable) {
                        ErrorHandling.handleException(LogSettings.DEFAULT, throwable);
                    }
                    Runnable next = taskQueue.nextTask();
                    if (next == null) {
                        return;
                    }
                    this.payload = next;
                } while (++counter < 16 || !dispatcher.shouldYield());
                dispatcher.dispatch(taskQueue, this);
                return;
            }
            case 9: {
                GroupViewHolder holder = (GroupViewHolder) this.payload;
                // Same rule as type 14, using this adapter's scratch rect.
                if (holder.rootView.getGlobalVisibleRect(((GroupsAdapter) this.target).tmpRect)) {
                    holder.rootView.requestFocus();
                }
                return;
            }
            case 8: {
                FocusHelper holder = (FocusHelper) this.payload;
                // Same rule as type 14, using this adapter's scratch rect.
                if (holder.rootView.getGlobalVisibleRect((Rect) ((FocusAdapter) this.target).tmpRect)) {
                    holder.rootView.requestFocus();
                }
                return;
            }
            case 7: {
                this.completeRequest();
                return;
            }
            case 6: {
                Device device = (Device) this.payload;
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.target;
                // Acts only while the dialog is active and has an adapter, and the device is
                // non-null and fully hydrated.
                if (((DlnaDialog) callbackDispatcher.target).isAdded() && ((DlnaDialog) callbackDispatcher.target).deviceAdapter != null
                        && device != null && device.isFullyHydrated()) {
                    Service[] services = device.findServices();
                    int length = services.length;
                    for (; counter < length; counter++) {
                        // Only the first AVTransport service matters. An item found at index n is
                        // removed and reinserted at n; an item not found is appended at the end.
                        if (services[counter].getServiceType().getType().equals("AVTransport")) {
                            AvTransportItem item = new AvTransportItem(device);
                            int position = ((DlnaDialog) callbackDispatcher.target).deviceAdapter.getPosition(item);
                            if (position >= 0) {
                                ((DlnaDialog) callbackDispatcher.target).deviceAdapter.remove(item);
                                ((DlnaDialog) callbackDispatcher.target).deviceAdapter.insert(item, position);
                                return;
                            }
                            ((DlnaDialog) callbackDispatcher.target).deviceAdapter.add(item);
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            case 5: {
                FadeItemAnimator animator = (FadeItemAnimator) this.target;
                ArrayList changes = (ArrayList) this.payload;
                int size = changes.size();
                while (counter < size) {
                    Object object = changes.get(counter);
                    counter++;
                    PendingChange change = (PendingChange) object;
                    ArrayList changeAnimations = animator.changeAnimations;
                    long duration = animator.changeDuration;
                    androidx.recyclerview.widget.RecyclerView.ViewHolder oldHolder = change.oldHolder;
                    View oldView;
                    if (oldHolder == null) {
                        oldView = null;
                    } else {
                        oldView = oldHolder.itemView;
                    }
                    androidx.recyclerview.widget.RecyclerView.ViewHolder newHolder = change.newHolder;
                    View newView;
                    if (newHolder != null) {
                        newView = newHolder.itemView;
                    } else {
                        newView = null;
                    }
                    if (oldView != null) {
                        // The old view slides by the distance from its start to its end position
                        // while fading to 0. Example: fromX 10 and toX 40 give translationX 30.
                        ViewPropertyAnimator oldAnimation = oldView.animate().setDuration(duration);
                        // Each animated view adds its holder to changeAnimations before start().
                        changeAnimations.add(change.oldHolder);
                        oldAnimation.translationX(change.toX - change.fromX);
                        oldAnimation.translationY(change.toY - change.fromY);
                        oldAnimation.alpha(0.0f).setListener(new ChangeAnimationListener(animator, change, oldAnimation, oldView, 0)).start();
                    }
                    if (newView != null) {
                        // The new view returns from its current offset to translation 0 and fades
                        // to full opacity.
                        ViewPropertyAnimator newAnimation = newView.animate();
                        changeAnimations.add(change.newHolder);
                        newAnimation.translationX(0.0f).translationY(0.0f).setDuration(duration).alpha(1.0f)
                                .setListener(new ChangeAnimationListener(animator, change, newAnimation, newView, 1)).start();
                    }
                }
                // The batch is emptied and dropped from pendingChanges only after every change has
                // started.
                changes.clear();
                animator.pendingChanges.remove(changes);
                return;
            }
            case 4: {
                synchronized (((ConstraintTrackingWorker) this.target).h) {
                    if (((ConstraintTrackingWorker) this.target).i) {
                        ((ConstraintTrackingWorker) this.target).j.j(new ConstraintsChanged());
                    } else {
                        ((ConstraintTrackingWorker) this.target).j.l((WorkResultFuture) this.payload);
                    }
                }
                return;
            }
            case 3: {
                Billing billing = (Billing) this.target;
                // A purchase is delivered only while Billing is not destroyed and has a listener.
                if (!Billing.getDestroyed(billing) && Billing.getBillingListener(billing) != null) {
                    Billing.getBillingListener(billing).purchased((String) this.payload);
                }
                return;
            }
            case 2: {
                ListUpdate update = (ListUpdate) this.target;
                ListHolder holder = (ListHolder) update.holder;
                // Results of an outdated submission are dropped. Example: if generation 3 finishes
                // after 4 was scheduled, maxScheduledGeneration is 4 and the result of 3 is
                // ignored.
                if (holder.maxScheduledGeneration == update.generation) {
                    List newList = (List) update.newList;
                    ListCallback callback = (ListCallback) this.payload;
                    Runnable commitCallback = (Runnable) update.commitCallback;
                    // The old read-only list is captured before the swap so it can be passed to
                    // notifyListChanged.
                    List previousList = holder.readOnlyList;
                    holder.list = newList;
                    holder.readOnlyList = Collections.unmodifiableList(newList);
                    callback.applyTo(holder.callback);
                    holder.notifyListChanged(previousList, commitCallback);
                }
                return;
            }
            case 1: {
                ((ValueHolder) this.payload).value = this.target;
                return;
            }
            case 0: {
                AttachmentListener attachmentListener = (AttachmentListener) this.target;
                Future future = (PendingFuture) this.payload;
                // A future that already holds a failure is reported at once, without calling
                // get().
                if (future instanceof FutureNode) {
                    FutureState futureState = (FutureState) (FutureNode) future;
                    Throwable failure;
                    Object value;
                    // The failure is taken only when the future is a CancelledFuture whose value
                    // is a FailureState. Any other node goes through get().
                    if (futureState instanceof CancelledFuture && (value = futureState.value) instanceof FailureState) {
                        failure = ((FailureState) value).exception;
                    } else {
                        failure = null;
                    }
                    if (failure != null) {
                        attachmentListener.onFailure(failure);
                        return;
                    }
                }
                Object result;
                try {
                    // A future that is not done is never waited on. The IllegalStateException is
                    // caught below and sent to onFailure.
                    if (!future.isDone()) {
                        throw new IllegalStateException(TextFormat.format("Future was expected to be done: %s", future));
                    }
                    // wait uninterruptibly, restoring the interrupt flag afterwards
                    while (true) {
                        try {
                            result = future.get();
                        } catch (InterruptedException interruptedException) {
                            // counter becomes 1 once any interrupt is swallowed, so the flag is
                            // set again on both exits.
                            counter = 1;
                            continue;
                        } catch (Throwable throwable) {
                            if (counter != 0) {
                                Thread.currentThread().interrupt();
                            }
                            throw throwable;
                        }
                        if (counter != 0) {
                            Thread.currentThread().interrupt();
                        }
                        break;
                    }
                }
                catch (ExecutionException executionException) {
                    // An ExecutionException passes on its cause, not the wrapper. Every other
                    // throwable goes to onFailure as it is.
                    attachmentListener.onFailure(executionException.getCause());
                    return;
                }
                catch (Throwable throwable) {
                    attachmentListener.onFailure(throwable);
                    return;
                }
                Integer integer = (Integer) result;
                int intValue = integer;
                BillingEventLogger eventLogger = (BillingEventLogger) attachmentListener.eventLogger;
                // A positive value is logged as event 105 and passed to the consumer. Zero or a
                // negative value runs the fallback instead.
                if (intValue > 0) {
                    int requestId = attachmentListener.requestId;
                    AttestationResponse response = BillingResults.create(integer, "Billing override value was set by a license tester.");
                    eventLogger.logEvent(105, requestId, response);
                    ((Consumer) attachmentListener.resultConsumer).accept(response);
                } else {
                    ((Runnable) attachmentListener.fallback).run();
                }
                return;
            }
        }
    }
}

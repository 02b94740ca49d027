package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;


import com.google.android.gms.cast.internal.zza;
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
 * other types throw ClassCastException when run. A type without its own case does nothing here
 * (the library-copy kinds are kept aside in DispatchRunnable4LibraryKinds).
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
     * The first object becomes payload and the second becomes target.
     */
    public DispatchRunnable4(Object object, Object object2, int n2) {
        super();
        this.type = n2;
        this.payload = object;
        this.target = object2;
    }

    /**
     * counter serves as the loop index in cases 6 and 5, as the batch count in case 10, and as the
     * interrupted flag in case 0.
     */
    @Override
    public void run() {
        int counter = 0;
        switch (this.type) {

    }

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
                if (holder.rootView.getGlobalVisibleRect((Rect) ((FocusRequest) this.target).youLabel)) {
                    holder.rootView.requestFocus();
                }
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
            case 3: {
                Billing billing = (Billing) this.target;
                // A purchase is delivered only while Billing is not destroyed and has a listener.
                if (!Billing.getDestroyed(billing) && Billing.getBillingListener(billing) != null) {
                    Billing.getBillingListener(billing).purchased((String) this.payload);
                }
                return;
            }
        }
    }
}

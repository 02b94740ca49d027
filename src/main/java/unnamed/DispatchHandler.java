/*
 * Routes messages on a looper to one of many kinds of target, with caseId, fixed at construction,
 * choosing both the target's type and how message.what, arg1 and obj are read. Case 0 and the
 * default queue media codec input buffers, apply parameters or open a condition variable, storing
 * failures instead of throwing. Cases 1 and 2 drive DRM sessions with provisioning and key
 * responses. Cases 3 to 9 serve messenger callbacks, media route dialogs, route providers and
 * session key events, and 10 to 12 release pending entries, bind preferences and launch session
 * updates. The target is cast on every message, so it must match the caseId.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Pair;

import androidx.preference.PreferenceGroup;

import java.util.Objects;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchHandler extends Handler {

    /**
     * Values 0 to 12 each have their own branch in handleMessage; any other value uses the default
     * codec-enqueuer branch.
     */
    public final int caseId;
    /**
     * Cast on every message to the type its caseId expects; a mismatch throws ClassCastException
     * inside handleMessage.
     */
    public final Object target;

    /**
     * Always runs on the main looper with case 12, and the dispatcher must be non-null.
     */
    public DispatchHandler(DispatcherContext backgroundDispatcher) {
        super(Looper.getMainLooper());
        this.caseId = 12;
        Preconditions.checkParameterNotNull(backgroundDispatcher, "backgroundDispatcher");
        this.target = backgroundDispatcher;
    }

    @Override
    public final void handleMessage(Message message) {
        int caseId = this.caseId;
        Object obj = this.target;
        switch (caseId) {
            case 0: {
                // what 1 queues a plain input buffer, 2 queues a secure one with crypto info, 3
                // opens the condition variable, and 4 applies a parameter Bundle. Any other value
                // records an IllegalStateException whose message is the number, so what 7 stores
                // IllegalStateException("7").
                int what = message.what;
                AsyncMediaCodecWrapper asyncMediaCodecWrapper = (AsyncMediaCodecWrapper) obj;
                CodecInputParams params = null;
                if (what == 1) {
                    params = (CodecInputParams) message.obj;
                    int index = params.index;
                    int size = params.size;
                    long presentationTimeUs = params.presentationTimeUs;
                    int flags = params.flags;
                    try {
                        // The offset is always 0, and size, timestamp and flags come from the
                        // params object. A RuntimeException is caught and stored, so it never
                        // escapes handleMessage on this looper's thread.
                        asyncMediaCodecWrapper.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                    } catch (RuntimeException e) {
                        AtomicReference pendingError = asyncMediaCodecWrapper.pendingError;
                        // Only the first error is kept.
                        while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {
                        }
                    }
                } else if (what == 2) {
                    params = (CodecInputParams) message.obj;
                    int index = params.index;
                    MediaCodec.CryptoInfo cryptoInfo = params.cryptoInfo;
                    long presentationTimeUs = params.presentationTimeUs;
                    int flags = params.flags;
                    try {
                        // POOL_LOCK is static, so secure queue calls are serialized across all
                        // wrappers in the process, not only within this one.
                        synchronized (AsyncMediaCodecWrapper.POOL_LOCK) {
                            asyncMediaCodecWrapper.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                        }
                    } catch (RuntimeException e) {
                        AtomicReference pendingError = asyncMediaCodecWrapper.pendingError;
                        while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {
                        }
                    }
                } else if (what != 3) {
                    if (what != 4) {
                        AtomicReference pendingError = asyncMediaCodecWrapper.pendingError;
                        IllegalStateException e = new IllegalStateException(String.valueOf(message.what));
                        while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {
                        }
                    } else {
                        Bundle bundle = (Bundle) message.obj;
                        try {
                            asyncMediaCodecWrapper.codec.setParameters(bundle);
                        } catch (RuntimeException e) {
                            AtomicReference pendingError = asyncMediaCodecWrapper.pendingError;
                            while (!pendingError.compareAndSet(null, e)) {
                                if (pendingError.get() != null) {
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // Messages are handled in order, so this runs only after every message posted
                    // before it has been processed.
                    asyncMediaCodecWrapper.conditionVariable.open();
                }
                // params is set only for what 1 and 2. It is recycled after the codec call has
                // returned, when none of its fields are read any more.
                if (params != null) {
                    AsyncMediaCodecWrapper.recycleInstance(params);
                }
                return;
            }
            case 1: {
                // obj is a Pair of the request that was sent and its response: either the response
                // bytes or a Throwable.
                Pair pair = (Pair) message.obj;
                Object request = pair.first;
                Object response = pair.second;
                int what = message.what;
                DrmSession drmSession = (DrmSession) obj;
                if (what == 1) {
                    ProvisioningManager provisioningManager = drmSession.provisioningManager;
                    // A provisioning response is applied only if its request is still the
                    // session's current one and the session is in state 2 or open. Responses to
                    // superseded requests are dropped, and the current request is cleared before
                    // the response is handled.
                    if (request == drmSession.currentProvisionRequest && (drmSession.state == 2 || drmSession.isOpen())) {
                        drmSession.currentProvisionRequest = null;
                        if (response instanceof Exception) {
                            // failAll gets false when the response itself is an exception and true
                            // when provideProvisionResponse throws.
                            provisioningManager.failAll((Exception) response, false);
                        } else {
                            try {
                                drmSession.mediaDrm.provideProvisionResponse((byte[]) response);
                            } catch (Exception e) {
                                provisioningManager.failAll(e, true);
                                return;
                            }
                            provisioningManager.secondary = null;
                            // The waiting sessions are copied and the set is cleared before any
                            // session is reopened, so the loop walks a snapshot even if reopening
                            // changes the set. Only sessions whose openInternal returns true go on
                            // to doLicense(true).
                            HashSet hashSet = (HashSet) provisioningManager.primary;
                            ImmutableList2 pending = ImmutableList2.copyOf(hashSet);
                            hashSet.clear();
                            ImmutableListIterator listIterator = pending.listIterator(0);
                            while (listIterator.hasNext()) {
                                DrmSession pendingSession = (DrmSession) listIterator.next();
                                if (pendingSession.openInternal()) {
                                    pendingSession.doLicense(true);
                                }
                            }
                        }
                    }
                } else if (what == 2 && request == drmSession.currentKeyRequest && drmSession.isOpen()) {
                    // A key response counts only if it answers the current key request of an open
                    // session. Stale responses are ignored, and the request is cleared before
                    // handling.
                    drmSession.currentKeyRequest = null;
                    // An Exception or NoSuchMethodError delivered as the response goes to onError
                    // with false; the same types thrown while applying the bytes go with true.
                    if ((response instanceof Exception) || (response instanceof NoSuchMethodError)) {
                        drmSession.onError((Throwable) response, false);
                    } else {
                        try {
                            byte[] responseBytes = (byte[]) response;
                            byte[] keySetId = drmSession.mediaDrm.provideKeyResponse(drmSession.sessionId, responseBytes);
                            // The stored offline key set id is replaced only when one already
                            // exists and the device returned a non-empty id, so a null or
                            // zero-length result keeps the old one.
                            if (drmSession.offlineLicenseKeySetId != null && keySetId != null && keySetId.length != 0) {
                                drmSession.offlineLicenseKeySetId = keySetId;
                            }
                            // State 4 is set only after provideKeyResponse succeeded; case 2 below
                            // renews licenses only for sessions in this state.
                            drmSession.state = 4;
                            drmSession.dispatchEvent(new DrmEventAction(28));
                        } catch (Exception e) {
                            drmSession.onError(e, true);
                        } catch (NoSuchMethodError e) {
                            drmSession.onError(e, true);
                        }
                    }
                }
                return;
            }
            case 2: {
                // obj carries a session id, and a null id is ignored.
                byte[] sessionId = (byte[]) message.obj;
                if (sessionId != null) {
                    DrmSessionManager drmSessionManager = (DrmSessionManager) obj;
                    ArrayList arrayList = drmSessionManager.sessions;
                    int size = arrayList.size();
                    int index = 0;
                    DrmSession drmSession;
                    // The search compares ids by content with Arrays.equals, not by reference, and
                    // calls verifyPlaybackThread on each session it visits, matched or not. If no
                    // session matches, the message is dropped.
                    do {
                        if (index >= size) {
                            return;
                        }
                        Object item = arrayList.get(index);
                        index++;
                        drmSession = (DrmSession) item;
                        drmSession.verifyPlaybackThread();
                    } while (!Arrays.equals(drmSession.sessionId, sessionId));
                    // Only what 2 on a session in state 4 triggers doLicense(false); any other
                    // what or state stops here.
                    if (message.what != 2 || drmSession.state != 4) {
                        return;
                    }
                    String str = ByteConstants.DEBUG_INFO;
                    drmSession.doLicense(false);
                }
                return;
            }
            case 3: {
                int what = message.what;
                // arg1 holds the request id used as the key into pendingCallbacks.
                int requestId = message.arg1;
                Object data = message.obj;
                Bundle peekData = message.peekData();
                MessengerClient client = (MessengerClient) obj;
                TitleRestorer titleRestorer = (TitleRestorer) client.pendingCallbacks.get(requestId);
                // Unknown ids are ignored. The callback is removed before it runs, so each request
                // id is answered at most once, and a what other than 3 leaves it removed without
                // restoreTitles being called.
                if (titleRestorer != null) {
                    client.pendingCallbacks.remove(requestId);
                    if (what == 3) {
                        titleRestorer.restoreTitles((Bundle) data);
                        return;
                    } else if (what == 4) {
                        if (peekData != null) {
                            peekData.getString("error");
                        }
                        Objects.toString((Bundle) data);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
            case 4: {
                RouteChooserDialog dialog = (RouteChooserDialog) obj;
                Handler storeHandler = dialog.handler;
                // what 1 hands a new route list to the dialog. what 2 and 3 act only while the
                // route list is empty. 2 switches the view to state 2 and schedules a 3 after 15
                // seconds. 3 switches to state 3, cancels messages 1, 2 and 3 on the dialog's
                // handler and unregisters the router callback.
                int what = message.what;
                if (what == 1) {
                    dialog.updateRoutes((List) message.obj);
                    return;
                } else if (what == 2) {
                    if (dialog.routes.isEmpty()) {
                        dialog.updateViewForState(2);
                        // Earlier 2 and 3 messages are removed before the new 3 is scheduled, so
                        // repeated 2s restart the 15-second delay instead of stacking several
                        // pending 3s.
                        storeHandler.removeMessages(2);
                        storeHandler.removeMessages(3);
                        storeHandler.sendMessageDelayed(storeHandler.obtainMessage(3), 15000L);
                        return;
                    }
                    return;
                } else if (what != 3) {
                    return;
                } else {
                    if (dialog.routes.isEmpty()) {
                        dialog.updateViewForState(3);
                        storeHandler.removeMessages(2);
                        storeHandler.removeMessages(3);
                        storeHandler.removeMessages(1);
                        dialog.router.removeCallback(dialog.routerCallback);
                        return;
                    }
                    return;
                }
            }
            case 5:
                if (message.what == 1) {
                    // The existing routes list is refilled in place, the update time is recorded
                    // in uptime milliseconds, and the adapter is told to redraw.
                    RouteController routeController = (RouteController) obj;
                    List list = (List) message.obj;
                    routeController.lastUpdateTime = SystemClock.uptimeMillis();
                    routeController.routes.clear();
                    routeController.routes.addAll(list);
                    routeController.adapter.notifyChanged();
                    return;
                }
                return;
            case 6: {
                RouteControllerDialog controllerDialog = (RouteControllerDialog) obj;
                int what = message.what;
                if (what == 1) {
                    controllerDialog.updateRoutesView();
                    return;
                } else if (what != 2) {
                    return;
                } else {
                    // what 2 refreshes the views only when a volume update route was set, clearing
                    // it first.
                    if (controllerDialog.volumeUpdateRoute != null) {
                        controllerDialog.volumeUpdateRoute = null;
                        controllerDialog.updateViewsIfNeeded();
                        return;
                    }
                    return;
                }
            }
            case 7: {
                RouteProvider routeProvider = (RouteProvider) obj;
                int what = message.what;
                if (what == 1) {
                    // The pending flag is cleared even when no callback is set. The descriptor is
                    // applied only if the global router still finds info for this provider.
                    routeProvider.pendingDescriptorChange = false;
                    ProviderCallback callback = routeProvider.callback;
                    if (callback != null) {
                        ProviderDescriptor descriptor = routeProvider.descriptor;
                        GlobalRouter globalRouter = (GlobalRouter) callback.target;
                        ProviderInfo providerInfo = globalRouter.findProviderInfo(routeProvider);
                        if (providerInfo != null) {
                            globalRouter.updateProviderContents(providerInfo, descriptor);
                        }
                        return;
                    }
                    return;
                } else if (what != 2) {
                    return;
                } else {
                    // what 2 clears its pending flag and passes the provider's current discovery
                    // request, not one carried in the message.
                    routeProvider.pendingDiscoveryRequestChange = false;
                    routeProvider.onDiscoveryRequestChanged(routeProvider.discoveryRequest);
                    return;
                }
            }
            case 8:
                if (message.what == 1) {
                    SessionImpl sessionImpl;
                    SessionCallback sessionCallback;
                    DispatchHandler callbackHandler;
                    // The session, the callback and its handler are read together under the
                    // callback's lock and then used outside it, so the lock is not held while the
                    // key event is handled.
                    synchronized (((SessionCallback) obj).lock) {
                        sessionImpl = (SessionImpl) ((SessionCallback) obj).sessionImplRef.get();
                        sessionCallback = (SessionCallback) obj;
                        callbackHandler = (DispatchHandler) sessionCallback.callbackHandler;
                    }
                    // The event is handled only if the session still exists, still uses this
                    // callback and a handler is set. The controller info from the message is set
                    // just for the handleKeyUp call and reset to null afterwards.
                    if (sessionImpl != null && sessionCallback == sessionImpl.getCallback() && callbackHandler != null) {
                        sessionImpl.setCurrentControllerInfo((ControllerInfo) message.obj);
                        sessionCallback.handleKeyUp(sessionImpl, callbackHandler);
                        sessionImpl.setCurrentControllerInfo(null);
                        return;
                    }
                }
                return;
            case 9:
                if (message.what == 1) {
                    LegacySessionImpl legacySessionImpl;
                    SessionCallback sessionCallback;
                    DispatchHandler callbackHandler;
                    // Same as case 8 for the legacy session types, calling handleKeyUpCompat.
                    synchronized (((SessionCallback) obj).lock) {
                        legacySessionImpl = (LegacySessionImpl) ((SessionCallback) obj).sessionImplRef.get();
                        sessionCallback = (SessionCallback) obj;
                        callbackHandler = (DispatchHandler) sessionCallback.callbackHandler;
                    }
                    if (legacySessionImpl != null && sessionCallback == legacySessionImpl.getCallback() && callbackHandler != null) {
                        legacySessionImpl.setCurrentControllerInfo((LegacyControllerInfo) message.obj);
                        sessionCallback.handleKeyUpCompat(legacySessionImpl, callbackHandler);
                        legacySessionImpl.setCurrentControllerInfo(null);
                        return;
                    }
                }
                return;
            case 10: {
                PendingEntry pendingEntry = (PendingEntry) message.obj;
                AppStateReporter appStateReporter = (AppStateReporter) obj;
                // Only an entry the reporter still holds as pending is released. Its resource must
                // be non-null, and the reporter is told after the release.
                if (appStateReporter.isPending(pendingEntry)) {
                    EntryResource resource = pendingEntry.resource;
                    Preconditions.checkNotNull(resource);
                    resource.release();
                    appStateReporter.onEntryReleased(pendingEntry);
                    return;
                }
                return;
            }
            case 11:
                if (message.what == 1) {
                    BaseFragment baseFragment = (BaseFragment) obj;
                    // The list is bound only when the preference manager has a screen; otherwise
                    // the message does nothing.
                    PreferenceGroup preferenceGroup = baseFragment.preferenceManager.preferenceScreen;
                    if (preferenceGroup != null) {
                        baseFragment.listView.setAdapter(new PreferenceListAdapter(preferenceGroup));
                        preferenceGroup.j();
                        return;
                    }
                    return;
                }
                return;
            case 12: {
                // The message must be non-null. Any what other than 3 goes to Handler's own
                // handleMessage.
                Preconditions.checkParameterNotNull(message, "msg");
                if (message.what != 3) {
                    message.toString();
                    super.handleMessage(message);
                    return;
                }
                Bundle data = message.getData();
                String str;
                // A missing data bundle or a missing "SessionUpdateExtra" string falls back to an
                // empty string, so the task always gets a non-null value.
                if (data == null || (str = data.getString("SessionUpdateExtra")) == null) {
                    str = "";
                }
                // The task runs in a scope built from the dispatcher this handler was created
                // with.
                UserAgentHolder.launch(CommonUtils.createScope((DispatcherContext) obj), null, new SessionUpdateTask(str, null, 2), 3);
                return;
            }
            default: {
                // Mirrors case 0 for AsyncCodecEnqueuer, with errors stored through
                // DbUtils.setErrorIfAbsent.
                AsyncCodecEnqueuer enqueuer = (AsyncCodecEnqueuer) obj;
                QueuedInputParams params = null;
                int what = message.what;
                if (what == 1) {
                    params = (QueuedInputParams) message.obj;
                    int index = params.index;
                    int size = params.size;
                    long presentationTimeUs = params.presentationTimeUs;
                    int flags = params.flags;
                    try {
                        enqueuer.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                    } catch (RuntimeException e) {
                        DbUtils.setErrorIfAbsent(enqueuer.pendingError, e);
                    }
                } else if (what == 2) {
                    params = (QueuedInputParams) message.obj;
                    int index = params.index;
                    MediaCodec.CryptoInfo cryptoInfo = params.cryptoInfo;
                    long presentationTimeUs = params.presentationTimeUs;
                    int flags = params.flags;
                    try {
                        synchronized (AsyncCodecEnqueuer.QUEUE_LOCK) {
                            enqueuer.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                        }
                    } catch (RuntimeException e) {
                        DbUtils.setErrorIfAbsent(enqueuer.pendingError, e);
                    }
                } else if (what != 3) {
                    if (what != 4) {
                        DbUtils.setErrorIfAbsent(enqueuer.pendingError, new IllegalStateException(String.valueOf(message.what)));
                    } else {
                        Bundle bundle = (Bundle) message.obj;
                        try {
                            enqueuer.codec.setParameters(bundle);
                        } catch (RuntimeException e) {
                            DbUtils.setErrorIfAbsent(enqueuer.pendingError, e);
                        }
                    }
                } else {
                    enqueuer.conditionVariable.open();
                }
                if (params != null) {
                    // The pool is a static ArrayDeque shared by all enqueuers, and ArrayDeque is
                    // not thread-safe, so params are returned under its monitor.
                    ArrayDeque arrayDeque = AsyncCodecEnqueuer.PARAMS_POOL;
                    synchronized (arrayDeque) {
                        arrayDeque.add(params);
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * General form: any caseId and target on the given looper.
     */
    public DispatchHandler(Object target, Looper looper, int caseId) {
        super(looper);
        this.caseId = caseId;
        this.target = target;
    }

    public DispatchHandler(Looper looper, AppStateReporter appStateReporter) {
        super(looper);
        this.caseId = 10;
        this.target = appStateReporter;
    }

    public DispatchHandler(MessengerClient client) {
        super(Looper.getMainLooper());
        this.caseId = 3;
        this.target = client;
    }

    /**
     * Handler's no-argument constructor binds to the calling thread's looper, so this must be
     * called on a thread that has one.
     */
    public DispatchHandler(int caseId, Object target) {
        super();
        this.caseId = caseId;
        this.target = target;
    }
}

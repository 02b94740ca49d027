/*
 * Callbacks that all work on one public target object, which each method casts to the type its
 * role needs; kind picks the branch in accept2 and onPreferenceClick. Both constructors set kind 1
 * and a FlagSetBuilder as target, so add, setItemSelected, removeItem and build work right after
 * construction. Every other method needs kind and target to be reassigned first, or its cast
 * fails. Flags are gathered through add, setItemSelected and removeItem, and build turns them into
 * a CommandSet; removeItem checks that build has not yet run on that builder.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.appcompat.view.menu.MenuBuilder;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * library-copy kinds of FragmentResultListener, moved out of the build; nothing in the program
 * constructs them. Holds the player-command flag builder, the analytics bundle hook, the appcompat
 * menu, hover, typeface and drawer callbacks, the manifest timing loader callbacks, the WebView
 * message listener, the component factory, the biometric result and fingerprint dialog state
 * branches (kinds 9 and 23 of accept2) and the consent-form preference branch (kind 7 of
 * onPreferenceClick).
 */
public class FragmentResultListenerLibraryKinds {
    /**
     * Read only by accept2 (9 or 23) and onPreferenceClick (7); the other methods go by target
     * alone.
     */
    public int kind;
    /**
     * Cast anew by each method, so a target of the wrong type throws ClassCastException at the
     * first call.
     */
    public Object target;

    public static final int[] codes = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 31, 20, 21, 22, 23, 24, 25, 33, 26, 34, 35, 27, 28, 29, 30, 32};
    /**
     * Starts an empty flag builder.
     */
    public FragmentResultListenerLibraryKinds() {
        this.kind = 1;
        this.target = new FlagSetBuilder(0);
    }

    /**
     * Seeds the builder with the flags of an existing CommandSet, so build gives those flags plus
     * any added later.
     */
    public FragmentResultListenerLibraryKinds(CommandSet commands) {
        this.kind = 1;
        FlagSetBuilder builder = new FlagSetBuilder(0);
        this.target = builder;
        builder.addAll(commands.flags);
    }

    /**
     * Sends the "_ae" event from origin "clx" to measurement with "_r" set to 1, unless the origin
     * or event is excluded or the bundle holds any excluded parameter key.
     */
    public void onBundle(Bundle bundle) {
        ListenerRegistry2 listenerRegistry = (ListenerRegistry2) this.target;
        if (!AnalyticsFilters.excludedOrigins.contains("clx") && !AnalyticsFilters.excludedEvents.contains("_ae")) {
            DefaultConfig defaultConfig = AnalyticsFilters.excludedParams;
            int itemCount = defaultConfig.size;
            // With two excluded keys, a bundle holding the first ends the loop at i 1 with nothing
            // logged; a bundle holding neither reaches i 2 and is logged. With no excluded keys it
            // is logged at once, because the bound is checked before get.
            int i = 0;
            boolean containsKey;
            // The event is logged only when none of the excluded parameters is present.
            do {
                if (i >= itemCount) {
                    bundle.putLong("_r", 1L);
                    EventListenerRegistry eventListenerRegistry = (EventListenerRegistry) listenerRegistry.appMeasurement.core;
                    // The log task is handed to the registry held by the measurement core, not run
                    // here.
                    eventListenerRegistry.enqueue(new LogEventTask(eventListenerRegistry, "clx", "_ae", bundle, 1));
                    return;
                }
                containsKey = bundle.containsKey((String) defaultConfig.get(i));
                i++;
            } while (!containsKey);
        }
    }

    /**
     * Passes the closed menu to the activity delegate.
     */
    public void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        ((ActivityDelegate) this.target).closeActionMenu(menuBuilder);
    }

    public void accept2(Object object) {
        switch (this.kind) {
            // An auth result that is null is ignored.
            case 9: {
                AuthResult authResult = (AuthResult) object;
                RetryDialog retryDialog = (RetryDialog) this.target;
                if (authResult != null) {
                    PromptState promptState = retryDialog.retryState;
                    // pending is cleared before delivery, so the result reaches the executor at
                    // most once per pending prompt; without an executor an InlineExecutor is used.
                    if (promptState.pending) {
                        promptState.pending = false;
                        Executor executor = promptState.executor;
                        (executor == null ? new InlineExecutor(2) : executor).execute(new ResultRunnable(retryDialog, authResult));
                    }
                    // After onRetry, null is published to the result live data, which is created
                    // on first use.
                    retryDialog.onRetry();
                    PromptState state = retryDialog.retryState;
                    if (state.result == null) {
                        state.result = new androidx.lifecycle.MutableLiveData();
                    }
                    PromptState.publish(state.result, null);
                }
                return;
            }
            // Icon and colour step of the fingerprint dialog; the pending hide is cancelled first
            // so an older timer cannot hide the new message early.
            case 23: {
                Integer integer = (Integer) object;
                FingerprintDialogFragment fragment = (FingerprintDialogFragment) this.target;
                Handler mainHandler = fragment.mainHandler;
                HideErrorTask hideErrorRunnable = fragment.hideErrorRunnable;
                mainHandler.removeCallbacks(hideErrorRunnable);
                int n = integer;
                // The icon is changed only from API 23 on and only while the icon view exists.
                if (fragment.iconView != null && Build.VERSION.SDK_INT >= 23) {
                    int currentState = fragment.viewModel.currentState;
                    Context context = fragment.getContext();
                    Drawable drawable = null;
                    if (context != null) {
                        int iconRes;
                        // Transitions from state to n: 0 to 1, 2 to 1 and 1 to 3 show the
                        // fingerprint icon; 1 to 2 shows the error icon. Any other pair leaves
                        // drawable null.
                        if (currentState == 0 && n == 1) {
                            iconRes = DrawableIds.fingerprint_dialog_fp_icon;
                            drawable = DrawableUtils.getDrawable(context, iconRes);
                        } else if (currentState == 1 && n == 2) {
                            iconRes = DrawableIds.fingerprint_dialog_error;
                            drawable = DrawableUtils.getDrawable(context, iconRes);
                        } else if (currentState == 2 && n == 1) {
                            iconRes = DrawableIds.fingerprint_dialog_fp_icon;
                            drawable = DrawableUtils.getDrawable(context, iconRes);
                        } else if (currentState == 1 && n == 3) {
                            iconRes = DrawableIds.fingerprint_dialog_fp_icon;
                            drawable = DrawableUtils.getDrawable(context, iconRes);
                        }
                    }
                    if (drawable != null) {
                        fragment.iconView.setImageDrawable(drawable);
                        // Only 1 to 2 and 2 to 1 animate; 0 to 1 and 1 to 3 set the icon still.
                        if ((currentState != 0 || n != 1) && (currentState == 1 && n == 2 || currentState == 2 && n == 1)) {
                            IconAnimator.start(drawable);
                        }
                        // The stored state moves only when an icon was chosen, so from 0 a value
                        // of 2 keeps the state at 0.
                        fragment.viewModel.currentState = n;
                    }
                }
                int n2 = integer;
                TextView errorView = fragment.errorView;
                if (errorView != null) {
                    // Value 2 shows the text in the error colour, any other in the normal colour,
                    // whatever the API level.
                    errorView.setTextColor(n2 == 2 ? fragment.errorColor : fragment.normalColor);
                }
                // The hide task runs 2000 ms after the latest update.
                mainHandler.postDelayed(hideErrorRunnable, 2000L);
                return;
            }
        }
    }

    /**
     * Closes the drawer only while it is open and its lock mode is not LOCK_MODE_LOCKED_OPEN (2);
     * true means the event was used.
     */
    public boolean perform(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view, true);
            return true;
        }
        return false;
    }

    /**
     * Forwards the loadable and the last duration argument to the source's cancel handling.
     */
    public void onLoadCanceled(Stoppable stoppable, long l, long l2, boolean bl) {
        ParsedLoadable loadable = (ParsedLoadable) stoppable;
        ((ManifestMediaSource) this.target).onTimingLoadCanceled(loadable, l2);
    }

    /**
     * Cancels the delayed hover task posted with this menu as token in onItemHoverEnter.
     */
    public void onItemHoverExit(MenuBuilder menuBuilder, MenuItem menuItem) {
        ((CascadingPopup) this.target).hoverHandler.removeCallbacksAndMessages(menuBuilder);
    }

    /**
     * Redraws only when applyTypeface returns true.
     */
    public void onTypefaceRetrieved(Typeface typeface) {
        FontState fontState = (FontState) this.target;
        if (fontState.applyTypeface(typeface)) {
            fontState.invalidate(false);
        }
    }

    /**
     * Tells the WebView support layer which message features this listener handles.
     */
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    /**
     * Builds a RequestDispatcher from the four factories, two service factories and state provider
     * of the set.
     */
    public Object create() {
        ProviderSet providers = (ProviderSet) this.target;
        return new RequestDispatcher((ComponentFactory) providers.firstFactory, (ComponentFactory) providers.secondFactory, (ComponentFactory) providers.thirdFactory, (ComponentFactory) providers.fourthFactory, (ServiceFactory) providers.firstService, (ServiceFactory) providers.secondService, (StateProvider) providers.stateProvider);
    }

    /**
     * Reports the completed load with the data source's last URI and headers.
     */
    public void onLoadCompleted(Stoppable stoppable, long l, long l2) {
        ParsedLoadable loadable = (ParsedLoadable) stoppable;
        ManifestMediaSource source = (ManifestMediaSource) this.target;
        Object idCounter = LoadInfo.idCounter;
        long taskId = loadable.taskId;
        CountingDataSource dataSource = loadable.dataSource;
        Uri uri = dataSource.lastUri;
        Map headers = dataSource.lastHeaders;
        LoadInfo loadInfo = new LoadInfo(uri, headers, l2);
        source.eventDispatcher.loadCompleted(loadInfo, loadable.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
        // Time offset is the loaded value minus the first time argument: a result of 1000 with l
        // 400 gives 600.
        source.timeOffsetMs = (Long) loadable.result - l;
        // The source is updated only after the offset is set.
        source.update(true);
    }

    /**
     * Pending hover tasks of every menu are cleared before the hovered one is looked up.
     */
    public void onItemHoverEnter(MenuBuilder menuBuilder, ItemData itemData) {
        CascadingPopup popup = (CascadingPopup) this.target;
        Handler handler = popup.hoverHandler;
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.showingMenus;
        int n = arrayList.size();
        int n2 = 0;
        while (true) {
            if (n2 >= n) {
                n2 = -1;
                break;
            }
            // Compared by identity, so the hovered menu must be the very object in showingMenus.
            if (menuBuilder == ((MenuInfo) arrayList.get(n2)).menu) {
                break;
            }
            n2++;
        }
        // A menu that is not showing is ignored.
        if (n2 == -1) {
            return;
        }
        n2++;
        // The next menu is the one after the hovered one; with three menus, hovering index 1
        // passes index 2, and hovering index 2 passes null.
        MenuInfo nextInfo = n2 < arrayList.size() ? (MenuInfo) arrayList.get(n2) : null;
        // Posted 200 ms ahead with menuBuilder as token, which onItemHoverExit uses to cancel it.
        handler.postAtTime(new HoverTask(this, nextInfo, itemData, menuBuilder, 0), menuBuilder, SystemClock.uptimeMillis() + 200L);
    }

    public void add(int n) {
        ((FlagSetBuilder) this.target).add(n);
    }

    /**
     * Reports the opened sub-menu to the window callback, if there is one; true is returned even
     * without a callback.
     */
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        Window.Callback callback = ((ActivityDelegate) this.target).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menuBuilder);
        }
        return true;
    }

    /**
     * A false value adds nothing and does not remove a flag already set.
     */
    public void setItemSelected(int n, boolean bl) {
        FlagSetBuilder builder = (FlagSetBuilder) this.target;
        if (bl) {
            builder.add(n);
        }
    }

    /**
     * Turns the gathered flags into a CommandSet.
     */
    public CommandSet build() {
        return new CommandSet(((FlagSetBuilder) this.target).build());
    }

    /**
     * Each port of the message is wrapped before the payload is read.
     */
    public void onPostMessage(WebView webView, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        WebMessageBoundaryInterface webMessage = (WebMessageBoundaryInterface) ProxyFactory.castTo(WebMessageBoundaryInterface.class, message);
        InvocationHandler[] ports = webMessage.getPorts();
        ApiResponse[] messagePorts = new ApiResponse[ports.length];
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler portHandler = ports[i];
            ApiResponse port = new ApiResponse(19, false);
            port.delegate = (WebMessagePortBoundaryInterface) ProxyFactory.castTo(WebMessagePortBoundaryInterface.class, portHandler);
            messagePorts[i] = port;
        }
        MediaCall call;
        // Where payload access is supported, type 0 is read as a string and type 1 as an array
        // buffer; any other type gives no call and the message is dropped. Otherwise the older
        // string data is read.
        if (WebFeatures.messagePayload.isSupported()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface) ProxyFactory.castTo(WebMessagePayloadBoundaryInterface.class, webMessage.getMessagePayload());
            int type = payload.getType();
            if (type != 0) {
                if (type != 1) {
                    call = null;
                } else {
                    byte[] asArrayBuffer = payload.getAsArrayBuffer();
                    call = new MediaCall();
                    Objects.requireNonNull(asArrayBuffer);
                    call.data = null;
                    call.type = 1;
                }
            } else {
                String asString = payload.getAsString();
                call = new MediaCall(asString, 3);
            }
        } else {
            String data = webMessage.getData();
            call = new MediaCall(data, 3);
        }
        if (call != null) {
            IsomorphicObjectBoundaryInterface replyProxyBoundary = (JsReplyProxyBoundaryInterface) ProxyFactory.castTo(JsReplyProxyBoundaryInterface.class, replyProxy);
            ReplyPeer peer = (ReplyPeer) replyProxyBoundary.getOrCreatePeer(new PeerFactory(1, replyProxyBoundary));
            ResponseSource responseSource = (ResponseSource) ((HandlerHolder) this.target).value;
            HashMap sessions = (HashMap) responseSource.sessions;
            int type = call.type;
            // Only string payloads go on; an array buffer payload throws IllegalStateException
            // here.
            if (type != 0) {
                String text = TextUtil.join(new StringBuilder("Wrong data accessor type detected. "),
                        type != 0 ? type != 1 ? "Unknown" : "ArrayBuffer" : "String", " expected, but got ", "String");
                throw new IllegalStateException(text);
            }
            String json = call.data;
            // Expects JSON with "method" and "data.adSessionId"; a missing key throws
            // JSONException, which is caught below like malformed text.
            try {
                JSONObject jsonObject = new JSONObject(json);
                String method = jsonObject.getString("method");
                String adSessionId = jsonObject.getJSONObject("data").getString("adSessionId");
                // startSession hands the id to the response source.
                if (method.equals("startSession")) {
                    ResponseSource.startSession(responseSource, adSessionId);
                    return;
                }
                // finishSession finishes the tracked view and drops it from sessions; an unknown
                // id or any other method is ignored.
                if (method.equals("finishSession")) {
                    TrackedView trackedView = (TrackedView) sessions.get(adSessionId);
                    if (trackedView != null) {
                        trackedView.finish();
                        sessions.remove(adSessionId);
                        return;
                    }
                }
            } catch (JSONException jSONException) {
                // Malformed messages are ignored.
            }
        }
    }

    /**
     * Load start needs no handling.
     */
    public void onLoadStarted(Stoppable stoppable, long l, long l2, int n) {
    }

    /**
     * Kind 7 opens the privacy options; each outcome is posted to the main thread as a
     * ConsentResultTask with code 0, 1, 2 or 3.
     */
    public void onPreferenceClick(Preference preference) {
        switch (this.kind) {
            case 7: {
                FragmentActivity baseActivity = ((AppSettingsFragment) this.target).Y();
                ResultHandler2 resultHandler2 = new ResultHandler2(1, this);
                ConsentFormLoader formLoader = (ConsentFormLoader) ((Provider3) ServiceLocator.from(baseActivity).formLoaderProvider).provide();
                MainThread.check();
                ConsentForm consentForm = (ConsentForm) ((Provider3) ServiceLocator.from(baseActivity).consentProvider).provide();
                // No consent form gives code 0.
                if (consentForm == null) {
                    MainThread.handler.post(new ConsentResultTask(resultHandler2, 0));
                } else {
                    Object currentForm = consentForm.formHolder.formRef.get();
                    int defaultStatus = 1;
                    // Status comes from the stored "privacy_options_requirement_status", read as
                    // "UNKNOWN" when absent, and is 1 when there is no consent info.
                    if (currentForm != null || (!consentForm.hasConsentInfo() ? 1
                            : JsonBuilder.parseStatus(consentForm.storage.prefs.getString("privacy_options_requirement_status", "UNKNOWN"))) == 2) {
                        // Status 2 gives code 2; otherwise the loaded form view is shown, or code
                        // 3 is posted when none is loaded.
                        if ((consentForm.hasConsentInfo() ? JsonBuilder.parseStatus(consentForm.storage.prefs.getString("privacy_options_requirement_status", "UNKNOWN")) : defaultStatus)
                                == 2) {
                            MainThread.handler.post(new ConsentResultTask(resultHandler2, 2));
                        } else {
                            ConsentFormView formView = (ConsentFormView) formLoader.pendingForm.get();
                            if (formView == null) {
                                MainThread.handler.post(new ConsentResultTask(resultHandler2, 3));
                            } else {
                                formView.show(baseActivity, resultHandler2);
                                // After showing, TaskRunnable 17 runs on the loader's executor.
                                formLoader.executor.execute(new TaskRunnable(17, formLoader));
                            }
                        }
                    } else {
                        // Code 1 is posted before any new request starts.
                        MainThread.handler.post(new ConsentResultTask(resultHandler2, 1));
                        if (consentForm.hasConsentInfo()) {
                            boolean loading;
                            // loading is read under the form's lock, the same lock guarding its
                            // other uses.
                            synchronized (consentForm.lock) {
                                loading = consentForm.loading;
                            }
                            if (!loading) {
                                // Marked loading before the request task is queued, so a later
                                // click that sees the flag starts no second request.
                                consentForm.setLoading(true);
                                ServiceLocator locator = consentForm.locator;
                                RequestParams params = consentForm.params;
                                ConsentCallback callback = new ConsentCallback(20, consentForm);
                                ConsentErrorCallback errorCallback = new ConsentErrorCallback(24, consentForm);
                                ConsentRequestTask task = new ConsentRequestTask(locator, baseActivity, params, callback, errorCallback, 7, false);
                                ((Executor) locator.executor).execute(task);
                                return;
                            }
                        }
                        // Without consent info, or while a request is running, setup is finished
                        // instead.
                        consentForm.hasConsentInfo();
                        consentForm.finishSetup();
                    }
                }
                return;
            }
        }
    }

    public void removeItem(int n) {
        FlagSetBuilder builder = (FlagSetBuilder) this.target;
        // Fails once build has run on this builder.
        Checks.checkState(!builder.built);
        builder.flags.delete(n);
    }

    /**
     * Reports the failed load with the data source's last URI and headers, passes the exception to
     * the source, and never retries.
     */
    public RetryAction onLoadError(Stoppable stoppable, long l, long l2, IOException iOException, int n) {
        ParsedLoadable loadable = (ParsedLoadable) stoppable;
        ManifestMediaSource source = (ManifestMediaSource) this.target;
        MediaEventDispatcher eventDispatcher = source.eventDispatcher;
        Object idCounter = LoadInfo.idCounter;
        long taskId = loadable.taskId;
        CountingDataSource dataSource = loadable.dataSource;
        Uri uri = dataSource.lastUri;
        Map headers = dataSource.lastHeaders;
        eventDispatcher.loadError(new LoadInfo(uri, headers, l2), loadable.type, iOException, true);
        source.onTimingLoadFailed(iOException);
        return CueList.DONT_RETRY;
    }
}

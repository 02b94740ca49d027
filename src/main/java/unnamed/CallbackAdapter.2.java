package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.preference.Preference;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.custom.AdapterStateView;

// Shared callback implementation; "kind" selects which behaviour a method uses.
public final class CallbackAdapter implements DataCallback, PurchaseUpdateListener,
        BundleCommandListener, ResultHandler, ConsentChecker, EventSink,
        Callback, LongTransform, Consumer2,
        Callback2, ExpandableContent, OnResultListener {
    /**
     * kind picks the branch in every multi-behaviour method, and target is cast to the type that
     * branch expects, so the two must be set together.
     */
    public final int kind;
    public final Object target;

    /**
     * The caller must pass a target whose type matches what kind selects; a mismatch only fails
     * with a ClassCastException when a method runs.
     */
    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept3(Object obj) {
        EngineReference engineReference = (EngineReference) obj;
        DebugLog.debug("Releasing engine reference.");
        ((EngineHolder) this.target).engine.release();
    }

    /**
     * The parcel holds the interface token, then a 0/1 presence flag, then the data only when the
     * flag is 1; the receiver reads these fields in that order.
     */
    @Override
    public void accept(Object clientArg, Object callbackArg) {
        try {
            TelemetryClient client = (TelemetryClient) clientArg;
            SignalsCallback signalsCallback = (SignalsCallback) callbackArg;
            TelemetryServiceProxy proxy = (TelemetryServiceProxy) client.u();
            TelemetryData telemetryData = (TelemetryData) this.target;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            int initMarker = ParcelCompat.initMarker;
            if (telemetryData == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                telemetryData.writeToParcel(parcel, 0);
            }
            // With one-way flags there is no reply parcel, so the third argument is null.
            try {
                // One-way binder call (flags = 1).
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                // Recycled in finally so the parcel goes back to the pool even when transact
                // throws.
                parcel.recycle();
            }
            // The callback completes only after transact returned; any failure escapes through
            // rethrow instead.
            signalsCallback.setResult(null);
        } catch (Throwable t) {
            // Checked exceptions such as RemoteException pass out of this unchecked method
            // unwrapped.
            throw rethrow(t);
        }
    }

    /**
     * Does nothing when there is no request or it has already finished.
     */
    public void runIfPending() {
        Request request = ((ApiError) this.target).request;
        if (request != null) {
            if (!request.finished) {
                request.runRequest();
            }
        }
    }

    /**
     * The delivered flag is set under the item's lock before the response is posted, so readers
     * holding that lock see it even before the handler thread runs the runnable.
     */
    public void deliverResponse(SyncItem syncItem, Response response, SubmitCompletionTask submitCompletionTask) {
        synchronized (syncItem.lock) {
            syncItem.responseDelivered = true;
        }
        syncItem.addMarker("post-response");
        CompositeRunnable runnable = new CompositeRunnable(12, syncItem, response, submitCompletionTask, false);
        ((HandlerExecutor) this.target).handler.post(runnable);
    }

    /**
     * Converts microseconds to a sample index clamped to [0, totalSamples - 1]. Multiplying before
     * dividing keeps sub-second precision: 1,500,000 us at 44100 Hz gives 66150. With totalSamples
     * of 0 the upper bound is -1 and max returns 0.
     */
    @Override
    public long transform(long timeUs) {
        StreamInfo streamInfo = (StreamInfo) this.target;
        long sampleRate = streamInfo.sampleRate;
        return Math.max(0L, Math.min((timeUs * sampleRate) / 1000000L, streamInfo.totalSamples - 1));
    }

    /**
     * Keeps the latest insets on the view, pads the menu, and returns the insets with the system
     * window part consumed.
     */
    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        NavigationView navigationView = (NavigationView) this.target;
        // The rect is created lazily on the first insets pass and then reused.
        if (navigationView.c == null) {
            navigationView.c = new Rect();
        }
        navigationView.c.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
        NavMenuPresenter presenter = navigationView.j;
        int top = insets.getTop();
        // Top padding is touched only when the top inset changes.
        if (presenter.topInset != top) {
            presenter.topInset = top;
            // Top padding is 0 when the header has children, since the header is given the insets
            // below, or when fillTopInset is off.
            int i = (presenter.headerLayout.getChildCount() > 0 || !presenter.fillTopInset) ? 0 : presenter.topInset;
            View menuView = presenter.menuView;
            menuView.setPadding(0, i, 0, menuView.getPaddingBottom());
        }
        View menuView = presenter.menuView;
        // The bottom inset is applied on every pass, keeping whatever top padding is already set.
        menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.getBottom());
        WindowInsetsUtil.dispatch(presenter.headerLayout, insets);
        // Drawing is skipped when there are no system insets or when b is null.
        navigationView.setWillNotDraw(insets.impl.getSystemWindowInsets().equals(InsetBounds.NONE) || navigationView.b == null);
        navigationView.postInvalidateOnAnimation();
        return insets.impl.consumeSystemWindowInsets();
    }

    /**
     * A RemoteException drops the result without notifying anyone.
     */
    @Override
    public void onResult(Response2 response2) {
        try {
            ((ResultCallbackProxy) this.target).onResult(response2.getPayload());
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public void requestAd(Object obj) {
        String str = (String) obj;
        AdWebView adWebView = (AdWebView) this.target;
        // Without request params the task runs with a null response info.
        AdResponseInfo responseInfo = adWebView.getAdRequestParams() != null ? adWebView.getAdRequestParams().responseInfo : null;
        new PersistentQueueTask(adWebView.getContext(), adWebView.getVersionInfo().afmaVersion, str, responseInfo).start();
    }

    /**
     * Kind 13 checks the exception before the canceled flag, so a failed task resumes with a
     * failure even if it is also marked canceled.
     */
    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 13:
                Dispatcher dispatcher = (Dispatcher) this.target;
                Exception e = task.e();
                if (e == null) {
                    if (((TaskImpl) task).canceled) {
                        dispatcher.cancel(null);
                        return;
                    } else {
                        dispatcher.resumeWith(task.f());
                        return;
                    }
                }
                dispatcher.resumeWith(ProxyFactory.createFailure(e));
                return;
            default:
                RemoteService remoteService = (RemoteService) this.target;
                DebugLogger debugLogger = RemoteService.logger;
                // The bundle is read only when h() is true; otherwise the previously stored
                // switcher flag is used.
                if (task.h()) {
                    Bundle bundle = (Bundle) task.f();
                    boolean hasFlag = false;
                    if (bundle != null) {
                        if (bundle.containsKey("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED")) {
                            hasFlag = true;
                        }
                    }
                    // Logs "existed" exactly when hasFlag is true.
                    debugLogger.debug("The module-to-client output switcher flag %s", 1 != (hasFlag ? 1 : 0) ? "not existed" : "existed");
                    if (hasFlag) {
                        remoteService.outputSwitcherEnabled = bundle.getBoolean("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED");
                    }
                }
                boolean outputSwitcher = remoteService.outputSwitcherEnabled;
                boolean mediaTransfer = remoteService.mediaTransferEnabled;
                // With no media router or no cast options, nothing is applied and no metrics are
                // recorded.
                if (remoteService.mediaRouter != null) {
                    CastOptions castOptions = remoteService.castOptions;
                    if (castOptions != null) {
                        boolean zzg = castOptions.zzg();
                        boolean zze = castOptions.zze();
                        // Session transfer needs both the module's switcher flag and the cast
                        // option.
                        boolean sessionTransfer = outputSwitcher && castOptions.zzi();
                        RouterParamsBuilder builder = new RouterParamsBuilder();
                        int sdk = Build.VERSION.SDK_INT;
                        // These options only take effect on API 30 and above.
                        builder.outputSwitcherEnabled = sdk >= 30;
                        // On API 30 and above the provisional true is replaced by sessionTransfer;
                        // below 30 every option stays at its default.
                        if (sdk >= 30) {
                            builder.outputSwitcherEnabled = sessionTransfer;
                        }
                        if (sdk >= 30) {
                            builder.transferToLocalEnabled = zzg;
                        }
                        if (sdk >= 30) {
                            builder.inAppSwitcherEnabled = zze;
                        }
                        boolean zzf = castOptions.zzf();
                        if (sdk >= 30) {
                            builder.receiverEnabled = zzf;
                        }
                        RouterParams routerParams = new RouterParams(builder);
                        // The global router may only be touched on the main thread.
                        RouterAccess.checkMainThread();
                        GlobalRouter router = RouterAccess.getGlobalRouter();
                        // The old params are kept to detect a change in transferToLocalEnabled
                        // after the swap.
                        RouterParams oldParams = router.params;
                        RouterCallbackHandler callbackHandler = router.callbackHandler;
                        router.params = routerParams;
                        if (router.isMediaTransferEnabled()) {
                            // The transfer provider is created and registered once, then reused on
                            // later calls.
                            if (router.transferProvider == null) {
                                TransferRouteProvider newProvider = new TransferRouteProvider(router.context, new IndexedCallback(26, router));
                                router.transferProvider = newProvider;
                                router.addProvider(newProvider, true);
                                router.updateDiscovery();
                            }
                            boolean receiverEnabled = routerParams.receiverEnabled;
                            TransferRouteProvider transferProvider = router.transferProvider;
                            // The provider and the watcher both receive the new receiver setting,
                            // and then a rescan is posted.
                            transferProvider.receiverEnabled = receiverEnabled;
                            transferProvider.refreshRoutes();
                            ProviderWatcher watcher = router.providerWatcher;
                            watcher.receiverEnabled = receiverEnabled;
                            ((Handler) watcher.handler).post((ProviderScanTask) watcher.scanTask);
                            // Missing old params count as false. Discovery is re-requested only
                            // when transfer-to-local changed, and only one message is queued while
                            // one is pending.
                            if ((oldParams != null && oldParams.transferToLocalEnabled) != routerParams.transferToLocalEnabled) {
                                RouteProvider provider = router.transferProvider;
                                provider.discoveryRequest = router.discoveryRequest;
                                if (!provider.discoveryPending) {
                                    provider.discoveryPending = true;
                                    provider.handler.sendEmptyMessage(2);
                                }
                            }
                        } else {
                            // When media transfer is off, an existing provider is detached,
                            // removed from the records and cleared, and then a rescan is posted.
                            RouteProvider provider = router.transferProvider;
                            if (provider != null) {
                                ProviderRecord record = router.findProviderRecord(provider);
                                if (record != null) {
                                    RouterAccess.checkMainThread();
                                    provider.activeRoute = null;
                                    provider.setListener(null);
                                    router.updateProviderState(record, null);
                                    callbackHandler.post(514, record);
                                    router.providerRecords.remove(record);
                                }
                                router.transferProvider = null;
                                ProviderWatcher watcher = router.providerWatcher;
                                ((Handler) watcher.handler).post((ProviderScanTask) watcher.scanTask);
                            }
                        }
                        // The params change is posted in both branches.
                        callbackHandler.post(769, routerParams);
                        debugLogger.info("media transfer = %b, session transfer = %b, transfer to local = %b, in-app output switcher = %b", Boolean.valueOf(mediaTransfer), Boolean.valueOf(sessionTransfer), Boolean.valueOf(zzg), Boolean.valueOf(zze));
                        CastSessionManager castSessionManager = remoteService.sessionManager;
                        if (castSessionManager != null) {
                            // Marked as transitioning only when media and session transfer are
                            // both on.
                            castSessionManager.isTransitioning = mediaTransfer && sessionTransfer;
                        }
                        if (mediaTransfer && sessionTransfer) {
                            CastMetrics.record(CastFeature.CAST_OUTPUT_SWITCHER_ENABLED);
                        }
                        if (zzg) {
                            CastMetrics.record(CastFeature.CAST_TRANSFER_TO_LOCAL_ENABLED);
                        }
                    }
                }
                return;
        }
    }


    @Override
    public void onClearGroupsHistory(Preference preference) {
        AppUtils.showDialog(preference.b, ClearHistoryDialog.newInstance(((HistorySettingsFragment) this.target).w(StringRes.clear_groups_history), "clear_groups_history", "HistorySettingsFragment"));
    }

    /**
     * If a load is already running, only the spinner is stopped so that no second load starts;
     * otherwise a reload(2) begins. Every kind follows the same rule for its own fragment.
     */
    @Override
    public void stopRefreshing() {
        switch (this.kind) {
            case 6:
                FavoritesHost favoritesHost = (FavoritesHost) this.target;
                if (favoritesHost.viewModel.isStateLoading()) {
                    favoritesHost.refreshLayout.setRefreshing(false);
                    return;
                } else {
                    favoritesHost.viewModel.reload(2);
                    return;
                }
            case 7:
                NewsFragment newsFragment = (NewsFragment) this.target;
                if (newsFragment.viewModel.isStateLoading()) {
                    newsFragment.refreshLayout.setRefreshing(false);
                    return;
                } else {
                    newsFragment.viewModel.reload(2);
                    return;
                }
            case 14:
                CommentsTabFragment commentsTabFragment = (CommentsTabFragment) this.target;
                if (commentsTabFragment.viewModel.isStateLoading()) {
                    commentsTabFragment.refreshLayout.setRefreshing(false);
                    return;
                } else {
                    commentsTabFragment.viewModel.reload(2);
                    return;
                }
            case 17:
                ListFragmentD listFragmentD = (ListFragmentD) this.target;
                if (listFragmentD.viewModel.isStateLoading()) {
                    listFragmentD.refreshLayout.setRefreshing(false);
                    return;
                } else {
                    listFragmentD.viewModel.reload(2);
                    return;
                }
            default:
                ListFragmentF listFragmentF = (ListFragmentF) this.target;
                if (listFragmentF.viewModel.isStateLoading()) {
                    listFragmentF.refreshLayout.setRefreshing(false);
                    return;
                } else {
                    listFragmentF.viewModel.reload(2);
                    return;
                }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 5:
                // Kind 5 describes the wrapped component name; every other kind uses the default.
                return "ProviderMetadata{ componentName=" + ((ComponentName) this.target).flattenToShortString() + " }";
            default:
                return super.toString();
        }
    }

    @Override
    public void reportAttributionError(Throwable error) {
        AppGlobals.instance.errorReporter.reportError("DefaultGmsgHandlers.attributionReportingManager", error);
    }

    @Override
    public void onReloadRequested(Bundle bundle, String str) {
        switch (this.kind) {
            case 3:
                ReplyListFragment replyListFragment = (ReplyListFragment) this.target;
                // Only the presence of the "reload" key is checked, never its value, and only
                // while B() is true.
                if (replyListFragment.B() && bundle.containsKey("reload")) {
                    replyListFragment.viewModel.reload(1);
                    return;
                }
                return;
            default:
                ListFragmentC listFragmentC = (ListFragmentC) this.target;
                if (listFragmentC.B() && bundle.containsKey("reload")) {
                    listFragmentC.viewModel.reload(1);
                    return;
                }
                return;
        }
    }

    /**
     * Kind 0 handles event 1, a load start, and event 2, a load end; any other event is ignored.
     */
    @Override
    public void accept2(Object obj) {
        switch (this.kind) {
            case 0:
                LoadState loadState = (LoadState) obj;
                // Ignored on a null state, with no adapter, when B() is false, or without a
                // context.
                if (loadState == null || ((SearchFragmentCompat) this.target).adapter == null || !((SearchFragmentCompat) this.target).B()) {
                    return;
                }
                Context context = ((SearchFragmentCompat) this.target).n();
                if (context == null) {
                    return;
                }
                int i = loadState.event;
                // Type 1 clears the list and shows the centre loader. Other types fill an empty
                // adapter from the view model, or show the loader if that is empty too.
                if (i != 1) {
                    if (i == 2) {
                        SearchFragmentCompat fragment = (SearchFragmentCompat) this.target;
                        fragment.adapter.submitList(fragment.viewModel.currentList(), null);
                        // A positive type resets the scroll listener so paging starts over.
                        if (loadState.type > 0) {
                            ((SearchFragmentCompat) this.target).scrollListener.resetState();
                        }
                        if (((SearchFragmentCompat) this.target).viewModel.isListEmpty()) {
                            if (((SearchFragmentCompat) this.target).viewModel.hasPendingData()) {
                                SearchFragmentCompat errorFragment = (SearchFragmentCompat) this.target;
                                AdapterStateView stateView = errorFragment.stateView;
                                ListViewModel viewModel = errorFragment.viewModel;
                                // Pending data is consumed once it has been shown.
                                Object pendingData = viewModel.pendingData;
                                viewModel.pendingData = null;
                                stateView.showText(AppUtils.resolveText(context, pendingData));
                            } else if (!TextUtils.isEmpty(((SearchFragmentCompat) this.target).viewModel.lastKey)) {
                                ((SearchFragmentCompat) this.target).stateView.showText(AppUtils.resolveText(context, StringRes.nothing_found));
                            } else {
                                ((SearchFragmentCompat) this.target).stateView.hideAll();
                            }
                        } else if (((SearchFragmentCompat) this.target).viewModel.hasPendingData()) {
                            ListViewModel viewModel = ((SearchFragmentCompat) this.target).viewModel;
                            Object pendingData = viewModel.pendingData;
                            // Cleared before display so that the same error is shown only once.
                            viewModel.pendingData = null;
                            AppUtils.showError(context, pendingData);
                            // Paging is re-enabled for another attempt unless the end of the
                            // content was reached.
                            if (!((SearchFragmentCompat) this.target).viewModel.pageState.endContent) {
                                ((SearchFragmentCompat) this.target).scrollListener.canLoadMore = true;
                            }
                        } else {
                            ((SearchFragmentCompat) this.target).stateView.hideAll();
                        }
                        ((SearchFragmentCompat) this.target).scrollListener.finishLoading();
                    }
                } else if (loadState.type == 1) {
                    ((SearchFragmentCompat) this.target).adapter.submitList(new ArrayList(), null);
                    ((SearchFragmentCompat) this.target).stateView.showMiddleLoader();
                } else if (((SearchFragmentCompat) this.target).adapter.getCurrentList().isEmpty()) {
                    if (!((SearchFragmentCompat) this.target).viewModel.isListEmpty()) {
                        SearchFragmentCompat emptyFragment = (SearchFragmentCompat) this.target;
                        emptyFragment.adapter.submitList(emptyFragment.viewModel.currentList(), null);
                    } else {
                        ((SearchFragmentCompat) this.target).stateView.showMiddleLoader();
                    }
                }
                return;
            case 8:
                androidx.fragment.app.b playlistFragment = (VideoPlaylistFragment) this.target;
                // A null error, or B() being false, shows nothing.
                if (obj == null || !playlistFragment.B()) {
                    return;
                }
                AppUtils.showError(playlistFragment.Z(), obj);
                return;
            default:
                androidx.fragment.app.b searchFragment = (VideoSearchFragment) this.target;
                if (obj == null || !searchFragment.B()) {
                    return;
                }
                AppUtils.showError(searchFragment.Z(), obj);
                return;
        }
    }

    /**
     * Each call wraps the target in a new task on the background executor, which must be non-null.
     */
    @Override
    public Object getMessage() {
        TaskExecutor taskExecutor = AdExecutors.background;
        Guards.checkNotNull(taskExecutor);
        return new DelegateTask((TaggedDelegate) this.target, taskExecutor);
    }

    public CallbackAdapter(Handler handler) {
        // A handler-backed executor is used by deliverResponse.
        this.kind = 24;
        this.target = new HandlerExecutor(handler, 5);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }

    public CallbackAdapter(int kind) {
        this.kind = kind;
        // Kind 12 stores an IndexedStore(8); every other kind stores an empty ArrayList.
        switch (kind) {
            case 12:
                this.target = new IndexedStore(8);
                return;
            default:
                this.target = new ArrayList<>();
                return;
        }
    }

    public CallbackAdapter(Window window, View view) {
        this.kind = 20;
        ImeController imeController = new ImeController(view);
        // The controller is picked by API level: 30 and up, 26 to 29, 23 to 25, or older.
        int i = Build.VERSION.SDK_INT;
        if (i >= 30) {
            this.target = new NavBarControllerApi30(window, imeController);
        } else if (i >= 26) {
            this.target = new NavBarControllerApi26(window, imeController);
        } else if (i >= 23) {
            this.target = new NavBarControllerApi23(window, imeController);
        } else {
            this.target = new LegacyNavBarController(window, imeController);
        }
    }
}

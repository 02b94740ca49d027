/*
 * Holds callback implementations for menu, toolbar, window-inset, asset-loading, flow and
 * service-binding hooks, each reading the object it acts on from target. Where one method serves
 * several kinds, the type field picks the branch. A static getInstance hands out one shared
 * CallbackDispatcher built on first use, and clearGpidKeys takes the same class lock. The context
 * constructor sets type 0 and points target at a lazily created shared GpidStore, while the
 * no-argument constructor sets type 1 and stores an object built from two context entries.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.Preference;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.material.appbar.AppBarLayout;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Objects;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.video.models.VideoModel;

// library-copy kinds of CallbackDispatcher, moved out of the build; nothing in the program constructs them
/**
 * The members of CallbackDispatcher that served only copied library code (app-compat menu and
 * toolbar internals, app-bar and coordinator insets, Glide asset loaders, a flow wrapper, a GMS
 * client's binding report, the ads SDK's stored ids). They are kept here unchanged, with the
 * interfaces only they implemented.
 */
public final class CallbackDispatcherLibraryKinds implements MenuBuilder.Callback, BaseGmsClient.ConnectionProgressReportCallbacks, LoaderFactory, AssetUriLoader.AssetFetcherFactory, OnApplyWindowInsetsListener, Flow {
    public final int type;
    public Object target;

    public static CallbackDispatcher instance;

    /**
     * Despite its name this is not used for synchronization here; the no-argument constructor
     * lists it beside BaseImageTransformer.defaultEntry.
     */
    public static final ContextEntryProvider lock = new ContextEntryProvider(29);

    public static final CallbackDispatcher getInstance(Context context) {
        CallbackDispatcher callbackDispatcher;
        // The check and the creation happen under the CallbackDispatcher class lock, so concurrent
        // first calls still build a single instance. The context of the first call is the one
        // used, and later contexts are ignored.
        synchronized (CallbackDispatcher.class) {
            if (instance == null) {
                instance = new CallbackDispatcher(context);
            }
            callbackDispatcher = instance;
        }
        return callbackDispatcher;
    }

    @Override
    public void onReportServiceBinding(ConnectionResult connectionResult) {
        com.google.android.gms.common.internal.BaseGmsClient client = (com.google.android.gms.common.internal.BaseGmsClient) this.target;
        // On success the client's m is called with null and the value of t. On failure the result
        // goes to the handler in r, and nothing happens when r is null.
        if (connectionResult.isSuccess()) {
            client.m(null, client.t());
            return;
        }
        ConnectionFailedHandler failedHandler = client.r;
        if (failedHandler != null) {
            failedHandler.onConnectionFailed(connectionResult);
        }
    }

    public void updateStartTime() {
        PlaybackSession session = (PlaybackSession) this.target;
        long time;
        // The flag and the time are read together under one lock, so a concurrent writer holding
        // that lock cannot pair a new flag with an old time.
        synchronized (TimeReference.LOCK) {
            // Long.MIN_VALUE + 1 marks an unset time
            time = TimeReference.hasTime ? TimeReference.timeMs : -9223372036854775807L;
        }
        // The start time is set before refresh(true), so the refresh sees the new value.
        session.startTime = time;
        session.refresh(true);
    }

    public void clearGpidKeys() throws IOException {
        // Both id keys are removed under the lock getInstance also uses, so code that reads them
        // under that lock never sees one key gone without the other.
        synchronized (CallbackDispatcher.class) {
            ((GpidStore) this.target).remove("vendor_scoped_gpid_v2_id");
            ((GpidStore) this.target).remove("vendor_scoped_gpid_v2_creation_time");
        }
    }

    @Override
    public DataFetcher buildFetcher(AssetManager assetManager, String path) {
        return new StreamAssetPathFetcher(assetManager, path);
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = ((MultiTypeHolder) this.target).collect(new dl0(collector), continuation);
        // The suspension marker passes through unchanged, and any other result is replaced by
        // Unit.INSTANCE.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        MenuItemClickHandler clickHandler = ((ActionMenuView) this.target).B;
        // Without a click handler the selection is reported as not handled.
        if (clickHandler == null) {
            return false;
        }
        Toolbar toolbar = (Toolbar) ((CallbackAdapter) clickHandler).target;
        // Handlers from toolbar.H.b are asked in order, and the first that returns true ends the
        // search. If none does, the toolbar's J callback passes the item to the host's window
        // callback with feature id 0; when J is null the result is false.
        Iterator iterator = toolbar.H.b.iterator();
        boolean handled;
        while (true) {
            if (!iterator.hasNext()) {
                ToolbarMenuCallback menuCallback = toolbar.J;
                handled = menuCallback != null ? ((ToolbarHost) ((LiveDataCallbackTwo) menuCallback).host).windowCallback.onMenuItemSelected(0, menuItem) : false;
                break;
            }
            if (((MenuItemSelectionHandler) iterator.next()).handleMenuItemSelected(menuItem)) {
                handled = true;
                break;
            }
        }
        return handled;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        switch (this.type) {
            case 5:
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                // Insets are kept only when the app bar fits system windows; otherwise null is
                // stored, which clears earlier insets once fitsSystemWindows is turned off.
                WindowInsetsCompat appliedInsets = appBarLayout.getFitsSystemWindows() ? windowInsets : null;
                // Work happens only when the stored insets change, so repeated identical
                // dispatches cause no relayout. The bar draws only when it has a status-bar
                // foreground and a top inset above 0.
                if (!Objects.equals(appBarLayout.h, appliedInsets)) {
                    appBarLayout.h = appliedInsets;
                    appBarLayout.setWillNotDraw(!(appBarLayout.getStatusBarForeground() != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                // Both kinds return the same insets object they received, so dispatch continues
                // with it.
                return windowInsets;
            default:
                WindowInsetsCompat insetsImpl = windowInsets;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
                // The coordinator stores the new insets and records whether the top system inset
                // is positive. It skips drawing only when that flag is false and it has no
                // background, so a top inset of 24 with no background still draws.
                if (!Objects.equals(coordinatorLayout.o, windowInsets)) {
                    coordinatorLayout.o = windowInsets;
                    coordinatorLayout.p = windowInsets.getSystemWindowInsetTop() > 0;
                    coordinatorLayout.setWillNotDraw((coordinatorLayout.p || coordinatorLayout.getBackground() != null) ? false : true);
                    if (!insetsImpl.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childAt = coordinatorLayout.getChildAt(i);
                            WeakHashMap weakHashMap = WindowInsetsUtil.viewRegistry;
                            if (childAt.getFitsSystemWindows() && ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior() != null && insetsImpl.isConsumed()) {
                                break;
                            }
                        }
                    }
                    // Layout is requested only when the insets change, after the stored insets are
                    // updated.
                    coordinatorLayout.requestLayout();
                }
                return windowInsets;
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Mode changes are forwarded only when the menu view holds a callback in w; otherwise they
        // are dropped.
        MenuPresenterCallback callback = ((ActionMenuView) this.target).w;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public ResultFactory createLoader(AppStateReporter appStateReporter) {
        // target must hold an AssetManager for this kind, and the AppStateReporter argument is not
        // read.
        return new AssetFileLoader((AssetManager) this.target, this, 0);
    }

    public CallbackDispatcherLibraryKinds() {
        // target becomes a ji7 built from 17 and the two context entries.
        this.type = 1;
        ContextRegistry contextRegistry = ContextRegistry.INSTANCE;
        ContextEntry[] adContextKeys = {BaseImageTransformer.defaultEntry, lock};
        ji7 adContextParameters = new ji7(17, adContextKeys);
        Charset charset = CharsetHolder.charset;
        this.target = adContextParameters;
    }

    public CallbackDispatcherLibraryKinds(Context context) {
        this.type = 0;
        // GpidStore.instance is created once and shared, so a later construction with another
        // context reuses the first store.
        if (GpidStore.instance == null) {
            GpidStore.instance = new GpidStore(context);
        }
        this.target = GpidStore.instance;
        CallbackAdapter3.getInstance(context);
    }

    /**
     * Kind 9 of accept2: the biometric prompt's fingerprint-not-recognised result.
     */
    public void accept2Kind9(Object obj) {
        // Only type 9 acts, and only on a true value; false and other types change nothing.
        switch (this.type) {
            case 9:
                Boolean bool = (Boolean) obj;
                RetryDialog retryDialog = (RetryDialog) this.target;
                if (bool.booleanValue()) {
                    if (retryDialog.isHelpVisible()) {
                        // The not-recognized text appears only while help is visible.
                        retryDialog.showHelp(retryDialog.getString(BiometricStringIds.fingerprint_not_recognized));
                    }
                    ErrorInfo errorInfo = retryDialog.errorInfo;
                    // While a result is awaited, a FragmentTask for the dialog runs on the
                    // client's executor, or on a new FallbackExecutor(2) when none was set.
                    if (errorInfo.isAwaitingResult) {
                        Executor executor = errorInfo.clientExecutor;
                        if (executor == null) {
                            executor = new FallbackExecutor(2);
                        }
                        executor.execute(new FragmentTask(retryDialog, 1));
                    }
                    ErrorInfo errorInfo2 = retryDialog.errorInfo;
                    // The result LiveData is created on first use and then given FALSE through
                    // ErrorInfo.setValue each time a true value arrives.
                    if (errorInfo2.resultLiveData == null) {
                        errorInfo2.resultLiveData = new androidx.lifecycle.MutableLiveData();
                    }
                    ErrorInfo.setValue(errorInfo2.resultLiveData, Boolean.FALSE);
                    break;
                }
                break;
        }
    }
}

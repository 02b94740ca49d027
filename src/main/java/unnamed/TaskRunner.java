/*
 * Backs many callbacks and helpers with one class, whose constructor sets type and target. The
 * shared instance from getInstance is built by TaskRunner(0), so it owns a fixed thread pool.
 * submitTask and execute run work on that pool, and onFragmentResult starts album deletion and
 * history clearing through it. A type-12 instance keeps an ArrayList of SortedItem ordered by
 * key.order, which insertSorted and addAllSorted build and toString prints. Type 17 holds a view
 * state that setState updates with compare-and-set. The stream methods read an InputStream target,
 * and the remaining methods cast target to the screen, model or service they act for.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.MalformedJsonException;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ViewUtils;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.preference.Preference;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.ump.ConsentInformation;
import java.io.EOFException;

import java.util.Objects;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.nio.charset.StandardCharsets;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.caldalia.vkvideoapp.Billing;
import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import org.json.JSONObject;

/**
 * One class serves many roles. The type field selects what target holds, and each method casts
 * target to the kind it expects, so calling a method meant for another type throws
 * ClassCastException.
 * <p>
 * As a Runnable, the mode field picks what run does with task: deliver a finished call to its
 * callback (mode 0), execute the call (mode 1), or cancel it (any other mode).
 */
public final class TaskRunner implements Runnable,
        ImageHeaderReader,
        ProviderQuery,
        ConsentInformation.OnConsentInfoUpdateSuccessListener,
        Preference.OnPreferenceClickListener,
        ValueConsumer2,
        OnApplyWindowInsetsListener,
        PurchasesUpdatedListener,
        FragmentResultListener,
        FragmentLookup,
        Observer {
    /**
     * Set by getInstance. It is volatile so that a thread which sees it as non-null also sees the
     * fully built thread pool.
     */
    public static volatile TaskRunner instance;

    /**
     * The shared second schema in the CompositeParser built by the type-1 constructor.
     */
    public static final EmptyFactory defaultFactory = new EmptyFactory(0);

    public final int mode;
    /**
     * The call that run works on. It is null in every other constructor, so run must only be used
     * on instances from TaskRunner(AuthRequest, int).
     */
    public final AuthRequest task;

    /**
     * -1 for the Runnable form. The switch statements in accept2, onFragmentResult and toString
     * read it.
     */
    public final int type;

    // The object this instance works on; its kind depends on type
    public Object target;

    public TaskRunner(AuthRequest task, int mode) {
        this.mode = mode;
        this.task = task;
        // type belongs to the other constructors; -1 matches none of their cases.
        this.type = -1;
    }

    /**
     * Generic form: the caller supplies both the type and an already built target.
     */
    public TaskRunner(int type, Object target) {
        this.type = type;
        // mode and task belong to the Runnable constructor; -1 and null mark them unused.
        this.mode = -1;
        this.task = null;
        this.target = target;
    }

    /**
     * Builds its own target from the type number. Every type not listed, including 0, gets a fixed
     * thread pool with twice as many threads as available processors, for example 8 threads on 4
     * cores.
     */
    public TaskRunner(int version) {
        this.type = version;
        this.mode = -1;
        this.task = null;
        switch (version) {
            case 1:
                RegistryHolder registryHolder = RegistryHolder.INSTANCE;
                Object[] schemas = {RecipeSource.parser, defaultFactory};
                CompositeParser compositeParser = new CompositeParser(19, schemas);
                Charset charset = StandardCharsets.UTF_8;
                this.target = compositeParser;
                break;
            // No list yet. insertSorted creates it on first use, and until then toString prints an
            // empty string.
            case 12:
                this.target = null;
                break;
            case 13:
                this.target = new LinkedHashMap<>();
                break;
            // State reference for getValue and setState. UNSET lets the first setState replace it
            // unconditionally.
            case 17:
                this.target = new AtomicReference(UnsetValue.UNSET);
                break;
            case 26:
                // Initial capacity 5, load factor 1.0 and insertion order, since accessOrder is
                // false.
                this.target = new LinkedHashMap<>(5, 1.0f, false);
                break;
            default:
                this.target = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
                break;
        }
    }

    public TaskRunner(boolean flag) {
        this.type = 7;
        this.mode = -1;
        this.task = null;
        this.target = new AtomicBoolean(flag);
    }

    public TaskRunner(TextView textView) {
        this.type = 21;
        this.mode = -1;
        this.task = null;
        this.target = new TextViewDelegate(textView);
    }

    public TaskRunner(Context context, Uri uri) {
        this.type = 25;
        this.mode = -1;
        this.task = null;
        // This may be null when no provider matches uri. In that case query returns null and close
        // does nothing.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    // ----------------------------------------

    public static TaskRunner getInstance() {
        // Double-checked locking, so concurrent first callers create only one instance and one
        // pool.
        if (instance == null) {
            synchronized (TaskRunner.class) {
                if (instance == null) {
                    instance = new TaskRunner(0);
                }
            }
        }

        return instance;
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Big-endian. Java evaluates the left operand first, so the first byte read is the high
        // one: bytes 0x01 then 0x02 give 258.
        return (readByte() << 8) | readByte();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The selection is fixed to query = ?, so selectionArgs supplies the value for its
            // single placeholder. A RemoteException returns null, as a missing client does.
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            return null;
        }
    }

    // Keeps the list ordered by the item's key order
    public void insertSorted(SortedItem sortedItem) {
        // Inserts before the first item with a strictly greater order, so items with equal orders
        // stay in arrival order. Orders [1, 3, 3, 5] plus a new 3 put it at index 3, just before
        // 5.
        int i = 0;
        if (this.target == null) {
            this.target = new ArrayList<>();
        }
        ArrayList items = (ArrayList) this.target;
        while (i < items.size()) {
            if (((SortedItem) items.get(i)).key.order > sortedItem.key.order) {
                items.add(i, sortedItem);
                return;
            }
            i++;
        }
        items.add(sortedItem);
    }

    public void cacheByFirstId(CacheItem cacheItem) {
        Map map = (Map) this.target;
        // Items are keyed by their first id. An empty id array is ignored, and the first item seen
        // for an id is kept while later ones are dropped.
        long[] ids = cacheItem.delegate;
        if (ids.length > 0) {
            long firstId = ids[0];
            if (!map.containsKey(Long.valueOf(firstId))) {
                map.put(Long.valueOf(cacheItem.delegate[0]), cacheItem);
            }
        }
    }

    // -----------------------------------------------

    @Override
    public void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public short readByte() throws IOException {
        // Returns a value from 0 to 255 as a short. The end of the stream throws EOFException
        // instead of returning -1.
        InputStream inputStream = (InputStream) this.target;
        int read = inputStream.read();
        if (read != -1) {
            return (short) read;
        }
        throw new EOFException();
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        AdManager adManager = (AdManager) this.target;
        // Does nothing once consentForm has been cleared. When a form is available and the consent
        // status is 2, the form is loaded and consentForm is kept. In every other case consentForm
        // is cleared, and first, if canRequestAds allows it, interstitialEnabled is set and
        // loadConsentOrAd is called.
        ConsentInformation consentForm = adManager.consentForm;
        if (consentForm != null) {
            if (consentForm.isConsentFormAvailable()) {
                ConsentInformation consentForm2 = adManager.consentForm;
                int status = consentForm2.getConsentStatus();
                if (status == 2) {
                    AdManager.loadConsentForm(adManager);
                    return;
                }
            }
            if (adManager.consentForm.canRequestAds()) {
                AdManager.interstitialEnabled = true;
                adManager.loadConsentOrAd();
            }
            adManager.consentForm = null;
        }
    }

    @Override
    public int readFully(int length, byte[] buffer) throws IOException {
        int total = 0;
        int count = 0;
        // Keeps reading until length bytes have arrived or the stream ends, because a single read
        // may return fewer bytes than requested.
        while (total < length) {
            InputStream inputStream = (InputStream) this.target;
            count = inputStream.read(buffer, total, length - total);
            if (count == -1) {
                break;
            }
            total += count;
        }
        // A short read still returns its count, for example 4 when 10 were requested. EOFException
        // is thrown only when the stream ended before any byte was read, and a length of 0 returns
        // 0.
        if (total != 0 || count != -1) {
            return total;
        }
        throw new EOFException();
    }

    @Override
    public androidx.fragment.app.Fragment findFragment(String title) {
        GroupsTabsFragment groupsTabsFragment = (GroupsTabsFragment) this.target;
        // Titles are matched against localized strings. The wall and video tabs get the source id
        // as group_id, and any other title opens a DownloadScreen for that owner.
        if (groupsTabsFragment.getString(StringIds.wall).equals(title)) {
            long groupId = groupsTabsFragment.source.id;
            Bundle bundle = new Bundle();
            bundle.putLong("group_id", groupId);

            GroupsWallFragment groupsWallFragment = new GroupsWallFragment();
            groupsWallFragment.setArguments(bundle);

            return groupsWallFragment;
        }
        if (groupsTabsFragment.getString(StringIds.video).equals(title)) {
            long groupId = groupsTabsFragment.source.id;
            Bundle bundle2 = new Bundle();
            bundle2.putLong("group_id", groupId);

            GroupVideosFragment groupVideosFragment = new GroupVideosFragment();
            groupVideosFragment.setArguments(bundle2);

            return groupVideosFragment;
        }
        SourceModel sourceModel = groupsTabsFragment.source;
        long ownerId = sourceModel.id;
        String ownerName = sourceModel.getOwnerName();
        Bundle bundle3 = new Bundle();
        bundle3.putLong("owner_id", ownerId);
        bundle3.putString("owner_name", ownerName);

        DownloadScreen downloadScreen = new DownloadScreen();
        downloadScreen.setArguments(bundle3);

        return downloadScreen;
    }

    /**
     * Keeps anchorView below the status bar and keeps a status guard view of the same height in
     * contentRoot. It then forwards the insets, with the top inset set to 0 when the guard takes
     * it.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        boolean marginsChanged;
        boolean guardVisible;
        WindowInsetsCompat dispatchedInsets;
        CoordinatorHost coordinatorHost = (CoordinatorHost) this.target;

        // The incoming top inset is saved so that the insets are rebuilt below only if newTop ends
        // up different.
        int top = windowInsets.getSystemWindowInsetTop();
        Context context = coordinatorHost.context;

        int newTop = windowInsets.getSystemWindowInsetTop();
        if (coordinatorHost.anchorView != null && (coordinatorHost.anchorView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) coordinatorHost.anchorView.getLayoutParams();
            if (coordinatorHost.anchorView.isShown()) {
                // The two Rects are allocated once on the host and reused on every insets pass.
                if (coordinatorHost.tempRect1 == null) {
                    coordinatorHost.tempRect1 = new Rect();
                    coordinatorHost.tempRect2 = new Rect();
                }
                Rect rect3 = coordinatorHost.tempRect1;
                Rect rect4 = coordinatorHost.tempRect2;
                // rect3 starts as the window insets, and the fit-system-windows call may rewrite
                // it in place. rect4 only receives the second output.
                rect3.set(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(), windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
                ViewGroup viewGroup = coordinatorHost.contentRoot;
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean initialized = FitWindowsCache.initialized;
                    ViewUtils.computeFitSystemWindows(viewGroup, rect3, rect4);
                } else {
                    // Older platforms: call the hidden View.computeFitSystemWindows through reflection
                    if (!FitWindowsCache.initialized) {
                        // initialized is set before the lookup, so a missing method is searched
                        // for only once, and later passes go straight to the null check.
                        FitWindowsCache.initialized = true;
                        try {
                            FitWindowsCache.computeMethod = View.class
                                    .getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            if (!FitWindowsCache.computeMethod.isAccessible()) {
                                FitWindowsCache.computeMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                        }
                    }
                    Method computeMethod = FitWindowsCache.computeMethod;
                    // If the method could not be found or invoked, rect3 keeps the raw window
                    // insets and the margins below use those values.
                    if (computeMethod != null) {
                        try {
                            computeMethod.invoke(viewGroup, rect3, rect4);
                        } catch (Exception e) {
                        }
                    }
                }
                int topMargin = rect3.top;
                int leftMargin = rect3.left;
                int rightMargin = rect3.right;

                // The guard's side margins come from the root view's insets. They are 0 when
                // contentRoot has no root insets yet.
                WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(coordinatorHost.contentRoot);
                int left = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
                int right = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();
                // marginsChanged records whether any margin changed, so the params are reassigned only
                // when needed.
                if (marginLayoutParams.topMargin == topMargin && marginLayoutParams.leftMargin == leftMargin && marginLayoutParams.rightMargin == rightMargin) {
                    marginsChanged = false;
                } else {
                    marginsChanged = true;
                    marginLayoutParams.topMargin = topMargin;
                    marginLayoutParams.leftMargin = leftMargin;
                    marginLayoutParams.rightMargin = rightMargin;
                }
                // A new guard is created only when the top margin is positive and no guard exists.
                // An existing guard is resized only when its height or side margins differ.
                if (topMargin <= 0 || coordinatorHost.statusGuard != null) {
                    View statusGuard = coordinatorHost.statusGuard;
                    if (statusGuard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) statusGuard.getLayoutParams();
                        if (!(guardParams.height == marginLayoutParams.topMargin && guardParams.leftMargin == left && guardParams.rightMargin == right)) {
                            guardParams.height = marginLayoutParams.topMargin;
                            guardParams.leftMargin = left;
                            guardParams.rightMargin = right;
                            coordinatorHost.statusGuard.setLayoutParams(guardParams);
                        }
                    }
                } else {
                    // The guard is created GONE, full width and as tall as the top margin, with
                    // gravity 51 (TOP | LEFT). The visibility step at the end shows it.
                    coordinatorHost.statusGuard = new View(context);
                    coordinatorHost.statusGuard.setVisibility(8);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = left;
                    layoutParams.rightMargin = right;
                    coordinatorHost.contentRoot.addView(coordinatorHost.statusGuard, -1, layoutParams);
                }
                if (coordinatorHost.statusGuard != null) {
                    guardVisible = true;
                } else {
                    guardVisible = false;
                }
                // The background is chosen only while the guard is hidden, so a newly created
                // guard gets its color before it is shown. The light-status-bar flag 8192 selects
                // the light color.
                if (guardVisible && coordinatorHost.statusGuard.getVisibility() != 0) {
                    View statusGuard = coordinatorHost.statusGuard;
                    statusGuard.setBackgroundColor((statusGuard.getWindowSystemUiVisibility() & 8192) != 0 ? ContextCompat.getColor(context, ColorIds.abc_decor_view_status_guard_light) : ContextCompat.getColor(context, ColorIds.abc_decor_view_status_guard));
                }
                // When consumeTop is false and a guard exists, the top inset passed on becomes 0.
                if (!coordinatorHost.consumeTop && guardVisible) {
                    newTop = 0;
                }
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                guardVisible = false;
                marginsChanged = true;
            } else {
                guardVisible = false;
                marginsChanged = false;
            }
            if (marginsChanged) {
                coordinatorHost.anchorView.setLayoutParams(marginLayoutParams);
            }
        } else {
            guardVisible = false;
        }
        View statusGuard = coordinatorHost.statusGuard;
        if (statusGuard != null) {
            statusGuard.setVisibility(guardVisible ? 0 : 8);
        }
        if (top != newTop) {
            dispatchedInsets = windowInsets.replaceSystemWindowInsets(windowInsets.getSystemWindowInsetLeft(), newTop, windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
        } else {
            dispatchedInsets = windowInsets;
        }
        // Passes the possibly adjusted insets to the view's default handling and returns that
        // result.
        return ViewCompat.onApplyWindowInsets(view, dispatchedInsets);
    }

    // --------------------------------------------------------------------

    public void execute(Runnable runnable) {
        ((ExecutorService) this.target).execute(runnable);
    }

    public ViewState getValue() {
        // Reads the type-17 reference. Before the first setState it still holds UnsetValue.UNSET.
        return (ViewState) ((AtomicReference) this.target).get();
    }

    public void handleUncaughtException(CrashContext crashContext, Thread thread, Throwable throwable) {
        CrashReporter crashReporter = (CrashReporter) this.target;
        // Holding the reporter's lock while waiting on the Future makes concurrent crashes report
        // one at a time. The crashing thread returns only after its report task has ended, and
        // failures from get are ignored.
        synchronized (crashReporter) {
            Objects.toString(throwable);
            thread.getName();
            long currentTimeMillis = System.currentTimeMillis();

            Future future = ((ExecutorService) crashReporter.taskHost.executor).submit(new CrashReportTask(crashReporter, currentTimeMillis, throwable, thread, crashContext));
            try {
                future.get();
            } catch (Exception e) {
            }
        }
    }

    // --------------------------------------------------------------------

    @Override
    public void onPurchasesUpdated(BillingResult billingResponse, List list) {
        Billing billing = (Billing) this.target;
        // Once the billing object is destroyed, updates are ignored.
        if (!Billing.getDestroyed(billing)) {
            if (billingResponse.getResponseCode() == 0 && list != null) {
                Iterator<Purchase> it = ((List<Purchase>) list).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Purchase next = it.next();
                    // A purchase counts as pending only when its stored state is 4. The first
                    // purchase that is not pending is treated as bought and verified as a
                    // subscription, and the rest are not looked at.
                    if (next.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                        Billing.setPurchased(billing);
                        Billing.runVerifySubPurchase(billing, next, "subs");
                        return;
                    }
                }
            }
            // Reached on any error code, and also on code 0 when every purchase is pending or the
            // list is null. Codes 1 and 3 disconnect, and any other code calls setPurchaseChecked
            // with false.
            int i = billingResponse.getResponseCode();
            if (i == 1 || i == 3) {
                billing.disconnect();
            } else {
                Billing.setPurchaseChecked(billing, false);
            }
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        // type picks the target: 4 is a VideoAlbumsFragment3, 14 a CommentsFragment2, and any
        // other value a DownloadScreen that reloads with load(1) when the bundle has reload.
        switch (type) {
            default:
                DownloadScreen downloadScreen = (DownloadScreen) this.target;
                if (downloadScreen.isAdded() && bundle.containsKey("reload")) {
                    downloadScreen.viewModel.load(1);
                }
                break;
            case 4:
                VideoAlbumsFragment3 videoAlbumsFragment3 = (VideoAlbumsFragment3) this.target;
                // Keys are tried in the order reload, selection, delete, clear_albums_history, and
                // only the first one present is handled.
                if (videoAlbumsFragment3.isAdded()) {
                    if (bundle.containsKey("reload")) {
                        AlbumsViewModel videoListViewModel = videoAlbumsFragment3.viewModel;
                        // Reload is skipped while selection mode is on.
                        if (!videoListViewModel.selectionMode) {
                            videoListViewModel.reload(1);
                        }
                    } else if (bundle.containsKey("selection")) {
                        boolean selection = bundle.getBoolean("selection");
                        AlbumsViewModel albumsViewModel = videoAlbumsFragment3.viewModel;
                        // Selection cannot change while a delete or clear is running. Only an
                        // attempt to enter selection gets the prev_action_not_completed message.
                        if (!albumsViewModel.deleting && !albumsViewModel.clearing) {
                            if (selection && albumsViewModel.isLoading()) {
                                AppUtils.showMessageRes(videoAlbumsFragment3.requireContext(), null, StringIds.wait_to_load_list);
                            } else {
                                videoAlbumsFragment3.viewModel.selectionMode = selection;
                                if (selection) {
                                    // Entering selection forwards the same bundle to the parent
                                    // under the HistoryTabsFragment key.
                                    videoAlbumsFragment3.getParentFragmentManager().setFragmentResult("HistoryTabsFragment", bundle);
                                } else {
                                    VideoAlbumsAdapter videoAlbumsAdapter = videoAlbumsFragment3.adapter;
                                    if (videoAlbumsAdapter != null) {
                                        ArrayList selected = videoAlbumsAdapter.selectedAlbums;
                                        // Leaving selection unticks each album in the current
                                        // list, and refreshes the adapter only when something was
                                        // selected.
                                        if (!selected.isEmpty()) {
                                            selected.clear();
                                            Iterator<Object> it = videoAlbumsAdapter.getCurrentList().iterator();
                                            while (it.hasNext()) {
                                                ((VideoAlbumModel) it.next()).selected = false;
                                            }
                                            videoAlbumsAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                                SwipeRefreshLayout swipeRefreshLayout = videoAlbumsFragment3.swipeRefreshLayout;
                                if (swipeRefreshLayout != null) {
                                    // Pull-to-refresh stays off for as long as selection mode
                                    // lasts.
                                    swipeRefreshLayout.setEnabled(!selection);
                                }
                            }
                        } else if (selection) {
                            AppUtils.showMessageRes(videoAlbumsFragment3.requireContext(), null, StringIds.prev_action_not_completed);
                        }
                    } else if (bundle.containsKey("delete")) {
                        if (videoAlbumsFragment3.viewModel.isStateLoading()) {
                            AppUtils.showMessageRes(videoAlbumsFragment3.requireContext(), null, StringIds.wait_to_load_list);
                        } else if (videoAlbumsFragment3.adapter.selectedAlbums.isEmpty()) {
                            AppUtils.showMessageRes(videoAlbumsFragment3.requireContext(), null, StringIds.nothing_selected);
                        } else {
                            videoAlbumsFragment3.viewModel.selectionMode = false;
                            videoAlbumsFragment3.getParentFragmentManager().setFragmentResult("HistoryTabsFragment", bundle);
                            AlbumsViewModel albumsViewModel3 = videoAlbumsFragment3.viewModel;
                            // The selection is copied before it is cleared below, so the delete
                            // task keeps its own list.
                            ArrayList list = new ArrayList<>(videoAlbumsFragment3.adapter.selectedAlbums);
                            // A delete starts only when no task is pending and no delete or clear
                            // is running. Otherwise the selection is still cleared but nothing is
                            // deleted.
                            if (!list.isEmpty() && !albumsViewModel3.hasPendingTask() && !albumsViewModel3.deleting && !albumsViewModel3.clearing) {
                                albumsViewModel3.deleting = true;
                                albumsViewModel3.postState(1, 0);
                                // The task runs on the shared pool, and the view model keeps its
                                // Future through setTask.
                                albumsViewModel3.setTask(TaskRunner.getInstance().submitTask(new ListTask(list, 0), new ActionDispatcher(albumsViewModel3, list, 1)));
                            }
                            videoAlbumsFragment3.adapter.selectedAlbums.clear();
                        }
                    } else if (bundle.containsKey("clear_albums_history")) {
                        if (videoAlbumsFragment3.viewModel.isStateLoading()) {
                            AppUtils.showMessageRes(videoAlbumsFragment3.requireContext(), null, StringIds.wait_to_load_list);
                        } else {
                            AlbumsViewModel albumsViewModel4 = videoAlbumsFragment3.viewModel;
                            // Clearing the history is ignored in selection mode and while another
                            // clear or delete is running.
                            if (!albumsViewModel4.selectionMode) {
                                if (!albumsViewModel4.clearing) {
                                    if (!albumsViewModel4.deleting) {
                                        albumsViewModel4.clearing = true;
                                        albumsViewModel4.postState(1, 0);
                                        // The list is emptied and postState(1, 0) is called before
                                        // the clear task starts, matching the order of the delete
                                        // path.
                                        albumsViewModel4.clearData();
                                        albumsViewModel4.setTask(TaskRunner.getInstance().submitTask(new EmptyItemsProvider(0), new MultiCallback(1, albumsViewModel4)));
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 14:
                CommentsFragment2 commentsFragment2 = (CommentsFragment2) this.target;
                if (commentsFragment2.isAdded()) {
                    if (bundle.containsKey("add_comment")) {
                        CommentsFragment2.setSpinnerVisible(commentsFragment2, true);
                        // reply_id is read with getLong, which returns 0 when the key is missing.
                        String text = bundle.getString("add_comment");
                        long replyId = bundle.getLong("reply_id");
                        VideoListViewModel videoListViewModel2 = commentsFragment2.viewModel;
                        // The comment source is the view model's extraObject, so for this screen
                        // it must be a CommentSourceModel.
                        CommonUtils.addComment(text, replyId, (CommentSourceModel) videoListViewModel2.extraObject, videoListViewModel2.cacheKey());
                    } else if (bundle.containsKey("edit_comment")) {
                        CommentsFragment2.setSpinnerVisible(commentsFragment2, true);
                        String text = bundle.getString("edit_comment");
                        long commentId = bundle.getLong("comment_id");
                        VideoListViewModel videoListViewModel3 = commentsFragment2.viewModel;
                        // comment_id likewise becomes 0 when it is absent.
                        CommonUtils.editComment(text, commentId, (CommentSourceModel) videoListViewModel3.extraObject, videoListViewModel3.cacheKey());
                    }
                }
                break;
        }
    }

    // --------------------------------------------------------------------

    public void registerListener(AppMeasurementSdk.OnEventListener measurementEvent) {
        EventListenerRegistry eventListenerRegistry = (EventListenerRegistry) this.target;
        ArrayList pendingResults = eventListenerRegistry.pendingResults;
        MeasurementListener measurementListener;

        // The duplicate check and the insert share one lock, so the same listener cannot be added
        // twice. Equality is tested on each pair's first element.
        synchronized (pendingResults) {
            for (int i = 0; i < pendingResults.size(); i++) {
                if (measurementEvent.equals(((Pair) pendingResults.get(i)).first)) {
                    return;
                }
            }
            measurementListener = new MeasurementListener(measurementEvent);
            // The pair stays recorded even if the direct registration below fails.
            pendingResults.add(new Pair<>(measurementEvent, measurementListener));
        }
        // Only a successful direct call returns here. The listed exceptions fall through to the
        // queued path below.
        if (eventListenerRegistry.service != null) {
            try {
                eventListenerRegistry.service.registerOnMeasurementEventListener(measurementListener);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
            }
        }
        // Without a usable service, the registration is queued as a task
        eventListenerRegistry.schedule(new ListenerTask(eventListenerRegistry, measurementListener, 4));
    }

    // --------------------------------------------------------------------

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Context context = preference.getContext();
        androidx.fragment.app.Fragment downloadsSettingsFragment = (DownloadsSettingsFragment) this.target;

        String title = downloadsSettingsFragment.getString(StringIds.download_about_title);
        AppUtils.showDialog(context, DialogBuilder.build(0, title, downloadsSettingsFragment.getString(StringIds.download_about_info), true));
        // Returning true tells Preference that the click was handled.
        return true;
    }

    // --------------------------------------------------------------------

    public void setState(ViewState viewState) {
        // Compare-and-set loop: each pass decides from a fresh read and retries only if another
        // thread changed the reference in the meantime.
        Intrinsics.checkNotNullParameter(viewState, "newState");
        AtomicReference atomicStateRef = (AtomicReference) this.target;
        Object current;
        ViewState viewState2;
        do {
            current = atomicStateRef.get();
            viewState2 = (ViewState) current;
            // An error state or unset state is always replaced. An empty state is replaced only by
            // a strictly higher updateStrategy, so 2 replaces 1 but 1 does not. Any other kind of
            // state throws NoWhenBranchMatchedException.
            if (!(viewState2 instanceof ErrorState) && !Intrinsics.areEqual(viewState2, UnsetValue.UNSET)) {
                if (!(viewState2 instanceof EmptyState)) {
                    if (!(viewState2 instanceof LoadedState)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // A loaded state is kept as it is
                    continue;
                }
                if (viewState.updateStrategy <= viewState2.updateStrategy) {
                    // In a do-while, continue jumps to the condition, where viewState2 still
                    // equals current. The compare-and-set therefore writes the same state back and
                    // ends the loop, unless the state changed in the meantime.
                    continue;
                }
            }
            viewState2 = viewState;
        } while (!atomicStateRef.compareAndSet(current, viewState2));
    }

    // --------------------------------------------------------------------

    @Override
    public long skip(long count) throws IOException {
        long skipped;
        InputStream inputStream = (InputStream) this.target;
        // A negative count skips nothing and returns 0.
        if (count >= 0) {
            long remaining = count;
            while (remaining > 0) {
                // skip may return 0 before the end of the stream. A single read then tells the end
                // of the stream, which stops the loop, apart from one more skipped byte.
                long skip = inputStream.skip(remaining);
                if (skip > 0) {
                    skipped = skip;
                } else if (inputStream.read() == -1) {
                    break;
                } else {
                    skipped = 1;
                }
                remaining -= skipped;
            }
            // Returns the number of bytes actually skipped, for example 6 when 10 were requested
            // from a stream with 6 left.
            return count - remaining;
        }
        return 0;
    }

    // --------------------------------------------------------------------

    @Override
    public String toString() {
        switch (type) {
            case 12:
                // A type-12 instance prints each sorted item on its own line, and an empty string
                // before the list exists. Other types use Object.toString.
                if (this.target == null) {
                    return "";
                }

                StringBuilder builder = new StringBuilder();
                ArrayList items = (ArrayList) this.target;
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    builder.append(((SortedItem) items.get(i)).toString());
                    builder.append('\n');
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }

    // --------------------------------------------------------------------

    @Override
    public void accept2(Object value) {
        // Type picks the screen. Most cases show value as a message only when it is non-null and B()
        // holds.
        switch (type) {
            default:
                CommentScreen commentScreen = (CommentScreen) this.target;
                if (value != null && commentScreen.isAdded()) {
                    AppUtils.showMessage(commentScreen.requireContext(), value);
                }
                break;
            case 8:
                // MainThread.loadAccount's answer for AuthActivity: signed in (2) or not (3).
                AuthState authState = (AuthState) this.target;
                // Only Boolean.TRUE posts 2. false and null both post 3.
                authState.status.postValue(Boolean.TRUE.equals(value) ? 2 : 3);
                break;
            case 11:
                DetailScreen detailScreen = (DetailScreen) this.target;
                if (value != null && detailScreen.isAdded()) {
                    AppUtils.showMessage(detailScreen.requireContext(), value);
                }
                break;
            case 19:
                androidx.fragment.app.DialogFragment baseDialogFragment = (androidx.fragment.app.DialogFragment) this.target;
                LifecycleOwner owner = (LifecycleOwner) value;
                // With a lifecycle owner and showsDialog set, the fragment's view is placed into
                // its Dialog. A view that already has a parent throws, because it cannot be in
                // both.
                if (owner != null && baseDialogFragment.getShowsDialog()) {
                    View view = baseDialogFragment.requireView();
                    if (view.getParent() != null) {
                        throw new IllegalStateException("DialogFragment can not be attached to a container view");
                    }
                    if (baseDialogFragment.getDialog() != null) {
                        if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
                            Objects.toString(baseDialogFragment.getDialog());
                        }
                        baseDialogFragment.getDialog().setContentView(view);
                    }
                }
                break;
            case 22:
                VideoAlbumsFragment videoAlbumsFragment = (VideoAlbumsFragment) this.target;
                if (value != null && videoAlbumsFragment.isAdded()) {
                    AppUtils.showMessage(videoAlbumsFragment.requireContext(), value);
                }
                break;
            case 23:
                GroupsListFragment groupsListFragment = (GroupsListFragment) this.target;
                if (value != null && groupsListFragment.isAdded()) {
                    AppUtils.showMessage(groupsListFragment.requireContext(), value);
                }
                break;
            case 24:
                VideoListFragment videoListFragment = (VideoListFragment) this.target;
                if (value != null && videoListFragment.isAdded()) {
                    AppUtils.showMessage(videoListFragment.requireContext(), value);
                }
                break;
        }
    }

    public void addAllSorted(TaskRunner otherInstance) {
        // Merges by inserting each of the other list's items with insertSorted, so the result
        // stays ordered by key.order. A missing list on the other side does nothing, and a missing
        // list on this side is created with the other list's size as its capacity.
        if (otherInstance.target != null) {
            if (this.target == null) {
                this.target = new ArrayList<>(((ArrayList) otherInstance.target).size());
            }
            ArrayList items = (ArrayList) otherInstance.target;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                insertSorted((SortedItem) items.get(i));
            }
        }
    }

    public Future submitTask(Callable callable, AlbumUpdater callback) {
        ExecutorService executorService = (ExecutorService) this.target;
        // The callable and its callback travel together in a RunnableTask2 of kind 3. Callers can
        // keep or cancel the work through the returned Future.
        RunnableTask2 runnableTask2 = new RunnableTask2(callable, callback, 3);
        return executorService.submit(runnableTask2);
    }

    // --------------------------------------------------------------------

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Mode 0 delivers a finished call: listener.primary is the callback and
                // listener.secondary is the call. Nothing happens when there is no listener.
                MultiTypeHolder async = this.task.listener;
                if (async != null) {
                    RequestCallback callback = (RequestCallback) async.primary;
                    AuthRequest call = (AuthRequest) async.secondary;
                    int status = call.status;
                    // Status 5 with no stored error counts as success, and the callback gets the
                    // result's JSON, or null if there is none.
                    if (status == 5 && call.error == null) {
                        HttpResult callResult = call.result;
                        JSONObject response;
                        if (callResult == null || (response = (JSONObject) callResult.json) == null) {
                            response = null;
                        }
                        callback.onResponse(call, response);
                    } else {
                        Exception cause = call.error;
                        ErrorInfo2 error;
                        // Status 6 takes precedence over the exception type. Status 5 with a
                        // SocketTimeoutException gives -106.
                        if (status == 6) {
                            error = new ErrorInfo2(-102);
                        } else if (cause instanceof SocketTimeoutException) {
                            error = new ErrorInfo2(-106);
                        } else if (cause instanceof MalformedJsonException) {
                            error = new ErrorInfo2(-104);
                        } else {
                            error = new ErrorInfo2(-105);
                        }
                        if (cause != null) {
                            // The error message is the exception's message, or its toString when
                            // the message is null.
                            if ((error.message = cause.getMessage()) == null) {
                                error.message = cause.toString();
                            }
                            error.exception = cause;
                        }
                        callback.onFailure(call, error);
                    }
                    // After either callback, the result's JSON and raw data are dropped and the
                    // call no longer holds a result.
                    HttpResult result = call.result;
                    if (result != null) {
                        result.json = null;
                        result.raw = null;
                    }
                    call.result = null;
                }
                return;
            }
            case 1: {
                // touching the main handler makes sure it is set up
                Handler handler = MainThread.handler;
                // A blocked account stops execution before the status changes.
                if (Account2.current.isBlocked()) {
                    return;
                }
                this.task.executor = TaskResultCodes.DEFAULT;
                this.task.updateStatus(3);
                try {
                    HttpCall httpCall = this.task.httpCall;
                    // A call that was already cancelled returns here, leaving the status at 3
                    // without setting 5.
                    if (httpCall.cancelled) {
                        return;
                    }
                    AuthRequest call = this.task;
                    call.result = TaskResultCodes.execute(httpCall);
                }
                catch (Exception e) {
                    // Failures are stored on the call instead of being thrown. Status 5 is set
                    // after both success and failure, so mode 0 tells them apart by error.
                    this.task.error = e;
                }
                this.task.updateStatus(5);
                return;
            }
            default: {
                // Cancelling disconnects any open connection, ignoring errors, and sets cancelled
                // so that a later mode-1 run returns before executing.
                HttpCall call = this.task.httpCall;
                try {
                    HttpURLConnection connection = (HttpURLConnection) call.connection;
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                catch (Exception exception) {}
                call.cancelled = true;
                return;
            }
        }
    }

    /**
     * As a LiveData observer, each value goes to accept2.
     */
    @Override
    public void onChanged(Object value) {
        accept2(value);
    }
}

/*
 * Implements many single-method callback interfaces on one class. Each method casts the final
 * target field to the type it needs, so a method works only on an instance whose constructor
 * stored a matching target. The exchange methods forward HTTP events and unlink the exchange once
 * both request and response are complete. The manifest load callbacks report load events and
 * decide whether a loaded manifest is adopted, retried or rejected. The content-provider methods
 * query and close an acquired client, and only w() consults type.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.dash.DashManifestStaleException;
import androidx.preference.Preference;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.Collections;
import java.util.Objects;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.Billing;
import org.caldalia.vkvideoapp.PinLockActivity;
import org.caldalia.vkvideoapp.custom.AdapterStateView;

// library-copy kinds of DelegatingCallback, moved out of the build; nothing in the program constructs them
/**
 * The members of DelegatingCallback that served only copied library code (an HTTP exchange's
 * events, the DASH manifest loader, content-provider queries, Crashlytics settings, biometric and
 * bottom-sheet internals). They are kept here unchanged, with the interfaces only they implemented.
 */
public final class DelegatingCallbackLibraryKinds implements t23, wa0, si5, gc0, zf4, fr, u64, u74, sh5, tj3, e04, c5, bq2, zn2 {
    /**
     * Set once by each constructor: to 27, 13, 14, 16 or 25, or to the value the int constructor
     * receives.
     */
    public final int type;
    /**
     * Methods cast this without checking, so calling one whose cast does not match the stored
     * object throws ClassCastException.
     */
    public final Object target;

    public static volatile DelegatingCallback instance;

    public static final j89 pool = new j89(6);

    /**
     * A, g, l, r and z only forward the exchange's response and commit events, with no lock and no
     * cleanup.
     */
    @Override
    public void A(i content) {
        ((v23) target).onResponseContent(content);
    }

    /**
     * The set is locked only while the wrapper is created. The wrapper is a live view, so later
     * changes to the set show through it, and iterating it later is not covered by this lock.
     */
    public Set a() {
        Set unmodifiableSet;
        synchronized ((HashSet) target) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) target);
        }
        return unmodifiableSet;
    }

    /**
     * Returns null both when no client was acquired and when the query throws RemoteException, so
     * callers cannot tell the two apart. The selection is fixed to "query = ?" with selectionArgs
     * bound to it, and no sort order is given.
     */
    @Override
    public Cursor b(Uri uri, String[] projection, String[] selectionArgs) {
        if (((ContentProviderClient) target) == null) {
            return null;
        }
        try {
            return ((ContentProviderClient) target).query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            return null;
        }
    }

    public void c(Canvas canvas) {}

    /**
     * Uses close() if the client is AutoCloseable, otherwise wg0.b if it is an ExecutorService,
     * otherwise release(). A null client does nothing.
     */
    @Override
    public void close() {
        try {
            ContentProviderClient client = (ContentProviderClient) target;
            if (client != null) {
                // Use whichever closing API the client supports.
                if (client instanceof AutoCloseable) {
                    ((AutoCloseable) client).close();
                    return;
                }
                if (client instanceof ExecutorService) {
                    wg0.b((ExecutorService) client);
                    return;
                }
                client.release();
            }
        } catch (Throwable undeclared) {
            // Anything thrown while closing, checked or not, propagates unwrapped.
            throw rethrow(undeclared);
        }
    }

    @Override
    public void d(vj3 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        ia4 manifestLoadable = (ia4) loadable;
        ((oj0) target).x(manifestLoadable, loadDurationMs);
    }

    @Override
    public void g(xu version, int status, xu reason) {
        ((v23) target).onResponseStatus(version, status, reason);
    }

    /**
     * Replaces the bottom sheet's edge-to-edge callback for the new insets. The old callback is
     * removed first so only one stays registered; the new one is applied to the dialog's window
     * and added unless already present. The insets are returned unchanged.
     */
    @Override
    public v86 i(View view, v86 insets) {
        au dialog = (au) target;
        zt edgeToEdgeCallback = dialog.n;
        if (edgeToEdgeCallback != null) {
            dialog.g.Z.remove(edgeToEdgeCallback);
        }
        (dialog.n = new zt(dialog.j, insets)).e(dialog.getWindow());
        BottomSheetBehavior bottomSheetBehavior = dialog.g;
        zt newCallback = dialog.n;
        ArrayList callbacks = bottomSheetBehavior.Z;
        if (!callbacks.contains(newCallback)) {
            callbacks.add(newCallback);
        }
        return insets;
    }

    /**
     * Handles a finished manifest load. It reports the load, then decides whether the new manifest
     * replaces the current one, checking dynamic manifests for lost periods and staleness first.
     */
    @Override
    public void j(vj3 loadable, long elapsedRealtimeMs, long loadDurationMs) {
        ia4 manifestLoadable = (ia4) loadable;
        oj0 mediaSource = (oj0) target;
        Object idCounter = qj3.d;
        long loadTaskId = manifestLoadable.b;
        xe5 dataSource = manifestLoadable.e;
        Uri loadedUri = dataSource.d;
        Map responseHeaders = dataSource.e;
        qj3 loadEventInfo = new qj3(loadedUri, responseHeaders, loadDurationMs);
        mediaSource.m.getClass();
        mediaSource.q.r(loadEventInfo, manifestLoadable.d, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
        fj0 newManifest = (fj0) manifestLoadable.g;
        fj0 oldManifest = mediaSource.H;
        int oldPeriodCount;
        if (oldManifest == null) {
            oldPeriodCount = 0;
        } else {
            oldPeriodCount = oldManifest.m.size();
        }
        long newFirstPeriodStartMs = newManifest.b(0).b;
        int removedPeriodCount;
        // Counts the leading old periods that start before the new manifest's first period.
        // Example: old starts of 0, 10000 and 20000 with a new first start of 10000 give 1; with
        // no old manifest the count is 0.
        for (removedPeriodCount = 0; removedPeriodCount < oldPeriodCount && mediaSource.H.b(removedPeriodCount).b < newFirstPeriodStartMs; removedPeriodCount++) {}
        validate: {
            if (newManifest.d) {
                if (oldPeriodCount - removedPeriodCount <= newManifest.m.size()) {
                    long expiredPublishTime = mediaSource.N;
                    // The sentinel -9223372036854775807L in N skips the staleness test; otherwise
                    // publish time h, times 1000, must exceed N.
                    if (expiredPublishTime == -9223372036854775807L || newManifest.h * 1000L > expiredPublishTime) {
                        mediaSource.M = 0;
                        break validate;
                    }
                    os5.C("Loaded stale dynamic manifest: " + newManifest.h + ", " + mediaSource.N);
                } else {
                    os5.C("Loaded out of sync manifest");
                }
                // M is compared before it is incremented, so the delay uses its old value. M 0
                // retries at once and M 3 waits 3000 ms; from M 5 on the wait is capped at 5000
                // ms. Past the limit from m.l, C is set and the manifest is dropped.
                if (mediaSource.M++ < mediaSource.m.l(manifestLoadable.d)) {
                    long delayMs = Math.min((mediaSource.M - 1) * 1000, 5000);
                    mediaSource.D.postDelayed(mediaSource.v, delayMs);
                    return;
                }
                mediaSource.C = new DashManifestStaleException();
                return;
            }
        }
        mediaSource.H = newManifest;
        boolean pending = mediaSource.I;
        mediaSource.I = newManifest.d & pending;
        mediaSource.J = elapsedRealtimeMs - loadDurationMs;
        mediaSource.K = elapsedRealtimeMs;
        mediaSource.O += removedPeriodCount;
        // F is replaced only if it still equals the URI this load requested, so a change made
        // during the load is kept. The new value is the manifest's location, or one derived from
        // the loaded URI when the manifest has none.
        synchronized (mediaSource.t) {
            if (manifestLoadable.c.a.equals(mediaSource.F)) {
                Uri location = mediaSource.H.k;
                mediaSource.F = location == null ? q6.u(manifestLoadable.e.d) : location;
            }
        }
        fj0 manifest = mediaSource.H;
        // For a dynamic manifest, the clock offset L is resolved only while it holds the sentinel.
        // A static manifest, or one with L already known, goes straight to z(true).
        if (manifest.d && mediaSource.L == -9223372036854775807L) {
            bw5 utcTiming = manifest.i;
            if (utcTiming != null) {
                String scheme = utcTiming.c;
                // Direct schemes carry the time inline, so L becomes the parsed time minus K, and
                // a parse failure goes to y. HTTP schemes go through A with a format-specific
                // parser, NTP and a missing timing element both use w(), and any other scheme
                // fails with an IOException.
                if (Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2012")) {
                    try {
                        mediaSource.L = mw5.X(utcTiming.d) - mediaSource.K;
                        mediaSource.z(true);
                    } catch (ParserException e) {
                        mediaSource.y(e);
                    }
                    return;
                } else if (Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
                    mediaSource.A(utcTiming, new nj0());
                    return;
                } else if (Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                    mediaSource.A(utcTiming, new yh2());
                    return;
                } else if (Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2012")) {
                    mediaSource.w();
                    return;
                } else {
                    mediaSource.y(new IOException("Unsupported UTC timing scheme"));
                    return;
                }
            }
            mediaSource.w();
            return;
        }
        mediaSource.z(true);
    }

    @Override
    public void l(xu name, xu value) {
        ((v23) target).onResponseHeader(name, value);
    }

    /**
     * m, n and y pass expiry, connection failure or an exception to the exchange and call b() in
     * finally, so b() runs even when the handler throws.
     */
    @Override
    public void m() {
        v23 exchange = (v23) target;
        try {
            exchange.onExpire();
        } finally {
            exchange.b();
        }
    }

    @Override
    public void n(Exception e) {
        v23 exchange = (v23) target;
        try {
            exchange.onConnectionFailed(e);
        } finally {
            exchange.b();
        }
    }

    /**
     * A null settings value yields ap.m(null) at once; otherwise ap.K receives a list of two tasks
     * from the controller.
     */
    @Override
    public dv9 o(Object obj) {
        e75 settings = (e75) obj;
        bf0 controller = ((ze0) target).e;
        if (settings == null) {
            return ap.m(null);
        }
        return ap.K((List) Arrays.asList(new Task[]{bf0.a(controller), controller.m.h0((og0) controller.e.c, null)}));
    }

    @Override
    public d04 o0(fx6 factory) {
        return new aw(1, (ii2) target);
    }

    /**
     * This method and s() run the handler first. Then, in finally and under the exchange's
     * monitor, each sets its own done flag and ORs the other flag into _onDone. Disassociation
     * happens when _onDone ends up true, which for a fresh exchange is at the second of the two
     * completions. notifyAll wakes any threads waiting on the exchange.
     */
    @Override
    public void onRequestComplete() {
        try {
            ((v23) target).onRequestComplete();
        } finally {
            synchronized ((v23) target) {
                v23 exchange = (v23) target;
                exchange._onRequestCompleteDone = true;
                if (exchange._onDone |= exchange._onResponseCompleteDone) {
                    exchange.disassociate();
                }
                ((v23) target).notifyAll();
            }
        }
    }

    /**
     * On the first attempt the event is built from the data spec alone; on a retry it uses the
     * data source's URI and headers and the duration so far.
     */
    @Override
    public void p(vj3 loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount) {
        ia4 manifestLoadable = (ia4) loadable;
        oj0 mediaSource = (oj0) target;
        qj3 loadEventInfo;
        if (retryCount == 0) {
            Object idCounter = qj3.d;
            long loadTaskId = manifestLoadable.b;
            rk0 dataSpec = manifestLoadable.c;
            loadEventInfo = new qj3(dataSpec);
        } else {
            Object idCounter = qj3.d;
            long loadTaskId = manifestLoadable.b;
            xe5 dataSource = manifestLoadable.e;
            Uri uri = dataSource.d;
            Map responseHeaders = dataSource.e;
            loadEventInfo = new qj3(uri, responseHeaders, loadDurationMs);
        }
        mediaSource.q.u(loadEventInfo, manifestLoadable.d, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, retryCount);
    }

    @Override
    public void r() {
        ((v23) target).onRequestCommitted();
    }

    @Override
    public void s() {
        try {
            ((v23) target).onResponseComplete();
        } finally {
            synchronized ((v23) target) {
                v23 exchange = (v23) target;
                exchange._onResponseCompleteDone = true;
                if (exchange._onDone |= exchange._onRequestCompleteDone) {
                    exchange.disassociate();
                }
                ((v23) target).notifyAll();
            }
        }
    }

    /**
     * Asks the policy m for a retry delay. The sentinel returns the preset ud9.k; any other value
     * returns a t83 carrying that delay. The error is reported with wasCanceled true when the
     * action's a() is false.
     */
    @Override
    public t83 u(vj3 loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        ia4 manifestLoadable = (ia4) loadable;
        oj0 mediaSource = (oj0) target;
        Object idCounter = qj3.d;
        long loadTaskId = manifestLoadable.b;
        xe5 dataSource = manifestLoadable.e;
        Uri uri = dataSource.d;
        Map responseHeaders = dataSource.e;
        qj3 loadEventInfo = new qj3(uri, responseHeaders, loadDurationMs);
        int dataType = manifestLoadable.d;
        yq3 mediaLoadData = new yq3(dataType);
        aq6 loadErrorInfo = new aq6(mediaLoadData, error, errorCount, 9);
        long retryDelayMs = mediaSource.m.e(loadErrorInfo);
        t83 loadErrorAction;
        if (retryDelayMs == -9223372036854775807L) {
            loadErrorAction = ud9.k;
        } else {
            loadErrorAction = new t83(0, retryDelayMs, false);
        }
        boolean wasCanceled = !loadErrorAction.a();
        mediaSource.q.t(loadEventInfo, dataType, error, wasCanceled);
        return loadErrorAction;
    }

    @Override
    public void y(Throwable e) {
        v23 exchange = (v23) target;
        try {
            exchange.onException(e);
        } finally {
            exchange.b();
        }
    }

    @Override
    public void z() {
        ((v23) target).onResponseHeaderComplete();
    }

    /**
     * Keeps an unmodifiable copy of source.a, so later changes to source.a are not seen.
     */
    public DelegatingCallbackLibraryKinds(lk0 source) {
        type = 27;
        target = Collections.unmodifiableMap(new HashMap<>(source.a));
    }

    /**
     * Any type without a case gets an empty HashSet, which is the target a() expects.
     */
    public DelegatingCallbackLibraryKinds(int type) {
        this.type = type;
        switch (type) {
            case 2:
                {
                    qh9 registry = qh9.c;
                    gh9[] factories = {yp9.l, pool};
                    ji7 compositeFactory = new ji7(21, factories);
                    Charset utf8 = mg9.a;
                    this.target = compositeFactory;
                    return;
                }
            case 8:
                this.target = new AtomicBoolean(false);
                return;
            case 18:
                this.target = new ii2(24);
                return;
            case 21:
                this.target = new ArrayList<>();
                return;
            default:
                this.target = new HashSet<>();
                return;
        }
    }

    public DelegatingCallbackLibraryKinds(jk2 fileStore) {
        type = 13;
        target = new File((File) fileStore.d, "com.crashlytics.settings.json");
    }

    public DelegatingCallbackLibraryKinds(GestureImageView view) {
        type = 14;
        target = new RectF();
    }

    public DelegatingCallbackLibraryKinds(ze0 controller, String name) {
        type = 16;
        this.target = controller;
    }

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the URI, which is
     * why b and close check for null.
     */
    public DelegatingCallbackLibraryKinds(Context context, Uri uri) {
        type = 25;
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Only type 11 acts. obj is unboxed, so it must be a non-null Boolean; false changes nothing.
     * On true the fragment gets h0(1) and i0(), and the view model's x LiveData is created if
     * absent and then set to false.
     */
    public void w(Object obj) {
        switch (type) {
            case 11: {
                Boolean confirmed = (Boolean) obj;
                xr fragment = (xr) target;
                if (confirmed) {
                    fragment.h0(1);
                    fragment.i0();
                    es viewModel = fragment.Z;
                    if (viewModel.x == null) {
                        viewModel.x = new androidx.lifecycle.MutableLiveData();
                    }
                    es.h(viewModel.x, Boolean.FALSE);
                }
                return;
            }
        }
    }
}

/*
 * A Runnable that performs one of several small side effects, chosen by the integer id fixed at
 * construction: tracing an emoji load, dropping cached tokens and helper singletons, wiping web
 * cookies and storage, clearing the current error, creating an MD5 digest, logging, quitting the
 * current looper, or bumping a shared counter. Every effect acts on static state held by other
 * classes, so the object itself carries nothing but its id. Shared instances cover ids 0, 15 and
 * 17; any other id is built with a constructor.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.view.View;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import java.util.Collections;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Runnable that picks its job by taskId. Ids 0, 3, 9 to 12, 16 and any id without a case do
 * nothing. Ids 13 and 14 (library copies) are in DeferredTaskLibraryKinds, out of the build.
 */
public final class DeferredTask implements Runnable {
    public static final DeferredTask NOOP = new DeferredTask(0);
    public static final DeferredTask COUNTER_INCREMENT = new DeferredTask(15);
    /**
     * Id 17 increments the counter and then falls through into case 16's break, so it ends up
     * doing the same work as id 15.
     */
    public static final DeferredTask COUNTER_INCREMENT_FALLTHROUGH = new DeferredTask(17);
    public final int taskId;

    private final void noOpHook() {
    }

    private final void noOpStartHook() {
    }

    private final void noOpStopHook() {
    }

    private final void noOpResetHook() {
    }

    private final void noOpFlushHook() {
    }

    private final void noOpClearHook() {
    }

    private final void noOpPingHook() {
    }

    private final void noOpQuitHook() {
    }

    public DeferredTask(int taskId) {
        this.taskId = taskId;
    }

    /**
     * The marker argument is ignored; only taskId is kept.
     */
    public DeferredTask(int taskId, Object marker) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                break;
            case 1:
                try {
                    Method method = ReflectionCache.traceMethod;
                    // endSection sits in the finally block, so the trace section is closed even
                    // when load throws.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // Loading runs only if the holder already has an instance; otherwise this case
                    // does nothing beyond the trace section.
                    if (EmojiCompatHolder.instance != null) {
                        EmojiCompatHolder.get().load();
                    }
                } finally {
                    Trace.endSection();
                }
                break;
            case 2:
                // The token and its timestamp are reset together, so a later token request finds
                // no cached value.
                WebTokenProvider.token = null;
                WebTokenProvider.tokenTime = 0;
                FavoritesDatabaseHelper.releaseInstance();
                HistoryDatabaseHelper.closeInstance();
                DownloadsHelper.release();
                DownloadManager2 manager = DownloadManager2.instance;
                // The instance is checked again under the class lock, so only one caller detaches
                // it. The field is set to null before the release work is handed to the
                // TaskRunner.
                synchronized (DownloadManager2.class) {
                    if (DownloadManager2.instance != null) {
                        DownloadManager2 resourceManager = DownloadManager2.instance;
                        DownloadManager2.instance = null;
                        TaskRunner.getInstance().execute(new DispatchRunnable(11, resourceManager));
                    }
                }
                break;
            case 3:
                break;
            case 4:
                try {
                    // A null callback means no result is reported. Any exception from the WebView
                    // classes is swallowed, and the steps after the failing call are skipped.
                    CookieManager.getInstance().removeAllCookies(null);
                    CookieManager.getInstance().flush();
                    WebStorage.getInstance().deleteAllData();
                } catch (Exception e) {
                }
                break;
            case 5:
                ErrorInfo2.setCurrent(null);
                break;
            case 6:
                try {
                    DigestHolder.md5 = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                } finally {
                    // The latch is counted down in finally, so waiting threads are released even
                    // when MD5 is unavailable. In that case md5 keeps its previous value.
                    DigestHolder.readyLatch.countDown();
                }
                break;
            case 7:
                BundleUtils.logDebug("Pinged SB successfully.");
                break;
            case 8:
                // Looper.myLooper() is null on a thread without a looper, so this case must run on
                // a looper thread or it throws.
                Looper.myLooper().quit();
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                break;
            case 15:
                ParamValue.counter.incrementAndGet();
                break;
            case 17:
                // There is no break here, so control falls into case 16.
                ParamValue.counter.incrementAndGet();
            case 16:
                break;
        }
    }
}

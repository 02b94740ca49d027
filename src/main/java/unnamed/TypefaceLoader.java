/*
 * Loads a Typeface for a font family entry and stores each non-null result in a BoundedCache
 * created with 16, keyed by package, path, cookie, resource id and style. For provider entries it
 * first tries a named system font. If that fails, it goes through FontRequestLoader, either
 * waiting on the calling thread or queuing a background request. Other entries go to the API-level
 * implementation chosen at class load. An optional callback, mapEquality, is told of the outcome.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TypefaceLoader {
    public static final BoundedCache cache;
    public static StringUtils2 implementation;

    static {
        // Picks the newest implementation the running API level supports. API 24's version is used
        // only when its reflection handle was found; otherwise the base one is used.
        StringUtils2 rxShellTool;
        if (Build.VERSION.SDK_INT >= 29) {
            rxShellTool = new TypefaceImplApi29();
        } else if (Build.VERSION.SDK_INT >= 28) {
            rxShellTool = new TypefaceImplApi28();
        } else if (Build.VERSION.SDK_INT >= 26) {
            rxShellTool = new TypefaceImplApi26();
        } else if (Build.VERSION.SDK_INT >= 24 && TypefaceImplApi24.reflectionHandle != null) {
            rxShellTool = new TypefaceImplApi24();
        } else {
            rxShellTool = new TypefaceImplBase();
        }
        implementation = rxShellTool;
        cache = new BoundedCache(16);
    }

    public static String buildCacheKey(Resources resources, int resId, String path, int cookie, int style) {
        // For example, package "app", path "res/font/a.ttf", cookie 1, resId 2131296256 and style
        // 0 give "app-res/font/a.ttf-1-2131296256-0". getResourcePackageName throws
        // Resources.NotFoundException for an unknown id.
        return resources.getResourcePackageName(resId) + "-" + path + "-" + cookie + "-" + resId + "-" + style;
    }

    public static Typeface loadTypeface(Context context, FontFamilyEntry entry, Resources resources, int resId, String path, int cookie, int style, MapEquality mapEquality, boolean fromInflater) {
        Typeface typeface;
        if (entry instanceof ProviderFontEntry) {
            ProviderFontEntry providerEntry = (ProviderFontEntry) entry;
            String familyName = providerEntry.systemFontFamily;
            typeface = null;
            Typeface systemTypeface;
            if (familyName != null && !familyName.isEmpty()) {
                // Typeface.create returns the default face when the family is unknown, so a result
                // equal to the default counts as not found.
                systemTypeface = Typeface.create(familyName, 0);
                Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
                if (systemTypeface == null || systemTypeface.equals(defaultTypeface)) {
                    systemTypeface = null;
                }
            } else {
                systemTypeface = null;
            }
            // A system font match returns at once and skips the cache put at the end of the
            // method.
            if (systemTypeface != null) {
                if (mapEquality != null) {
                    new Handler(Looper.getMainLooper()).post(new CallbackRunnable(mapEquality, systemTypeface, 13));
                }
                return systemTypeface;
            }
            // From the inflater, fetchStrategy 0 means wait; otherwise the call waits only when
            // there is no callback to notify later. The timeout applies only from the inflater,
            // and -1 means wait without limit.
            boolean blocking = fromInflater ? providerEntry.fetchStrategy == 0 : mapEquality == null;
            int timeout = fromInflater ? providerEntry.timeout : -1;
            Handler handler = new Handler(Looper.getMainLooper());
            LiveDataCallbackTwo liveDataCallbackTwo = new LiveDataCallbackTwo(14, false);
            liveDataCallbackTwo.callback = mapEquality;
            ResponseSource responseSource = providerEntry.request;
            // handlerCallback pairs the wrapped callback with the main-thread handler; deliver
            // goes through it, and so does the failure post on timeout.
            HandlerCallback handlerCallback = new HandlerCallback(6, liveDataCallbackTwo, handler, false);
            if (blocking) {
                StringBuilder sb = new StringBuilder();
                sb.append((String) responseSource.identifier);
                sb.append("-");
                sb.append(style);
                // The request key is the identifier, a dash and the style, so identifier "abc"
                // with style 1 gives "abc-1".
                String key = sb.toString();
                Typeface cached = (Typeface) FontRequestLoader.cache.get(key);
                if (cached != null) {
                    // A cache hit is returned now and is also posted to the callback.
                    handler.post(new MultiTaskRunnable(liveDataCallbackTwo, cached, 3));
                    typeface = cached;
                } else if (timeout == -1) {
                    // Without a timeout, the load runs on the calling thread and the result is
                    // used directly.
                    FontLoadResult result = FontRequestLoader.loadSync(key, context, responseSource, style);
                    handlerCallback.deliver(result);
                    typeface = result.typeface;
                } else {
                    co2 loadTask = new co2(key, context, responseSource, style, 0);
                    try {
                        // With a timeout, the load runs on the shared executor while this thread
                        // waits at most timeout milliseconds.
                        Future submit = FontRequestLoader.executor.submit(loadTask);
                        try {
                            FontLoadResult result = (FontLoadResult) submit.get(timeout, TimeUnit.MILLISECONDS);
                            handlerCallback.deliver(result);
                            typeface = result.typeface;
                        } catch (InterruptedException e) {
                            throw e;
                        } catch (ExecutionException e) {
                            throw new RuntimeException(e);
                        } catch (TimeoutException e) {
                            // A timeout becomes an InterruptedException so the outer catch treats
                            // it like an interrupt; an ExecutionException escapes as
                            // RuntimeException.
                            throw new InterruptedException("timeout");
                        }
                    } catch (InterruptedException e) {
                        Handler callbackHandler = (Handler) handlerCallback.handler;
                        LiveDataCallbackTwo target = (LiveDataCallbackTwo) handlerCallback.target;
                        // An interrupt or timeout posts status -3 to the wrapped callback and
                        // leaves typeface null, so nothing is cached.
                        callbackHandler.post(new StatusRunnable(target, -3, 5));
                    }
                }
            } else {
                // On the non-waiting path, the method returns null unless the request cache
                // already holds the face; the result comes later through the callback.
                StringBuilder sb = new StringBuilder();
                sb.append((String) responseSource.identifier);
                sb.append("-");
                sb.append(style);
                String key = sb.toString();
                Typeface cached = (Typeface) FontRequestLoader.cache.get(key);
                if (cached != null) {
                    handler.post(new MultiTaskRunnable(liveDataCallbackTwo, cached, 3));
                    typeface = cached;
                } else {
                    RequestCallback waitingCallback = new RequestCallback(0, handlerCallback);
                    // A request for the same key already in flight only gets the callback appended.
                    boolean alreadyRequested = false;
                    Object lock = FontRequestLoader.lock;
                    // The pending map is read and updated under the shared lock, so exactly one
                    // caller per key finds no list.
                    synchronized (lock) {
                        CompactMap pendingRequests = FontRequestLoader.pendingRequests;
                        ArrayList arrayList = (ArrayList) pendingRequests.get(key);
                        if (arrayList != null) {
                            arrayList.add(waitingCallback);
                            alreadyRequested = true;
                        } else {
                            ArrayList arrayList2 = new ArrayList();
                            arrayList2.add(waitingCallback);
                            pendingRequests.put(key, arrayList2);
                        }
                    }
                    // Only that first caller starts the background task, and its completion
                    // callback is keyed by the same string.
                    if (!alreadyRequested) {
                        co2 loadTask = new co2(key, context, responseSource, style, 1);
                        ThreadPoolExecutor threadPoolExecutor = FontRequestLoader.executor;
                        RequestCallback completionCallback = new RequestCallback(1, key);
                        // Replies go to the calling thread's looper, or to the main looper when
                        // the caller has none.
                        Handler replyHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
                        ReplyTask replyTask = new ReplyTask(5);
                        replyTask.task = loadTask;
                        replyTask.consumer = completionCallback;
                        replyTask.handler = replyHandler;
                        threadPoolExecutor.execute(replyTask);
                    }
                }
            }
        } else {
            // Non-provider entries are built from font files by the implementation picked at class
            // load.
            Typeface created = implementation.createFromFamilyEntry(context, (FontFilesEntry) entry, resources, style);
            if (mapEquality != null) {
                if (created != null) {
                    new Handler(Looper.getMainLooper()).post(new CallbackRunnable(mapEquality, created, 13));
                } else {
                    // Failure is reported directly on the calling thread with -3, while success is
                    // posted to the main thread.
                    mapEquality.notifyFailure(-3);
                }
            }
            typeface = created;
        }
        if (typeface != null) {
            // Any non-null face from the paths above, request-cache hits included, is stored under
            // the buildCacheKey string.
            cache.put(buildCacheKey(resources, resId, path, cookie, style), typeface);
        }
        return typeface;
    }
}

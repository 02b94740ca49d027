/*
 * Gathers static helpers and shared singleton instances that fill several interfaces at once. The
 * static methods build an ad request from session settings and global ad config, assemble a
 * datastore client over an IO-backed scope, and delete text around an input cursor, widening the
 * range over deletable spans. The instance methods answer media load errors with a retry delay or
 * a fallback choice, copy byte ranges, wrap bytes in a stream and map codes, and the WebView
 * provider and pool methods throw. The class has no instance fields, so every instance behaves the
 * same and no state passes between calls.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.webkit.WebView;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.upstream.Loader;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.internal.client.zzm;

import java.util.Collections;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

// library-copy members of VideoHelpers, moved out of the build; nothing in the program constructs them.

/**
 * The parts of VideoHelpers that serve copied library internals (ad request building, a datastore
 * client, an input connection's span-aware delete, media3 load error and fallback policies, the
 * incompatible WebView provider and other shared no-state singletons), kept aside out of the build.
 */
public final class VideoHelpersLibraryKinds implements Transformer2, g76, ErrorPolicy, SharedHandler, ByteArrayLoader2, SharedCallback, MappingDelegate, FallbackHandler, Lookup {

    /**
     * Each of these static instances is a separate object of this field-less class, so they differ
     * only in identity and any one gives the same result from every method.
     */
    public static final VideoHelpersLibraryKinds errorPolicyA;
    public static final VideoHelpersLibraryKinds errorPolicyB;
    /**
     * getFeatures returns this one zero-length array on every call instead of allocating a new
     * one; having no elements, it can't be changed by a caller.
     */
    public static final String[] EMPTY_NAMES;
    public static final VideoHelpersLibraryKinds loaderA;
    public static final VideoHelpersLibraryKinds loaderB;
    public static final VideoHelpersLibraryKinds loaderC;
    public static final VideoHelpersLibraryKinds loaderD;
    public static final VideoHelpersLibraryKinds loaderE;
    public static final VideoHelpersLibraryKinds loaderF;
    public static final VideoHelpersLibraryKinds loaderG;
    public static final VideoHelpersLibraryKinds loaderH;
    public static final VideoHelpersLibraryKinds loaderI;
    public static final VideoHelpersLibraryKinds loaderJ;
    public static final VideoHelpersLibraryKinds loaderK;
    public static final VideoHelpersLibraryKinds loaderL;
    public static final VideoHelpersLibraryKinds loaderM;
    public static final VideoHelpersLibraryKinds loaderN;

    static {
        errorPolicyA = new VideoHelpersLibraryKinds();
        errorPolicyB = new VideoHelpersLibraryKinds();
        EMPTY_NAMES = new String[0];
        loaderA = new VideoHelpersLibraryKinds();
        loaderB = new VideoHelpersLibraryKinds();
        loaderC = new VideoHelpersLibraryKinds();
        loaderD = new VideoHelpersLibraryKinds();
        loaderE = new VideoHelpersLibraryKinds();
        loaderF = new VideoHelpersLibraryKinds();
        loaderG = new VideoHelpersLibraryKinds();
        loaderH = new VideoHelpersLibraryKinds();
        loaderI = new VideoHelpersLibraryKinds();
        loaderJ = new VideoHelpersLibraryKinds();
        loaderK = new VideoHelpersLibraryKinds();
        loaderL = new VideoHelpersLibraryKinds();
        loaderM = new VideoHelpersLibraryKinds();
        loaderN = new VideoHelpersLibraryKinds();
    }

    /**
     * Builds the ad request parcel from the settings and the global AdSettings config: keywords
     * from the tags, a test-device flag, the AdMob extras bundle, the class that called loadAd,
     * and copies of the settings' lists. The other constructor arguments are fixed constants.
     */
    public static zzm buildAdRequest(Context context, SessionSettings settings) {
        // getClass serves as a null check, so null settings fail here with a NullPointerException
        // before any config is read.
        settings.getClass();
        Set tags = settings.tags;
        // The tags become an unmodifiable copy; an empty tag set gives null, not an empty list.
        List unmodifiableList = !tags.isEmpty() ? Collections.unmodifiableList(new ArrayList(tags)) : null;
        AdConfig config = AdSettings.get().config;
        TestDeviceUtils testDeviceUtils = AdRegistry.shared.testDeviceUtils;
        Set blockedIds = settings.blockedIds;
        String hashedId = TestDeviceUtils.getHashedId(context);
        // The device counts as a test device when its hashed id is in the settings' blockedIds;
        // otherwise its membership in the global config's testDeviceIds decides.
        boolean contains = blockedIds.contains(hashedId);
        int index = 0;
        boolean isTestDevice;
        if (!contains) {
            config.getClass();
            isTestDevice = new ArrayList(config.testDeviceIds).contains(hashedId);
        } else {
            isTestDevice = true;
        }
        // Bundle.getBundle gives null when the extras hold nothing under the adapter class name,
        // and that null is passed on as is.
        Bundle bundle = settings.extras.getBundle(AdMobAdapter.class.getName());
        Context applicationContext = context.getApplicationContext();
        String callerClassName;
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // Find the class that called loadAd on one of the known ad classes
            while (true) {
                // Scans frames from the top of the stack; a frame qualifies when its method is
                // loadAd and its class is one of the six adapter classes, and then the following
                // frame, its caller, is taken. The last frame is never tested because it has no
                // caller: with five frames only indices 0 to 3 are checked.
                int next = index + 1;
                if (next >= stackTrace.length) {
                    callerClassName = null;
                    break;
                }
                StackTraceElement stackTraceElement = stackTrace[index];
                String className = stackTraceElement.getClassName();
                if ("loadAd".equalsIgnoreCase(stackTraceElement.getMethodName()) && (TestDeviceUtils.ADAPTER_CLASS_A.equalsIgnoreCase(className) || TestDeviceUtils.ADAPTER_CLASS_B.equalsIgnoreCase(className) || TestDeviceUtils.ADAPTER_CLASS_C.equalsIgnoreCase(className) || TestDeviceUtils.ADAPTER_CLASS_D.equalsIgnoreCase(className) || TestDeviceUtils.ADAPTER_CLASS_E.equalsIgnoreCase(className) || TestDeviceUtils.ADAPTER_CLASS_F.equalsIgnoreCase(className))) {
                    callerClassName = stackTrace[next].getClassName();
                    break;
                }
                index = next;
            }
            if (packageName != null) {
                // Trims the package name to its first three dot-separated parts, so a.b.c.d
                // becomes a.b.c; a name with fewer parts keeps all of them.
                StringTokenizer stringTokenizer = new StringTokenizer(packageName, ".");
                StringBuilder sb = new StringBuilder();
                if (stringTokenizer.hasMoreElements()) {
                    sb.append(stringTokenizer.nextToken());
                    for (int remaining = 2; remaining > 0 && stringTokenizer.hasMoreElements(); remaining--) {
                        sb.append(".");
                        sb.append(stringTokenizer.nextToken());
                    }
                    packageName = sb.toString();
                }
                // The caller is dropped when it lies under the app's own package prefix, so only a
                // caller from outside the app is reported; an empty package name matches every
                // caller and clears it as well.
                if (callerClassName == null || callerClassName.contains(packageName)) {
                    callerClassName = null;
                }
            } else {
                callerClassName = null;
            }
        } else {
            callerClassName = null;
        }
        boolean enabled = settings.enabled;
        AdConfig config2 = AdSettings.get().config;
        int priority = settings.priority;
        config2.getClass();
        // Priority is floored at -1: -5 gives -1 and 3 stays 3.
        int max = Math.max(priority, -1);
        String maxValue = Collections.max(Arrays.asList(new String[]{null, ""}), new MaxComparator(26));
        ArrayList items = new ArrayList(settings.items);
        // Filters and items go in as fresh copies, so later changes to the settings' collections
        // don't reach the built request.
        return new zzm(8, -1L, bundle, -1, unmodifiableList, isTestDevice, max, false, null, null, null, null, settings.extras, settings.params, Collections.unmodifiableList(new ArrayList(settings.filters)), null, callerClassName, enabled, null, -1, maxValue, items, settings.retryCount, null, JsonBuilder.of(1), settings.lastUpdated);
    }

    /**
     * Makes the datastore client: the IO dispatcher is merged with a new JobHandle into the scope
     * the loader runs in, files come from FileStoreFactory with its defaults and a kind 1
     * SourceCallback over the response source, and one MigrationStep is applied. The returned
     * StoreHandle wraps a second StoreHandle over the chained loader.
     */
    public static StoreHandle createClient(TaggedDelegate taggedDelegate, ResponseSource responseSource) {
        CoroutineSchedulerHolder coroutineSchedulerHolder = BackgroundContexts.IO;
        JobHandle jobHandle = new JobHandle();
        coroutineSchedulerHolder.getClass();
        TaskScope scope = ScopeFactory.create(ContextMerger.merge(coroutineSchedulerHolder, jobHandle));
        FileStoreFactory fileStoreFactory = new FileStoreFactory(StorageDefaults.DEFAULT, new SourceCallback(1, responseSource));
        MigrationsHolder migrationsHolder = MigrationsHolder.INSTANCE;
        List migrations = StringUtils2.listOf(new MigrationStep(migrationsHolder, null, 2));
        ChainedLoader chainedLoader = new ChainedLoader(fileStoreFactory, migrations, taggedDelegate, scope);
        StoreHandle storeHandle = new StoreHandle(chainedLoader);
        return new StoreHandle(storeHandle);
    }

    /**
     * Deletes beforeLength units before the cursor and afterLength after it, but only when the
     * range meets at least one DeletableSpan; the range then grows to cover each such span whole.
     * It returns false with the text unchanged for a null editable, a negative length, no cursor,
     * a non-empty selection, a split surrogate pair, or no deletable span in range.
     */
    public static boolean deleteTextAroundCursor(BatchEditConnection batchEditConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1) {
                // Only a collapsed cursor is handled; a real selection is left alone.
                if (selectionStart != selectionEnd) {
                    return false;
                }
                if (inCodePoints) {
                    // Walk back over the requested number of code points; -1 when a surrogate pair would be split
                    int start = selectionStart;
                    // Walking back over "ab" plus one emoji (length 4) from cursor 4 with
                    // beforeLength 1: index 3 is a low surrogate and sets expectHigh, index 2 is
                    // its high surrogate and uses up the count, so start ends at 2 and the whole
                    // emoji is covered.
                    int remaining = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    if (start < 0 || textLength < start || remaining < 0) {
                        start = -1;
                    } else {
                        boolean expectHigh = false;
                        while (remaining > 0) {
                            start--;
                            if (start < 0) {
                                // Running past the start of the text stops at 0, unless a low
                                // surrogate is still waiting for its high half, which gives -1.
                                start = expectHigh ? -1 : 0;
                                break;
                            }
                            char ch = editable.charAt(start);
                            if (expectHigh) {
                                if (!Character.isHighSurrogate(ch)) {
                                    start = -1;
                                    break;
                                }
                                remaining--;
                                expectHigh = false;
                            } else if (!Character.isSurrogate(ch)) {
                                remaining--;
                            } else if (Character.isHighSurrogate(ch)) {
                                // A high surrogate met while walking back has no low half after it
                                // in the range, so the pair would be split and the walk fails.
                                start = -1;
                                break;
                            } else {
                                expectHigh = true;
                            }
                        }
                    }
                    // Walk forward over the requested number of code points in the same way
                    int end = selectionEnd;
                    remaining = Math.max(afterLength, 0);
                    textLength = editable.length();
                    if (end < 0 || textLength < end || remaining < 0) {
                        end = -1;
                    } else {
                        boolean expectLow = false;
                        while (remaining > 0) {
                            // Reaching the end of the text stops at its length, unless a high
                            // surrogate still waits for its low half.
                            if (end >= textLength) {
                                if (expectLow) {
                                    end = -1;
                                }
                                break;
                            }
                            char ch = editable.charAt(end);
                            if (expectLow) {
                                if (!Character.isLowSurrogate(ch)) {
                                    end = -1;
                                    break;
                                }
                                remaining--;
                                end++;
                                expectLow = false;
                            } else if (!Character.isSurrogate(ch)) {
                                remaining--;
                                end++;
                            } else if (Character.isLowSurrogate(ch)) {
                                end = -1;
                                break;
                            } else {
                                // A high surrogate is stepped over and the next char must be its
                                // low half for the code point to count.
                                end++;
                                expectLow = true;
                            }
                        }
                    }
                    if (start == -1 || end == -1) {
                        return false;
                    }
                    selectionStart = start;
                    selectionEnd = end;
                } else {
                    // In char mode the range is only clamped: cursor 3 with beforeLength 5 starts
                    // at 0, and the end never passes the text length.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    selectionEnd = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Without a deletable span in the range nothing is deleted and false is returned.
                DeletableSpan[] deletableSpanArr = (DeletableSpan[]) editable.getSpans(selectionStart, selectionEnd, DeletableSpan.class);
                if (deletableSpanArr != null && deletableSpanArr.length > 0) {
                    for (DeletableSpan deletableSpan : deletableSpanArr) {
                        int spanStart = editable.getSpanStart(deletableSpan);
                        int spanEnd = editable.getSpanEnd(deletableSpan);
                        // Each span widens the range to its own bounds: range 4 to 5 with a span
                        // from 2 to 6 becomes 2 to 6.
                        selectionStart = Math.min(spanStart, selectionStart);
                        selectionEnd = Math.max(spanEnd, selectionEnd);
                    }
                    // Clamped again so the widened range stays inside the text before delete.
                    int max = Math.max(selectionStart, 0);
                    int min = Math.min(selectionEnd, editable.length());
                    // The delete sits inside a batch edit so the editor sees one change.
                    batchEditConnection.beginBatchEdit();
                    editable.delete(max, min);
                    batchEditConnection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public vo5 createPool(int i, int i2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setListener(t25 seekMap) {
        throw new UnsupportedOperationException();
    }

    /**
     * Copies length bytes from offset into a new array: offset 2 and length 3 over six bytes give
     * bytes 2, 3 and 4; a range past the source end throws from System.arraycopy.
     */
    @Override
    public byte[] copyRange(int offset, byte[] source, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(source, offset, copy, 0, length);
        return copy;
    }

    /**
     * Only HTTP response-code errors with one of the listed codes get a fallback: type 1 for
     * 300000 ms (five minutes) when available, else type 2 for 60000 ms (one minute); every other
     * case returns null.
     */
    @Override
    public FallbackPolicy getFallbackPolicy(FallbackOptions fallbackOptions, ImmutableMapBuilder immutableMapBuilder) {
        IOException error = (IOException) immutableMapBuilder.error;
        if (error instanceof HttpDataSource.InvalidResponseCodeException) {
            int responseCode = ((HttpDataSource.InvalidResponseCodeException) error).responseCode;
            if (responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416 || responseCode == 500 || responseCode == 503) {
                if (fallbackOptions.isFallbackAvailable(1)) {
                    return new FallbackPolicy(1, 300000L);
                }
                if (fallbackOptions.isFallbackAvailable(2)) {
                    return new FallbackPolicy(2, 60000L);
                }
            }
        }
        return null;
    }

    /**
     * Nothing to clear, as the instance holds no state.
     */
    @Override
    public void clear() {
    }

    /**
     * Every call fails at once with this message; no provider is created here.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public void onRequestAttempt(SourceHolder sourceHolder, CueList cueList) {
    }

    /**
     * Parser, file-not-found, cleartext and unexpected-loader errors, and any error whose cause
     * chain holds a DataSourceException with reason 2008, return the large negative constant
     * instead of a delay. Other errors wait (errorCount - 1) seconds, capped at 5000 ms: count 1
     * gives 0, count 3 gives 2000, count 7 gives 5000.
     */
    @Override
    public long getRetryDelayMs(ImmutableMapBuilder immutableMapBuilder) {
        Throwable error = (IOException) immutableMapBuilder.error;
        if (!(error instanceof ParserException) && !(error instanceof FileNotFoundException) && !(error instanceof HttpDataSource.CleartextNotPermittedException) && !(error instanceof Loader.UnexpectedLoaderException)) {
            int unused = DataSourceException.c;
            while (true) {
                if (error != null) {
                    if ((error instanceof DataSourceException) && ((DataSourceException) error).reason == 2008) {
                        return -9223372036854775807L;
                    }
                    error = error.getCause();
                } else {
                    return Math.min((immutableMapBuilder.errorCount - 1) * 1000, 5000);
                }
            }
        } else {
            return -9223372036854775807L;
        }
    }

    @Override
    public File getCacheDir(SourceHolder sourceHolder) {
        return null;
    }

    /**
     * ByteArrayInputStream reads straight from the given array, so later writes to that array show
     * up in the stream.
     */
    @Override
    public Object decodeStream(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        // Fails the same way as createWebView for any statics request.
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public String[] getFeatures() {
        return EMPTY_NAMES;
    }

    @Override
    public Object transform(DependencyContainer container) {
        // Fetches the Executor registered under BackgroundQualifier and wraps it in an Event; a
        // value of another type fails the cast.
        Object value = container.get(new QualifiedKey(BackgroundQualifier.class, Executor.class));
        Executor executor = (Executor) value;
        return new Event(executor);
    }

    @Override
    public int mapCode(int code) {
        // Code 7 maps to 6 and every other code to 3, so 0 gives 3.
        return code == 7 ? 6 : 3;
    }

    @Override
    public void release() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Class getType() {
        // Matches decodeStream, which always hands back an InputStream.
        return InputStream.class;
    }
}

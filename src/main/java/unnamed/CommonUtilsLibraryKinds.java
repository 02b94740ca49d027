/*
 * Static helpers with shared state: a runner that relaxes the thread's strict-mode disk checks
 * around one callable, a merger of named style bundles, and the choice, one-time configuration and
 * request setup of an ads backend. createBackend gives a network backend only when the feature
 * flag and the flag of the format's group are both on, and applyAdRequest configures what it
 * returns. globalConfig is set at most once, by init2. The three pools are created when the class
 * loads.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.StrictMode;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.caldalia.vkvideoapp.video.models.VideoModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.intrinsics.UndispatchedKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.CachedNames;
import kotlinx.serialization.json.internal.CharMappings;

// library-copy members of CommonUtils, moved out of the build; nothing in the program calls them.

/**
 * The parts of CommonUtils that serve copied library internals (ads SDK configuration and backends,
 * object pools, a strict-mode helper and subtitle style merging), kept aside out of the build.
 */
public final class CommonUtilsLibraryKinds {

    /**
     * Null until init2 stores the one config; a second init2 throws instead of replacing it.
     */
    public static AdsSdkConfig globalConfig;
    public static final ObjectPool bufferPool = new ObjectPool(2);
    public static final TaskPool tempPool = new TaskPool(0);
    public static final SizedPool sizedPool = new SizedPool(16);

    /**
     * Returns the callable's result, or null when anything in the block throws; the throwable is
     * then reported under the fixed label instead of propagating.
     */
    public static Object runWithPermissiveStrictMode(Context context, Callable callable) {
        try {
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            try {
                // The builder starts from the current policy, so only disk reads and writes are
                // relaxed and every other check stays as it was.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build());
                return callable.call();
            } finally {
                // Runs even when call throws, so the thread never keeps the relaxed policy.
                StrictMode.setThreadPolicy(threadPolicy);
            }
        } catch (Throwable th) {
            ErrorLogger.forContext(context).report("StrictModeUtil.runWithLaxStrictMode", th);
            return null;
        }
    }


    /**
     * With a style, each named bundle is merged into it in array order and the style is returned.
     * Without one, null names give null, one name gives the map's bundle itself, and several give
     * a new bundle; for names {"a", "b"} that is a new bundle merged with a's, then b's.
     */
    public static BundleMap mergeByNames(BundleMap style, String[] names, Map map) {
        int i = 0;
        if (style != null) {
            // The one-name and many-name branches merge the same way; an empty array merges
            // nothing.
            if (names != null && names.length == 1) {
                style.merge((BundleMap) map.get(names[0]));
            } else if (!(names == null || names.length <= 1)) {
                int length = names.length;
                while (i < length) {
                    style.merge((BundleMap) map.get(names[i]));
                    i++;
                }
            }
        } else if (names == null) {
            return null;
        } else {
            int length = names.length;
            if (length == 1) {
                return (BundleMap) map.get(names[0]);
            }
            if (length > 1) {
                BundleMap merged = new BundleMap();
                while (i < length) {
                    merged.merge((BundleMap) map.get(names[i]));
                    i++;
                }
                return merged;
            }
        }
        // Reached with the given style, or with a null style and an empty names array, which
        // returns null.
        return style;
    }

    /**
     * The switch tests i - 2, so format 7 lands on case 5 and needs format7Flag, and format 22
     * lands on case 20. A format outside the listed cases, or a disabled feature flag, gives a
     * NoopAdsBackend.
     */
    public static AdsBackend createBackend(Context context, int i) {
        if (FeatureFlags.isEnabled()) {
            switch (i - 2) {
                case 2:
                case 3:
                case 6:
                case 7:
                case 8:
                    if (!((Boolean) BackendFlags.formats4To10Flag.getValue()).booleanValue()) {
                        return new NoopAdsBackend();
                    }
                    break;
                case 4:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    if (!((Boolean) BackendFlags.formats6And11To15Flag.getValue()).booleanValue()) {
                        return new NoopAdsBackend();
                    }
                    break;
                case 5:
                    if (!((Boolean) BackendFlags.format7Flag.getValue()).booleanValue()) {
                        return new NoopAdsBackend();
                    }
                    break;
                case 20:
                case 21:
                    if (!((Boolean) BackendFlags.formats22And23Flag.getValue()).booleanValue()) {
                        return new NoopAdsBackend();
                    }
                    break;
                default:
                    return new NoopAdsBackend();
            }
            return new NetworkAdsBackend(context, i);
        }
        return new NoopAdsBackend();
    }

    /**
     * Synchronized so two threads cannot both see null and both store a config.
     */
    public static synchronized void init2(AdsSdkConfig adsSdkConfig) {
        if (globalConfig != null) {
            throw new IllegalStateException("init() already called");
        }
        globalConfig = adsSdkConfig;
    }


    public static AdsBackend applyAdRequest(final Context context, int i, int networkType, zzm adRequest) {
        AdsBackend adsBackend = createBackend(context, i);
        // Only a network backend is configured; a no-op backend is returned untouched.
        if (adsBackend instanceof NetworkAdsBackend) {
            NetworkAdsBackend networkAdsBackend = (NetworkAdsBackend) adsBackend;
            networkAdsBackend.refreshDeviceState();
            networkAdsBackend.setNetworkType(networkType);
            networkAdsBackend.setFormat(Formatter2.format(adRequest.zzm));
            String str = adRequest.zzp;
            // The ad type is set only when zzp is non-empty and the whole string matches the
            // pattern held in the flag settings, since Pattern.matches tests the full input.
            if (!TextUtils.isEmpty(str) && Pattern.matches((String) FlagSettings.shared.values.get(FlagKeys.adTypePattern), str)) {
                networkAdsBackend.setAdType(adRequest.zzp);
            }
        }
        return adsBackend;
    }

}

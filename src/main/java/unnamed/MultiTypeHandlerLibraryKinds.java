/*
 * Supplies behaviour for several handler kinds chosen by an int code: createValue, createFactory
 * and release each switch on the type field, and the other methods return fixed results or do
 * nothing. Static fields hold MultiTypeHandler instances built once per code when the class loads.
 * toProtocolNames filters and maps a protocol list, and encodeProtocols builds on it to produce a
 * length-prefixed byte form. populateCsiParams first validates a configuration, then copies it
 * into a CrashContext, queues a background task and registers parameter scopes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import java.io.EOFException;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONObject;
import org.caldalia.vkvideoapp.Application;

/**
 * library-copy kinds of MultiTypeHandler, moved out of the build; nothing in the program constructs
 * them: Glide's request-manager factory and lifecycle hooks, media3 seek and video-size listeners,
 * the ads SDK's flag values, CSI parameters and releasers, the HTTP protocol list, JSON and clock
 * helpers. The hub implemented ImageRequestManagerFactory, JsonConverter, SeekableReader,
 * ElapsedClock, VideoSizeListener, TextLookup, ValueSupplier, Releaser, LifecycleHooks,
 * RequestFactory and CsiInitializer for them.
 */
public class MultiTypeHandlerLibraryKinds {

    /**
     * Selects the branch in createValue, createFactory and release. No code here assigns it, so it
     * starts at 0: createFactory then builds an AppImageRequestManager, createValue reads
     * durationValue, and release calls MediaResource.release.
     */
    public int type;

    /**
     * Each of these fields holds a MultiTypeHandler built with the code in its name during class
     * initialisation; volatileInstance and lastInstance are not assigned here and start as null.
     */
    public static final MultiTypeHandler instanceCode15;
    public static final MultiTypeHandler instanceCode18;
    public static final MultiTypeHandler instanceCode20;
    public static final MultiTypeHandler instanceCode21;
    public static final MultiTypeHandler instanceCode24;
    public static final MultiTypeHandler instanceCode26;
    public static final MultiTypeHandler instanceCode27;
    public static volatile MultiTypeHandler volatileInstance;
    public static MultiTypeHandler lastInstance;

    static {
        instanceCode15 = new MultiTypeHandler(15);
        instanceCode18 = new MultiTypeHandler(18);
        instanceCode20 = new MultiTypeHandler(20);
        instanceCode21 = new MultiTypeHandler(21);
        instanceCode24 = new MultiTypeHandler(24);
        instanceCode26 = new MultiTypeHandler(26);
        instanceCode27 = new MultiTypeHandler(27);
    }

    public String getNullString(String str, String str2) {
        return null;
    }


    public void onVideoSizeChanged(VideoDimensions videoSize) {

    }

    public long read(MediaInput input) {
        // Always reports -1 and never reads from the input.
        return (long) -1;
    }

    public void setPosition(long position) {

    }

    // drops HTTP/1.0 and returns the names of the remaining protocols
    public static ArrayList toProtocolNames(List protocols) {
        Checks.checkNotNullParameter(protocols, "protocols");
        Collection destination = (Collection)(new ArrayList());
        Iterable source = (Iterable) protocols;
        Iterator filterIterator = source.iterator();

        // The first pass keeps every element except HTTP_1_0 and preserves list order; each
        // element is cast to HttpProtocol, so a list holding any other type throws
        // ClassCastException.
        while(filterIterator.hasNext()) {
            Object element = filterIterator.next();
            HttpProtocol it = (HttpProtocol)element;
            if (it != HttpProtocol.HTTP_1_0) {
                destination.add(element);
            }
        }

        Iterable filtered = (Iterable)destination;
        // The second list is presized through CollectionHelpers.sizeOrDefault from the filtered
        // collection with 10 as the other argument. For [HTTP_1_0, HTTP_1_1, HTTP_2] the result
        // holds the protocolName of HTTP_1_1 and then HTTP_2.
        destination = (Collection)(new ArrayList(CollectionHelpers.sizeOrDefault((Iterable) destination, 10)));
        Iterator mapIterator = filtered.iterator();

        while(mapIterator.hasNext()) {
            Object item = mapIterator.next();
            HttpProtocol it = (HttpProtocol)item;
            ((Collection)destination).add(it.protocolName);
        }
        return (ArrayList)destination;
    }

    // each protocol name is written as a length byte followed by its UTF-8 text
    public static byte[] encodeProtocols(List protocols) throws EOFException {
        Checks.checkNotNullParameter(protocols, "protocols");
        IoBuffer buffer = new IoBuffer();
        Iterator names = toProtocolNames(protocols).iterator();

        while(names.hasNext()) {
            String protocol = (String)names.next();
            // The prefix is the name's char count, which matches the UTF-8 byte count only when
            // the name is ASCII.
            buffer.writeByte(protocol.length());
            buffer.writeUtf8(protocol);
        }

        // Reads size bytes, the full amount written, so the array holds every prefix and name in
        // list order.
        return buffer.readByteArray(buffer.size);
    }

    public JSONObject toJson(Object value){
        // The cast means only a JSONObject value can be converted; fromJson returns the same
        // object it is given.
        return (JSONObject) value;
    }

    public Object fromJson(JSONObject json) {
        return json;
    }

    public static boolean isDalvik()
    {
        // The literal is the receiver of equals, so an unset java.vm.name property gives false
        // rather than an exception.
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    public long getRealtimeMs() {
        // elapsedRealtime counts milliseconds since boot, including time spent in deep sleep.
        return (long)SystemClock.elapsedRealtime();
    }

    public ResultStatus create(String input) {
        BackgroundThread thread;
        thread = new BackgroundThread(input);
        // The thread is started and not joined, so SUCCESS is returned whatever the thread later
        // does.
        thread.start();
        return ResultStatus.SUCCESS;
    }

    public SeekMapping getSource(){
        // marks an unset duration
        long unsetDuration = -9223372036854775807L;
        return (SeekMapping)(new UnseekableMapping(unsetDuration));
    }

    public void reset() {
    }

    public Object createValue() {
        // Type 18 gives the service enabled flag, 20 the client enabled flag, 21 countLimit as an
        // Integer, 24 delayValue and 26 intervalValue; any other type, including 0, falls to the
        // default branch and gives durationValue.
        switch (type) {
            case 18: {
                ServiceFlags serviceFlags = (ServiceFlags) ServiceFlagSupplier.instance.supplier.value;
                boolean enabled = (Boolean) ServiceFlagValues.enabled.get();
                return (Object)(new Boolean(enabled));
            }
            default: {
                List registered = FlagRegistry.flags;
                NumericFlagSupplier.current.get();
                Long value = (Long) NumericFlagValues.durationValue.get();
                return value;
            }
            case 26: {
                List registered = FlagRegistry.flags;
                NumericFlagSupplier.current.get();
                Long value = (Long) NumericFlagValues.intervalValue.get();
                return value;
            }
            case 24: {
                List registered = FlagRegistry.flags;
                NumericFlagSupplier.current.get();
                Long value = (Long) NumericFlagValues.delayValue.get();
                return value;
            }
            case 21: {
                List registered = FlagRegistry.flags;
                NumericFlagSupplier.current.get();
                long limit = ((Long) NumericFlagValues.countLimit.get()).longValue();
                // The narrowing cast keeps only the low 32 bits, so a limit above
                // Integer.MAX_VALUE comes back wrapped around.
                Integer result = (int) limit;
                return result;
            }
            case 20: {
                List registered = FlagRegistry.flags;
                ClientFlags clientFlags = (ClientFlags) ClientFlagSupplier.instance.supplier.value;
                Boolean enabled = (Boolean) ClientFlagValues.enabled.get();
                return enabled;
            }
        }
    }

    public void onStop() {
    }

    public void onStart() {
    }

    public ImageRequestManager createFactory(com.bumptech.glide.Glide glide, ObserverRegistry lifecycle, RequestTreeNode treeNode, Context context) {
        switch(type){
            // Type 0 gets the app-specific manager; every other type gets the base
            // ImageRequestManager.
            case 0: return (ImageRequestManager) (new AppImageRequestManager(glide, lifecycle, treeNode, context));
            default: return (ImageRequestManager) (new ImageRequestManager(glide, lifecycle, treeNode, context));
        }
    }

    public void release(Object releaseable) {
        switch (type){
            // Type 28 destroys an AdComponent; every other type treats the argument as a
            // MediaResource, so passing the wrong object for the type throws ClassCastException.
            default: ((MediaResource)releaseable).release(); break;
            case 28: ((AdComponent)releaseable).destroy(); break;
        }
    }

    public static final void populateCsiParams(CrashContext tmp, FontSpec arg) {

        Context context = (Context) arg.context;
        String afmaVersion = (String) arg.afmaVersion;
        String adFormat = (String) arg.adFormat;
        LinkedHashMap values = (LinkedHashMap) arg.params;
        HashMap combinedParameters = (HashMap) tmp.combinedParams;
        // Both checks run before any field of tmp is written, so a rejected configuration leaves
        // tmp unchanged.
        if (context == null) {
            throw new IllegalArgumentException(
                    "Context can't be null. Please set up context in CsiConfiguration."
            );
        }
        // TextUtils.isEmpty is true for both null and "", so both are rejected.
        if (TextUtils.isEmpty((CharSequence)afmaVersion)) {
            throw new IllegalArgumentException("AfmaVersion can't be null or empty. Please set up afmaVersion in CsiConfiguration.");
        }
        tmp.context = (Context)context;
        tmp.afmaVersion = afmaVersion;
        tmp.adFormat = adFormat;
        // A fresh AtomicBoolean replaces any earlier one on each call, and it is then set from
        // FeatureFlags.csiFlag.
        tmp.debugEnabled = new AtomicBoolean(false);
        ((AtomicBoolean)tmp.debugEnabled).set((Boolean)FeatureFlags.csiFlag.read());

        if (((AtomicBoolean)tmp.debugEnabled).get()) {
            // dataFile is set only when that flag is on and external storage returns a directory;
            // otherwise it keeps whatever value it already had.
            File externalDir = Environment.getExternalStorageDirectory();
            if (externalDir != null) {
                // The path is the external storage directory joined with sdk_csi_data.txt.
                tmp.dataFile = new File(new File(externalDir, "sdk_csi_data.txt").getPath());
            }
        }

        Set entries = values.entrySet();

        // Entries are copied in the insertion order of params, and a key already in extraParams is
        // overwritten.
        for (Object entryObject : entries) {
            Map.Entry entry = (Map.Entry) entryObject;
            ((LinkedHashMap)tmp.extraParams).put((String) entry.getKey(), (String) entry.getValue());
        }

        // The task is queued before the three scope entries are put into combinedParameters, so it
        // can start running before those entries exist.
        Executors2.background.execute((Runnable)(new IndexedRunnable(14, tmp)));
        CsiParamScope scope = CsiParamScope.SHARED;
        // action and ad_format are SHARED and e is EVENT; put replaces any earlier scope stored
        // under these keys.
        combinedParameters.put("action", scope);
        combinedParameters.put("ad_format", scope);
        scope = CsiParamScope.EVENT;
        combinedParameters.put("e", scope);

    }
}

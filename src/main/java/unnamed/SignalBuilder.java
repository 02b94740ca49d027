/*
 * Collects request signals for one ad slot through chained setters, each returning this, and turns
 * them into a SignalReport once. Every write synchronizes on this. The sourceTag, stackHash and
 * stackTop fields are written only while the extendedSignalsEnabled flag is on. build fills in
 * device state and request time if refresh or markRequestTime were not called first. It returns
 * the report only on its first call and null afterward.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zze;

import java.util.List;

public final class SignalBuilder implements Callback{
    public final Context context;
    public final int slotId;
    /**
     * Elapsed realtime of the last refreshDeviceState call; 0 until then.
     */
    public long loadTime;
    /**
     * -1 marks the request time as not recorded; build checks for a negative value.
     */
    public long requestTime;
    public boolean enabled;
    public int networkType;
    /**
     * 2 until refreshDeviceState runs, then 4 for landscape or 3 otherwise.
     */
    public int orientation;
    public int connectionType;
    public String responseId;
    public String mediationId;
    public String requestId;
    public String adType;
    public int format;
    public String stackTop;
    public String stackHash;
    public String sourceTag;
    /**
     * Set by the first build, which makes every later build return null.
     */
    public boolean requestStarted;
    /**
     * Becomes true only inside refreshDeviceState; build uses it to skip a second refresh.
     */
    public boolean initialized;

    public SignalBuilder(Context context, int slotId) {
        this.loadTime = 0;
        this.requestTime = -1;
        this.enabled = false;
        this.networkType = 2;
        this.orientation = 2;
        this.connectionType = 0;
        this.responseId = "";
        this.mediationId = "";
        this.requestId = "";
        this.adType = "";
        this.format = 2;
        this.stackTop = "";
        this.stackHash = "";
        this.sourceTag = "";
        this.requestStarted = false;
        this.initialized = false;
        this.context = context;
        this.slotId = slotId;
    }

    @Override
    public final Callback setSourceTag(String sourceTag) {
        synchronized (this) {
            FlagKey flag = FlagKeys.extendedSignalsEnabled;
            // The flag is read on each call; while it is off, the tag is dropped.
            if ((Boolean) FlagSettings.instance.store.get(flag)) {
                this.sourceTag = sourceTag;
            }
        }
        return this;
    }

    @Override
    public final Callback setRequestId(String requestId) {
        synchronized (this) {
            this.requestId = requestId;
            return this;
        }
    }

    @Override
    public final Callback setAdType(String adType) {
        synchronized (this) {
            this.adType = adType;
        }
        return this;
    }

    public final synchronized void recordRequestTime() {
        // getClass() throws if the clock is missing; the time itself comes from
        // SystemClock.elapsedRealtime, which keeps counting through deep sleep.
        AppGlobals.instance.clock.getClass();
        this.requestTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final Callback setFormat(int format) {
        synchronized (this) {
            this.format = format;
        }
        return this;
    }

    @Override
    public final Callback setNetworkType(int networkType) {
        synchronized (this) {
            this.networkType = networkType;
            return this;
        }
    }

    @Override
    public final Callback applyResponse(FontSpec fontSpec){
        synchronized (this){
            // Only a non-empty response id overwrites, so an earlier id survives an empty one.
            if (!TextUtils.isEmpty(((RequestConfig2) fontSpec.response).responseId)){
                this.responseId = ((RequestConfig2) fontSpec.response).responseId;
            }
            // The first candidate with a non-empty mediation id wins, and the loop stops there.
            for (PendingRequest pendingRequest : (List<PendingRequest>) fontSpec.candidates){
                if (!TextUtils.isEmpty(pendingRequest.mediationId)){
                    this.mediationId = pendingRequest.mediationId;
                    break;
                }
            }
            return this;
        }
    }

    @Override
    public final Callback refresh() {
        // Not wrapped in a block here because refreshDeviceState is itself synchronized.
        this.refreshDeviceState();
        return this;
    }

    @Override
    public final Callback recordError(Throwable throwable) {
        synchronized (this) {
            FlagKey flag = FlagKeys.extendedSignalsEnabled;
            boolean bl = (Boolean)FlagSettings.instance.store.get(flag);
            if (bl) {
                // Hashes the full trace with SHA-256, and stores "" when the hash comes back null.
                String hash = Digests.hash(ErrorLogger.getStackTrace(throwable), "SHA-256");
                this.stackHash = hash == null ? "" : hash;
                String stackTrace = ErrorLogger.getStackTrace(throwable);
                LineSplitter splitter = LineSplitter.on(new CharMatch('\n'));
                stackTrace.getClass();
                // Keeps only the first line of the trace; for example, "java.lang.X: msg\n\tat
                // ..." gives "java.lang.X: msg".
                this.stackTop = (String) ((SplitIterator) ((SplitStrategy) splitter.strategy).split(splitter, stackTrace)).next();
            }
        }
        return this;
    }

    @Override
    public final Callback setEnabled(boolean enabled) {
        synchronized (this) {
            this.enabled = enabled;
            return this;
        }
    }

    public final synchronized void refreshDeviceState() {
        AppGlobals globals = AppGlobals.instance;
        this.connectionType = globals.deviceInfo.getConnectionType(this.context);
        Resources resources = this.context.getResources();
        int orientation = 2;
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null) {
                // Configuration orientation 2 is landscape and maps to 4; portrait or undefined
                // maps to 3. Missing resources or a missing configuration keep 2.
                orientation = configuration.orientation == 2 ? 4 : 3;
            }
        }
        this.orientation = orientation;
        globals.clock.getClass();
        this.loadTime = SystemClock.elapsedRealtime();
        this.initialized = true;
    }

    @Override
    public final Callback markRequestTime() {
        this.recordRequestTime();
        return this;
    }

    @Override
    public final synchronized boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public final boolean hasRequestId() {
        // Treats a null id and an empty id alike as absent.
        return !TextUtils.isEmpty(this.requestId);
    }

    @Override
    public final synchronized SignalReport build() {
        if (this.requestStarted) {
            return null;
        }
        this.requestStarted = true;
        if (!this.initialized) {
            this.refreshDeviceState();
        }
        // Records the request time only if neither markRequestTime nor an earlier call set it.
        if (this.requestTime < 0) {
            this.recordRequestTime();
        }
        return new SignalReport(this);
    }

    @Override
    public final Callback applyRequestOptions(zze info) {
        synchronized (this) {
            IBinder binder = info.zze;
            if (binder != null) {
                // The binder is cast to ExperimentFlag, and its ids overwrite the current ones
                // only when non-empty, as in applyResponse.
                ExperimentFlag flag = (ExperimentFlag) binder;
                String responseId = flag.responseId;
                if (!TextUtils.isEmpty(responseId)) {
                    this.responseId = responseId;
                }
                String mediationId = flag.mediationId;
                if (!TextUtils.isEmpty(mediationId)) {
                    this.mediationId = mediationId;
                }
            }
        }
        return this;
    }
}

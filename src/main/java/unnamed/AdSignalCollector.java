/*
 * Collects ad signals for one request into builders and sends them off asynchronously. The
 * constructor fills a session builder with fixed request, analytics and device data. recordEvent
 * adds one log entry per distinct event name and keeps only the key/value pairs whose keys are on
 * the config's allow list. setSessionId edits the session builder, and flush starts a background
 * task on this collector with a 10-second timeout. The instance methods hold lock while they touch
 * the shared builders.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.zzbxr;

import java.util.Collections;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class AdSignalCollector implements SignalRecorder {
    /**
     * Synchronized list shared by every instance; each flush call appends its timeout future here.
     */
    public static final List PENDING_FUTURES = Collections.synchronizedList(new ArrayList());
    public final Context context;
    public final zzbxr jitterSignalsConfig;
    /**
     * Lowercased allow list built in the constructor; recordEvent matches keys against it
     * case-insensitively, and an empty set records no signals at all.
     */
    public final HashSet allowedSignalKeys = new HashSet();
    public final Object lock = new Object();
    /**
     * Maps each event name to its log entry builder in insertion order, so a name's index is the
     * map's size at the moment that name was first seen.
     */
    public final LinkedHashMap logMap = new LinkedHashMap();
    public boolean disabled;
    public boolean initialized = false;
    public boolean finished = false;
    public final ArrayList pending = new ArrayList();
    public final ArrayList entries = new ArrayList();
    public final SessionInfoBuilder signalBuilder;

    public AdSignalCollector(Context context, VersionInfoParcel versionInfoParcel, zzbxr signalsConfig, String str) {
        // Prefers the application context and falls back to the given one when
        // getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.jitterSignalsConfig = signalsConfig;
        Iterator it = ((List) this.jitterSignalsConfig.zze).iterator();
        while (it.hasNext()) {
            this.allowedSignalKeys.add(((String) it.next()).toLowerCase(Locale.ENGLISH));
        }
        // Cookie is removed after the list is built, so it never reaches a signal, even if the
        // config lists it in any letter case.
        this.allowedSignalKeys.remove("cookie".toLowerCase(Locale.ENGLISH));
        SessionInfoBuilder sessionInfoBuilder = SessionInfo.newBuilder();
        // On every builder, each setter call on its instance comes right after prepareWrite; keep
        // that pairing when adding fields.
        sessionInfoBuilder.prepareWrite();
        SessionInfo.setSchemaVersion((SessionInfo) sessionInfoBuilder.instance, 9);
        sessionInfoBuilder.prepareWrite();
        // The same str serves as both the request URL and the base URL.
        SessionInfo.setRequestUrl((SessionInfo) sessionInfoBuilder.instance, str);
        sessionInfoBuilder.prepareWrite();
        SessionInfo.setBaseUrl((SessionInfo) sessionInfoBuilder.instance, str);
        MessageBuilder analyticsInfoBuilder = AnalyticsInfo.newBuilder();
        String str2 = this.jitterSignalsConfig.zza;
        // Optional fields are set only when present: the config id and client version when
        // non-null, and the services version only when the APK version is positive.
        if (str2 != null) {
            analyticsInfoBuilder.prepareWrite();
            AnalyticsInfo.setConfigId((AnalyticsInfo) analyticsInfoBuilder.instance, str2);
        }
        AnalyticsInfo analyticsInfo = (AnalyticsInfo) analyticsInfoBuilder.build();
        sessionInfoBuilder.prepareWrite();
        SessionInfo.setAnalyticsInfo((SessionInfo) sessionInfoBuilder.instance, analyticsInfo);
        MessageBuilder deviceInfoBuilder = DeviceInfo.newBuilder();
        boolean restricted = AppEnvironment.of(this.context).isRestricted();
        deviceInfoBuilder.prepareWrite();
        DeviceInfo.setRestricted((DeviceInfo) deviceInfoBuilder.instance, restricted);
        String str3 = versionInfoParcel.afmaVersion;
        if (str3 != null) {
            deviceInfoBuilder.prepareWrite();
            DeviceInfo.setClientVersion((DeviceInfo) deviceInfoBuilder.instance, str3);
        }
        AvailabilityHelper availabilityHelper = AvailabilityHelper.INSTANCE;
        Context context2 = this.context;
        availabilityHelper.getClass();
        long apkVersion = AvailabilityHelper.getApkVersion(context2);
        if (apkVersion > 0) {
            deviceInfoBuilder.prepareWrite();
            DeviceInfo.setServicesVersion((DeviceInfo) deviceInfoBuilder.instance, apkVersion);
        }
        DeviceInfo deviceInfo = (DeviceInfo) deviceInfoBuilder.build();
        sessionInfoBuilder.prepareWrite();
        SessionInfo.setDeviceInfo((SessionInfo) sessionInfoBuilder.instance, deviceInfo);
        this.signalBuilder = sessionInfoBuilder;
    }

    /**
     * Under lock, passes an already completed empty map through SignalTask on the background
     * executor, bounds that step with a 10-second timeout on the scheduled executor, attaches the
     * callback task and records the timeout future in PENDING_FUTURES.
     */
    public final void flush() {
        synchronized (this.lock) {
            this.logMap.keySet();
            CompletedFuture completedFuture = FutureUtil.completed(Collections.emptyMap());
            SignalTask signalTask = new SignalTask(2, this);
            BackgroundExecutor backgroundExecutor = AdExecutors.BACKGROUND;
            TransformedFuture transformedFuture = FutureUtil.transform(completedFuture, signalTask, backgroundExecutor);
            ObservableFuture timeoutFuture = FutureUtil.withTimeout(transformedFuture, 10L, TimeUnit.SECONDS, AdExecutors.SCHEDULED);
            FutureCallbackTask callbackTask = new FutureCallbackTask(4, timeoutFuture);
            // The dispatcher listens on the transformed future, not on the timeout wrapper, and
            // runs on the background executor.
            transformedFuture.addListener(new CallbackDispatcher(transformedFuture, callbackTask, 0), backgroundExecutor);
            PENDING_FUTURES.add(timeoutFuture);
        }
    }

    /**
     * Adds a log entry for the first event under a given name. Later events with that name are
     * ignored, except code 3, which rewrites the existing entry's type to 4. Code 3 also marks the
     * collector finished in both cases.
     */
    public final void recordEvent(int i, String str, Map map) {
        synchronized (this.lock) {
            if (i == 3) {
                this.finished = true;
            }
            if (this.logMap.containsKey(str)) {
                if (i == 3) {
                    MessageBuilder logBuilder = (LogEntryBuilder) this.logMap.get(str);
                    logBuilder.prepareWrite();
                    LogEntry.setEventType((LogEntry) logBuilder.instance, 4);
                    return;
                }
                return;
            }
            MessageBuilder logBuilder2 = LogEntry.newBuilder();
            int eventType;
            // Maps event codes 0 to 3 onto types 1 to 4, and any other code leaves the type unset;
            // for example, code 2 gives type 3.
            if (i == 0) {
                eventType = 1;
            } else if (i == 1) {
                eventType = 2;
            } else if (i == 2) {
                eventType = 3;
            } else if (i == 3) {
                eventType = 4;
            } else {
                eventType = 0;
            }
            if (eventType != 0) {
                logBuilder2.prepareWrite();
                LogEntry.setEventType((LogEntry) logBuilder2.instance, eventType);
            }
            // The index counts the names seen before this one, so the third distinct name gets
            // index 2.
            int size = this.logMap.size();
            logBuilder2.prepareWrite();
            LogEntry.setIndex((LogEntry) logBuilder2.instance, size);
            logBuilder2.prepareWrite();
            LogEntry.setName((LogEntry) logBuilder2.instance, str);
            MessageBuilder logEntryBuilder = SignalList.newBuilder();
            // Signals are copied only when both an allow list and a map exist; otherwise the entry
            // gets an empty signal list.
            if (!this.allowedSignalKeys.isEmpty() && map != null) {
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Null keys and values become empty strings, so they can be encoded without a
                    // null check.
                    String str2 = entry.getKey() != null ? (String) entry.getKey() : "";
                    String str3 = entry.getValue() != null ? (String) entry.getValue() : "";
                    String lowerCaseKey = str2.toLowerCase(Locale.ENGLISH);
                    // Matching ignores case, but the stored key keeps its original case: with an
                    // allow list holding user-agent, a User-Agent entry is stored as User-Agent.
                    if (this.allowedSignalKeys.contains(lowerCaseKey)) {
                        MessageBuilder signalBuilder = Signal.newBuilder();
                        ByteData keyBytes = new ByteData(str2.getBytes(TextEncoding.CHARSET));
                        signalBuilder.prepareWrite();
                        Signal.setKey((Signal) signalBuilder.instance, keyBytes);
                        ByteData valueBytes = new ByteData(str3.getBytes(TextEncoding.CHARSET));
                        signalBuilder.prepareWrite();
                        Signal.setValue((Signal) signalBuilder.instance, valueBytes);
                        Signal signal = (Signal) signalBuilder.build();
                        logEntryBuilder.prepareWrite();
                        SignalList.addSignal((SignalList) logEntryBuilder.instance, signal);
                    }
                }
            }
            SignalList signals = (SignalList) logEntryBuilder.build();
            logBuilder2.prepareWrite();
            LogEntry.setSignals((LogEntry) logBuilder2.instance, signals);
            this.logMap.put(str, logBuilder2);
        }
    }

    /**
     * Sets the session id on the shared builder, or clears it when str is null.
     */
    public final void setSessionId(String str) {
        synchronized (this.lock) {
            if (str == null) {
                SessionInfoBuilder sessionInfoBuilder = this.signalBuilder;
                sessionInfoBuilder.prepareWrite();
                SessionInfo.clearSessionId((SessionInfo) sessionInfoBuilder.instance);
                return;
            }
            SessionInfoBuilder sessionInfoBuilder2 = this.signalBuilder;
            sessionInfoBuilder2.prepareWrite();
            SessionInfo.setSessionId((SessionInfo) sessionInfoBuilder2.instance, str);
        }
    }
}

/*
 * One type code and one captured target drive several callback interfaces. Each method casts
 * target to what that code implies: Gson-style instance creation, DivKit tabs, a native-component
 * setter, media3 track rows and analytics events that update playback metrics, Play services task
 * continuations, a datatransport log upload over HTTP, and component factories. The type-15
 * factory starts Crashlytics. It gathers app data and build ids, then settles settings from cache
 * or a later load. Next it installs a crash handler in front of the previous default one. Finally
 * it finishes initialization within three seconds on the calling thread or leaves it to a worker.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import androidx.media3.common.PlaybackException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.encoders.EncodingException;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

// library-copy kinds of MultiCallback, moved out of the build; nothing in the program constructs them
/**
 * The members of MultiCallback that served only copied library code (Gson's instance creators,
 * DivKit's tabs input, Crashlytics' native component and startup, media3's track rows and
 * listener events, Play services task continuations, the datatransport sender and firebase
 * component factories). They are kept here unchanged, with the interfaces only they implemented.
 */
public final class MultiCallbackLibraryKinds implements Consumer2, ProviderCallback, LoadCallback, Transformer2, SourceTransformer, TrackSelectionFactory, BaseDivTabbedCardUi.Input {
    /**
     * Selects the behaviour of createInstance (12 or other), callTask (16 or other), invoke (4,
     * 18, 19, 20 or other) and transform (15 or other); the remaining methods do not read it.
     */
    public final int type;
    /**
     * Holds whatever the chosen behaviour needs: a Constructor or Class, a list, a
     * NativeComponent, track parameters, a Runnable or TaskCallable, a transport backend, an event
     * payload, a qualifier or a registrar.
     */
    public final Object target;

    // Load error event: only the media load data is kept.
    public MultiCallbackLibraryKinds(AnalyticsEventTime eventTime, LoadEventDetails loadEventInfo, MediaLoadDetails mediaLoadData, IOException error, boolean wasCanceled) {
        // Type 20 pairs with invoke's case 20, which copies only the data type of this media load
        // into the metrics collector.
        this.type = 20;
        this.target = mediaLoadData;
    }

    /**
     * General form: the event time is not stored, and obj is captured for whichever behaviour type
     * i selects.
     */
    public MultiCallbackLibraryKinds(AnalyticsEventTime eventTime, Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public Object createInstance() {
        switch (this.type) {
            case 12: {
                Constructor constructor = (Constructor) this.target;
                try {
                    // Passing null as the varargs array calls the constructor with no arguments.
                    // Instantiation errors are wrapped as they are, while an exception thrown by
                    // the constructor is unwrapped to its cause before wrapping.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor)
                            + "' with no args", e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor)
                            + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    Class accessor = ReflectionHelper.class;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                            e);
                }
            }
            default: {
                Class instanceType = (Class) this.target;
                try {
                    // For any other type, target is a Class and is instantiated through Gson's
                    // UnsafeAllocator, which does not run a constructor. Any failure is wrapped
                    // with a hint about registering a creator or adapter.
                    return UnsafeAllocator.INSTANCE.newInstance(instanceType);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + instanceType
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                            e);
                }
            }
        }
    }

    @Override
    public List getTabs() {
        return DivTabsBinder.a((ArrayList) this.target);
    }

    @Override
    public void setResult(ValueProvider provider) {
        ((NativeComponent) this.target).available.set((NativeComponent) provider.get());
    }

    @Override
    public RowList buildRows(int i, TrackGroupInfo trackGroupInfo, int[] iArr) {
        TrackParameters trackParameters = (TrackParameters) this.target;
        ArrayBuilder builder = ImmutableList2.builder();
        // One row is made per track in the group, pairing index i2 with iArr[i2], so iArr needs at
        // least trackGroupInfo.length entries. Example: a group of length 3 gives rows for tracks
        // 0, 1 and 2.
        for (int i2 = 0; i2 < trackGroupInfo.length; i2++) {
            builder.add(new TrackRow(i, trackGroupInfo, i2, trackParameters, iArr[i2]));
        }
        return builder.build();
    }

    @Override
    public Object callTask(Task task) {
        // The incoming task is ignored. Type 16 returns the task produced by the captured
        // callable, while every other type runs the captured Runnable and returns a task already
        // completed with null.
        switch (this.type) {
            default:
                ((Runnable) this.target).run();
                return ThreadPools.completed(null);
            case 16:
                return (Task) ((TaskCallable) this.target).call();
        }
    }

    public SendResponse postLogEvents(CueList request) throws IOException {
        CctBackend backend = (CctBackend) this.target;
        URL url = (URL) request.url;
        if (Log.isLoggable(TransportLog.tag("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
        }
        // Sends the log batch as gzip-compressed JSON in a POST. Connect timeout is 30 seconds,
        // read timeout comes from the backend, and redirects are not followed automatically, so
        // they surface as response codes.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.apiKey;
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Resources close in reverse order, so the GZIPOutputStream closes first and writes its
        // trailer before the connection stream closes. The body is therefore complete before
        // getResponseCode is called.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            JsonEncoder encoder = backend.encoder;
            LogBatch body = (LogBatch) request.body;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            EncoderSettings settings = (EncoderSettings) encoder.config;
            JsonValueWriter valueWriter = new JsonValueWriter(writer, settings.objectEncoders, settings.valueEncoders, settings.fallbackEncoder, settings.ignoreNullValues);
            valueWriter.add(body);
            valueWriter.finish();
            // Flushing the JSON writer pushes the buffered text into the gzip stream before it
            // closes.
            valueWriter.jsonWriter.flush();
        } catch (ConnectException | UnknownHostException e) {
            TransportLog.tag("CctTransportBackend");
            return new SendResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            TransportLog.tag("CctTransportBackend");
            return new SendResponse(400, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        if (Log.isLoggable(TransportLog.tag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", responseCode);
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s",
                connection.getHeaderField("Content-Encoding"));
        // For 301, 302 and 307 the Location header is returned as the next URL. A missing header
        // makes new URL throw MalformedURLException, an IOException this method declares.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = connection.getHeaderField("Location");
            return new SendResponse(responseCode, new URL(location), 0L);
        }
        // Any other non-200 code is returned with no redirect and a wait of 0.
        if (responseCode != 200) {
            return new SendResponse(responseCode, null, 0L);
        }
        // A 200 body is gunzipped only when Content-Encoding is gzip. The parsed
        // nextRequestWaitMillis becomes the wait in the response.
        try (InputStream inputStream = connection.getInputStream();
             InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream) : inputStream) {
            long waitMillis = LogResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
            return new SendResponse(responseCode, null, waitMillis);
        }
    }

    @Override
    public void invoke(Object obj) {
        int i = this.type;
        Object captured = this.target;
        // Type 4 reports state 1 for the captured state and type 18 records the captured error as
        // the last error. Any type without its own case reports the captured attributes.
        switch (i) {
            case 4:
                ((PairSink) obj).onStateChanged((ModelState) captured, 1);
                break;
            default:
                ((PairSink) obj).onAttributesChanged((StateAttributes) captured);
                break;
            case 18:
                ((PlaybackMetricsCollector) obj).lastError = (PlaybackException) captured;
                break;
            case 19:
                // Load statistics accumulate rather than overwrite. Example: two loads of 100 ms
                // and 2000 bytes each leave totals of 200 ms and 4000 bytes.
                LoadStats loadStats = (LoadStats) captured;
                PlaybackMetricsCollector collector = (PlaybackMetricsCollector) obj;
                collector.totalElapsedMs += loadStats.elapsedMs;
                collector.totalBytes += loadStats.bytesLoaded;
                break;
            case 20:
                MediaLoadDetails mediaLoadDetails = (MediaLoadDetails) captured;
                PlaybackMetricsCollector collector2 = (PlaybackMetricsCollector) obj;
                collector2.lastErrorDataType = mediaLoadDetails.dataType;
                break;
        }
    }

    @Override
    public Object transform(ResponseSource responseSource) {
        switch (this.type) {
            default: {
                // Every type but 15 builds a UsageRecorder from the context, the app's persistence
                // key, all registered BaseImageTransformer instances, a provider of
                // UsageInfoSource and the executor stored under the captured qualifier.
                QualifiedType qualifiedExecutor = (QualifiedType) this.target;
                Context context = (Context) responseSource.get(Context.class);
                return new UsageRecorder(context, ((AppInstance) responseSource.get(AppInstance.class)).persistenceKey(), responseSource.all(BaseImageTransformer.class), responseSource.provider(UsageInfoSource.class), (Executor) responseSource.qualified(qualifiedExecutor));
            }
            case 15: {
                CrashlyticsRegistrar crashlyticsRegistrar = (CrashlyticsRegistrar) this.target;
                int i = CrashlyticsRegistrar.d;
                System.currentTimeMillis();
                AppInstance appInstance = (AppInstance) responseSource.get(AppInstance.class);
                InstallationsApi installationsApi = (InstallationsApi) responseSource.get(InstallationsApi.class);
                DeferredValue nativeDeferred = responseSource.deferred(NativeComponent.class);
                DeferredValue analyticsDeferred = responseSource.deferred(AnalyticsConnection.class);
                DeferredValue configDeferred = responseSource.deferred(ConfigInterop.class);
                // Three executor services are taken under the registrar's qualifiers. The first
                // two form the worker pair used by the core, and the third receives settings-load
                // failures.
                ExecutorService executorService = (ExecutorService) responseSource.qualified(crashlyticsRegistrar.a);
                ExecutorService executorService2 = (ExecutorService) responseSource.qualified(crashlyticsRegistrar.b);
                ExecutorService executorService3 = (ExecutorService) responseSource.qualified(crashlyticsRegistrar.c);
                // The app instance is checked as active before its context and options are read,
                // here and again before the application id.
                appInstance.ensureActive();
                Context context2 = appInstance.context;
                String packageName = context2.getPackageName();
                // One collection switch is shared by the install id source, session tracker, core
                // and settings manager, so all of them follow the same data-collection state.
                WorkerExecutors workers = new WorkerExecutors(executorService, executorService2);
                AdsSdkConfig adsSdkConfig = new AdsSdkConfig(context2);
                CollectionSwitch collectionSwitch = new CollectionSwitch(appInstance);
                InstallIdSource installIdSource = new InstallIdSource(context2, packageName, installationsApi, collectionSwitch);
                NativeComponent nativeComponent = new NativeComponent(nativeDeferred);
                AnalyticsProxy analyticsProxy = new AnalyticsProxy(analyticsDeferred);
                SessionTracker sessionTracker = new SessionTracker(collectionSwitch, adsSdkConfig);
                SubscriberRegistry registry = SubscriberRegistry.INSTANCE;
                SubscriberName subscriberName = SubscriberName.CRASHLYTICS;
                SubscriberRegistry registry2 = SubscriberRegistry.INSTANCE;
                // The session tracker is registered as the Crashlytics subscriber only when none
                // is set yet, and the ready lock is released only on that first registration. An
                // existing subscriber is left in place.
                SubscriberDependency dependency = SubscriberRegistry.dependencyFor(subscriberName);
                if (dependency.subscriber != null) {
                    subscriberName.toString();
                } else {
                    dependency.subscriber = sessionTracker;
                    subscriberName.toString();
                    dependency.readyLock.release(null);
                }
                ConfigProxy configProxy = new ConfigProxy(10, configDeferred);
                AnalyticsBridge breadcrumbBridge = new AnalyticsBridge(analyticsProxy);
                AnalyticsBridge eventBridge = new AnalyticsBridge(analyticsProxy);
                CrashReporterCore core = new CrashReporterCore(appInstance, installIdSource, nativeComponent, collectionSwitch, breadcrumbBridge, eventBridge, adsSdkConfig, sessionTracker, configProxy, workers);
                WorkerExecutors coreWorkers = core.workers;
                appInstance.ensureActive();
                String appId = appInstance.options.applicationId;
                // The mapping file id is searched under its current key and then under the older
                // build_id key. A result of 0 means not found, and the string stays null when
                // neither key exists.
                int mappingId = HashUtil.resourceId(context2, "com.google.firebase.crashlytics.mapping_file_id", "string");
                if (mappingId == 0) {
                    mappingId = HashUtil.resourceId(context2, "com.crashlytics.android.build_id", "string");
                }
                String string = mappingId != 0 ? context2.getResources().getString(mappingId) : null;
                ArrayList arrayList = new ArrayList();
                int libsId = HashUtil.resourceId(context2, "com.google.firebase.crashlytics.build_ids_lib", "array");
                int archsId = HashUtil.resourceId(context2, "com.google.firebase.crashlytics.build_ids_arch", "array");
                int buildIdsId = HashUtil.resourceId(context2, "com.google.firebase.crashlytics.build_ids_build_id", "array");
                // Build ids come from three parallel string arrays and are used only when all
                // three resources exist and have equal lengths. Example: lengths 2, 2, 2 give two
                // BuildIdInfo entries, while 2, 1, 2 give none.
                if (libsId == 0 || archsId == 0 || buildIdsId == 0) {
                    String.format("Could not find resources: %d %d %d", Integer.valueOf(libsId), Integer.valueOf(archsId),
                            Integer.valueOf(buildIdsId));
                } else {
                    String[] stringArray = context2.getResources().getStringArray(libsId);
                    String[] stringArray2 = context2.getResources().getStringArray(archsId);
                    String[] stringArray3 = context2.getResources().getStringArray(buildIdsId);
                    if (stringArray.length == stringArray3.length && stringArray2.length == stringArray3.length) {
                        for (int i3 = 0; i3 < stringArray3.length; i3++) {
                            String str3 = stringArray[i3];
                            String str4 = stringArray2[i3];
                            String str5 = stringArray3[i3];
                            arrayList.add(new BuildIdInfo(str3, str4, str5));
                        }
                    } else {
                        String.format("Lengths did not match: %d %d %d", Integer.valueOf(stringArray.length), Integer.valueOf(stringArray2.length), Integer.valueOf(stringArray3.length));
                    }
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String str6 = ((BuildIdInfo) it.next()).libraryName;
                }
                MultiTypeHolder multiTypeHolder = new MultiTypeHolder(12, context2, false);
                CrashlyticsHandle handle = null;
                AppData appData;
                try {
                    // If the package cannot be found while building app data, transform returns a
                    // null handle and Crashlytics is not started.
                    appData = AppData.create(context2, installIdSource, appId, string, arrayList, multiTypeHolder);
                } catch (PackageManager.NameNotFoundException e) {
                    System.currentTimeMillis();
                    return handle;
                }
                PreferenceSummaryUpdater bu = new PreferenceSummaryUpdater(1);
                String str7 = appData.buildVersion;
                String str8 = appData.displayVersion;
                String installerName = installIdSource.installerPackageName();
                PreferenceSummaryUpdater bu2 = new PreferenceSummaryUpdater(9);
                ApiResponse fh = new ApiResponse(9, bu2);
                DelegatingCallback gv = new DelegatingCallback(adsSdkConfig);
                Locale locale = Locale.US;
                // The settings endpoint URL embeds the application id.
                String settingsUrl = TextJoin.concat("https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/", appId,
                        "/settings");
                SettingsEndpoint endpoint = new SettingsEndpoint(settingsUrl, bu);
                String pattern = InstallIdSource.ILLEGAL_CHARS;
                // Manufacturer and model are stripped of the characters in ILLEGAL_CHARS and
                // joined as manufacturer/model.
                String strReplaceAll = Build.MANUFACTURER.replaceAll(pattern, "");
                String strReplaceAll2 = Build.MODEL.replaceAll(pattern, "");
                StringBuilder sb = new StringBuilder(String.valueOf(strReplaceAll2).length() + strReplaceAll.length() + 1);
                sb.append(strReplaceAll);
                sb.append("/");
                sb.append(strReplaceAll2);
                String string2 = sb.toString();
                String strReplaceAll3 = Build.VERSION.INCREMENTAL.replaceAll(pattern, "");
                String strReplaceAll4 = Build.VERSION.RELEASE.replaceAll(pattern, "");
                int mappingId2 = HashUtil.resourceId(context2, "com.google.firebase.crashlytics.mapping_file_id", "string");
                if (mappingId2 == 0) {
                    mappingId2 = HashUtil.resourceId(context2, "com.crashlytics.android.build_id", "string");
                }
                // The instance id is a hash of the sorted, normalized identifiers.
                String[] ids = {mappingId2 != 0 ? context2.getResources().getString(mappingId2) : null, appId, str8, str7};
                // Example of the steps below: non-null ids B-2 and a1 become b2 and a1, sort to a1
                // then b2, and are joined into a1b2 before hashing. If every id is null, the
                // joined text is empty and the instance id is null.
                ArrayList<String> normalizedIds = new ArrayList<>();
                for (int i5 = 0; i5 < 4; i5++) {
                    String id = ids[i5];
                    if (id != null) {
                        normalizedIds.add(id.replace("-", "").toLowerCase(Locale.US));
                    }
                }
                Collections.sort(normalizedIds);
                StringBuilder idBuilder = new StringBuilder();
                int idCount = normalizedIds.size();
                int i6 = 0;
                while (i6 < idCount) {
                    String id = normalizedIds.get(i6);
                    i6++;
                    idBuilder.append(id);
                }
                String joinedIds = idBuilder.toString();
                String instanceId = joinedIds.length() > 0 ? HashUtil.hash(joinedIds) : null;
                // The delivery source is derived from 4 when an installer package name is known,
                // and from 1 otherwise.
                int source = CommonUtils2.deliverySource(installerName != null ? 4 : 1);
                SettingsQuery query = new SettingsQuery(appId, string2, strReplaceAll3, strReplaceAll4, installIdSource, instanceId, str8, str7, source);
                // The manager is wired by hand. Default settings go into its reference before any
                // cached settings are read, so a reader always finds some settings.
                SettingsManager settingsManager = new SettingsManager(0);
                AtomicReference atomicReference = new AtomicReference();
                settingsManager.settings = atomicReference;
                SignalsCallback jk1 = new SignalsCallback();
                settingsManager.settingsTask = new AtomicReference(jk1);
                settingsManager.context = context2;
                settingsManager.query = query;
                settingsManager.timeSource = bu2;
                settingsManager.jsonParser = fh;
                settingsManager.cache = gv;
                settingsManager.endpoint = endpoint;
                settingsManager.collectionSwitch = collectionSwitch;
                atomicReference.set(DefaultSettings.create(bu2));
                AtomicReference taskReference = (AtomicReference) settingsManager.settingsTask;
                AtomicReference settingsReference = (AtomicReference) settingsManager.settings;
                CachedSettings cachedSettings;
                TaskImpl settingsLoad;
                // Cached settings from load mode 1 are used, and the load is treated as complete
                // at once, only when the stored instance identifier equals the current one. An
                // absent stored id reads as the empty string, which never equals the null or
                // hashed instance id.
                if (((Context) settingsManager.context).getSharedPreferences("com.google.firebase.crashlytics", 0).getString("existing_instance_identifier", "").equals(((SettingsQuery) settingsManager.query).instanceId)
                        && (cachedSettings = settingsManager.loadCached(1)) != null) {
                    settingsReference.set(cachedSettings);
                    ((SignalsCallback) taskReference.get()).deliver(cachedSettings);
                    settingsLoad = ThreadPools.completed(null);
                } else {
                    // Otherwise, settings from load mode 3 are delivered for the meantime when
                    // present, and the load continues on the common worker once both
                    // data-collection signal tasks succeed.
                    CachedSettings fallbackSettings = settingsManager.loadCached(3);
                    if (fallbackSettings != null) {
                        settingsReference.set(fallbackSettings);
                        ((SignalsCallback) taskReference.get()).deliver(fallbackSettings);
                    }
                    CollectionSwitch managerSwitch = (CollectionSwitch) settingsManager.collectionSwitch;
                    TaskImpl enabledTask = ((SignalsCallback) managerSwitch.explicitSignal).task;
                    TaskImpl automaticTask;
                    // The automatic signal is read under the switch's lock, while the explicit
                    // signal is read without it.
                    synchronized (managerSwitch.lock) {
                        automaticTask = ((SignalsCallback) managerSwitch.automaticSignal).task;
                    }
                    settingsLoad = TaskCombiner.whenAll(enabledTask, automaticTask).continueOnSuccess((WorkQueue) workers.common, new DataSourceContextHolder(settingsManager, workers, 24));
                }
                // A failed settings load is handed to the third executor with a FailureLogger.
                settingsLoad.onFailure(executorService3, new FailureLogger(3));
                AdsSdkConfig fileStore = core.fileStore;
                Context context3 = core.context;
                // Requiring a build id defaults to true. A bool resource named RequireBuildId is
                // checked first, then a string resource of that name parsed as a boolean; only ids
                // above 0 count as found.
                boolean z = true;
                if (context3 != null) {
                    Resources resources = context3.getResources();
                    if (resources != null) {
                        int boolId = HashUtil.resourceId(context3, "com.crashlytics.RequireBuildId", "bool");
                        if (boolId > 0) {
                            z = resources.getBoolean(boolId);
                        } else {
                            int stringId = HashUtil.resourceId(context3, "com.crashlytics.RequireBuildId", "string");
                            if (stringId > 0) {
                                z = Boolean.parseBoolean(context3.getString(stringId));
                            }
                        }
                    }
                }
                String buildId = appData.buildId;
                // This check runs outside the try below, so a missing build id while one is
                // required makes transform throw IllegalStateException.
                if (z && TextUtils.isEmpty(buildId)) {
                    throw new IllegalStateException("The Crashlytics build ID is missing. This occurs when the Crashlytics Gradle plugin is missing from your app's build configuration. Please review the Firebase Crashlytics onboarding instructions at https://firebase.google.com/docs/crashlytics/get-started?platform=android#add-plugin");
                }
                String sessionId = new SessionIdGen().value;
                boolean initInBackground = false;
                try {
                    // Both markers are files in the core's file store; their names are passed
                    // here.
                    core.crashMarker = new DataSourceContextHolder(9, "crash_marker", fileStore, false);
                    core.initializationMarker = new DataSourceContextHolder(9, "initialization_marker", fileStore, false);
                    SessionLogs sessionLogs = new SessionLogs(sessionId, fileStore, coreWorkers);
                    MetadataStore metadataStore = new MetadataStore(fileStore);
                    StackTrimmer[] trimmers = {new DepthTrimmer(6)};
                    QueryListener lu = new QueryListener(trimmers);
                    ((DeferredValue) core.configProxy.deferred).whenAvailable(new ConfigListener(26));
                    ReportPipeline pipeline = ReportPipeline.create(core.context, core.installIds, core.fileStore, appData, metadataStore, sessionLogs, lu, settingsManager, core.nativeComponent, core.sessionTracker, core.workers);
                    core.controller = new CrashController(core.context, core.installIds, core.collectionSwitch, core.fileStore, core.crashMarker, appData, sessionLogs, metadataStore, pipeline, core.breadcrumbs, core.analyticsEvents, core.sessionTracker, core.workers);
                    DataSourceContextHolder initializationMarker = core.initializationMarker;
                    AdsSdkConfig markerStore = (AdsSdkConfig) initializationMarker.store;
                    String markerName = (String) initializationMarker.fileName;
                    File filesDir = (File) markerStore.filesDir;
                    // The initialization marker is checked before any initialization step in this
                    // run.
                    boolean markerExists = new File(filesDir, markerName).exists();
                    // The background check for a previous crash gets up to 3 seconds. Any failure
                    // or timeout counts as no previous crash.
                    Future future = ((ExecutorService) ((WorkQueue) coreWorkers.common).executor).submit(new BackgroundTask(1, core));
                    try {
                        Boolean previousCrash = (Boolean) future.get(3L, TimeUnit.SECONDS);
                        core.previousCrash = Boolean.TRUE.equals(previousCrash);
                    } catch (Exception e) {
                        core.previousCrash = false;
                    }
                    CrashController controller = core.controller;
                    // The current default handler is captured first so the new CrashHandler can
                    // hold it, and the CrashHandler then becomes the process-wide default.
                    Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    ((WorkQueue) controller.workers.common).execute(new TaskRunner(controller, sessionId, 7));
                    CrashListener crashListener = new CrashListener(15, controller);
                    NativeComponent controllerNative = controller.nativeComponent;
                    CrashHandler crashHandler = new CrashHandler(crashListener, settingsManager, defaultUncaughtExceptionHandler, controllerNative);
                    Thread.setDefaultUncaughtExceptionHandler(crashHandler);
                    controller.handler = crashHandler;
                    // Finish initialization synchronously only when the last run left its marker and a connection may be available.
                    initInBackground = !markerExists;
                    // A result of 0 from checkCallingOrSelfPermission means granted. Without that
                    // permission, a found marker still leads to synchronous initialization.
                    if (markerExists && context3.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context3.getSystemService("connectivity"))
                                .getActiveNetworkInfo();
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                            initInBackground = true;
                        }
                    }
                    // Synchronous initialization waits at most 3 seconds. An interrupt restores
                    // the thread's interrupt flag instead of being swallowed.
                    if (!initInBackground) {
                        Future<?> syncInit = ((ExecutorService) ((WorkQueue) coreWorkers.common).executor).submit(new CoreInitTask(core, settingsManager, 1));
                        try {
                            syncInit.get(3L, TimeUnit.SECONDS);
                        } catch (InterruptedException e2) {
                            Thread.currentThread().interrupt();
                        } catch (ExecutionException | TimeoutException e2) {
                            // Initialization keeps running on the worker; do not wait any longer.
                        }
                    }
                } catch (Exception e3) {
                    // Any exception during setup leaves the core without a controller, yet a
                    // handle is still returned. If the failure came before the marker check, no
                    // background initialization is queued.
                    core.controller = null;
                }
                if (initInBackground) {
                    ((WorkQueue) coreWorkers.common).execute(new CoreInitTask(core, settingsManager, 0));
                }
                // The handle wraps the core even when initialization is still running or the
                // controller was cleared.
                handle = new CrashlyticsHandle(core);
                System.currentTimeMillis();
                return handle;
            }
        }
    }
}

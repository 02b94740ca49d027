/*
 * Provider that builds a new object on each get call, choosing a switch branch by the integer
 * type. Four Provider2 slots hold its dependencies. Each constructor fills them in its own order,
 * and the matching branch casts each slot back to the concrete module or provider it expects. Slot
 * names say nothing about role, so a constructor and its branch must agree on which slot holds
 * what, or a ClassCastException follows.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory3 implements ServiceProvider {
    /**
     * Selects the get branch: values 0 to 15 have their own case, and any other value, such as 16,
     * builds a PreloadStore.
     */
    public final int type;
    public final Provider2 firstProvider;
    public final Provider2 secondProvider;
    public final Provider2 thirdProvider;
    public final Provider2 fourthProvider;

    /**
     * Generic form: the parameter order puts the third slot first, so callers pass third, first,
     * second, fourth, then type.
     */
    public ServiceFactory3(Provider2 third, Provider2 first, Provider2 second, Provider2 fourth, int type) {
        this.type = type;
        this.thirdProvider = third;
        this.firstProvider = first;
        this.secondProvider = second;
        this.fourthProvider = fourth;
    }

    /**
     * Fixes type 7. Case 7 reads slot one as a loader builder, slot two as a RouterModule, slot
     * three as an async loader and slot four as a HandlerModule.
     */
    public ServiceFactory3(DelegatedProvider builderProvider, RouterModule routerModule, DelegatedProvider loaderProvider, HandlerModule handlerModule) {
        this.type = 7;
        this.firstProvider = builderProvider;
        this.secondProvider = routerModule;
        this.thirdProvider = loaderProvider;
        this.fourthProvider = handlerModule;
    }

    /**
     * Fixes type 11; the logger goes in the first slot and the context module in the second, which
     * is how case 11 reads them.
     */
    public ServiceFactory3(ContextModule contextModule, DelegatedProvider executorProvider, Provider2 monitorProvider, DelegatedProvider loggerProvider) {
        this.type = 11;
        this.secondProvider = contextModule;
        this.thirdProvider = executorProvider;
        this.fourthProvider = monitorProvider;
        this.firstProvider = loggerProvider;
    }

    /**
     * Fixes type 15, pairing with case 15: the store goes in slot three, the logger factory in
     * two, the context module in four and the time keeper in one.
     */
    public ServiceFactory3(DelegatedProvider storeProvider, SupplierFactory loggerFactory, ContextModule contextModule, DelegatedProvider timeKeeperProvider) {
        this.type = 15;
        this.thirdProvider = storeProvider;
        this.secondProvider = loggerFactory;
        this.fourthProvider = contextModule;
        this.firstProvider = timeKeeperProvider;
    }

    /**
     * Type 16 has no case, so get falls to the default branch, which reads these slots to build a
     * PreloadStore.
     */
    public ServiceFactory3(ContextModule contextModule, VersionInfoModule versionInfoModule, DelegatedProvider serviceProvider, DelegatedProvider timeKeeperProvider) {
        this.type = 16;
        this.secondProvider = contextModule;
        this.fourthProvider = versionInfoModule;
        this.thirdProvider = serviceProvider;
        this.firstProvider = timeKeeperProvider;
    }

    /**
     * Used by case 14. Slot three must be a ContextModule, and the executor is the shared
     * Executors2 instance rather than a slot.
     */
    public AdClient createClient() {
        Context context = ((ContextModule)this.thirdProvider).getContext();
        BackgroundExecutor executor = Executors2.shared;
        MapEquality.checkNotNull(executor);
        // The first slot must be a SetProvider, and its set goes to AdClient as returned.
        Set set = (Set)((SetProvider)this.firstProvider).get();
        ClientSettings settings = (ClientSettings)this.secondProvider.get();
        RequestLogger logger = (RequestLogger)this.fourthProvider.get();
        return new AdClient(context, executor, set, settings, logger);
    }

    /**
     * Used by case 0. Every slot must be a DelegatedProvider, and each call yields a new
     * ScheduledTaskRunner.
     */
    public ScheduledTaskRunner createScheduledService() {
        ScheduledExecutorService scheduledService = (ScheduledExecutorService)((DelegatedProvider)this.thirdProvider).get();
        TimeSource timeSource = (TimeSource)((DelegatedProvider)this.firstProvider).get();
        SignalCache signalCache = (SignalCache)((DelegatedProvider)this.secondProvider).get();
        TaskTracker taskTracker = (TaskTracker)((DelegatedProvider)this.fourthProvider).get();
        return new ScheduledTaskRunner(scheduledService, timeSource, signalCache, taskTracker);
    }

    /**
     * Used by case 12. It works like the adapter cases, except that slot two's provider supplies a
     * response factory, slot four supplies the response parser directly, and the last argument is
     * 0.
     */
    public AdapterAdFactory createSignalCollector() {
        AdapterConfig adapterConfig = (AdapterConfig)((DelegatedProvider)this.thirdProvider).get();
        AdTaskExecutor taskExecutor = (AdTaskExecutor)this.firstProvider.get();
        ResponseFactory responseFactory = (ResponseFactory)this.secondProvider.get();
        ResponseParser responseParser = (ResponseParser)((ServiceProvider)this.fourthProvider).get();
        return new AdapterAdFactory(adapterConfig, taskExecutor, responseFactory, responseParser, 0);
    }

    @Override  // unnamed.ServiceProvider
    public final Object get() {
        // No branch caches its result: each get constructs a fresh object, although the providers
        // it calls may return shared instances.
        switch(this.type) {
            case 0: {
                return this.createScheduledService();
            }
            // Cases 1, 2, 5 and 10 share this shape. Slot two is an AdapterModule whose context
            // and config build the parser, and slot four is an AdapterLookupModule.
            case 1: {
                AdapterConfig adapterConfig = (AdapterConfig)((DelegatedProvider)this.thirdProvider).get();
                AdTaskExecutor taskExecutor = (AdTaskExecutor)this.firstProvider.get();
                AdapterModule adapterModule = (AdapterModule)this.secondProvider;
                Context context = (Context)adapterModule.contextProvider.get();
                SlotConfig config = (SlotConfig)adapterModule.module.config;
                // Mode 0 here; case 5 uses mode 1 with a UnitConfig, case 10 uses mode 2 with a
                // PlacementConfig, and case 2 uses a ViewParser instead.
                ConfiguredParser parser = new ConfiguredParser(context, config, 0);
                AdapterLookup adapterLookup = ((AdapterLookupModule)this.fourthProvider).create();
                return new AdapterAdFactory(adapterConfig, taskExecutor, adapterLookup, parser, 0);
            }
            case 2: {
                AdapterConfig adapterConfig = (AdapterConfig)((DelegatedProvider)this.thirdProvider).get();
                AdTaskExecutor taskExecutor = (AdTaskExecutor)this.firstProvider.get();
                AdapterModule adapterModule = (AdapterModule)this.secondProvider;
                Context context = (Context)adapterModule.contextProvider.get();
                ViewConfig config = (ViewConfig)adapterModule.module.config;
                ViewParser parser = new ViewParser(context, config);
                AdapterLookup adapterLookup = ((AdapterLookupModule)this.fourthProvider).create();
                return new AdapterAdFactory(adapterConfig, taskExecutor, adapterLookup, parser, 0);
            }
            case 3: {
                CrashContext crashContext = ((CrashContextModule)this.thirdProvider).create();
                ReportChannel channel = (ReportChannel)((ReportingModule)this.firstProvider).module.service;
                // The channel goes through MapEquality.checkNotNull before construction. So do the
                // router and handler in case 7 and the shared executor in cases 4 and 14.
                MapEquality.checkNotNull(channel);
                ReportConfig reportConfig = (ReportConfig)((ReportingModule)this.secondProvider).module.handler;
                Executor executor = (Executor)this.fourthProvider.get();
                return new CrashReporter(crashContext, channel, reportConfig, executor);
            }
            case 4: {
                // Slot one is a RequestModule that creates the pending request, while slot four's
                // RequestModule only supplies its module identifier string.
                RequestClient requestClient = (RequestClient)((DelegatedProvider)this.thirdProvider).get();
                PendingRequest pendingRequest = ((RequestModule)this.firstProvider).createRequest();
                ScheduledExecutorService scheduledService = (ScheduledExecutorService)this.secondProvider.get();
                // The executor comes from Executors2.shared rather than from a slot.
                BackgroundExecutor executor = Executors2.shared;
                MapEquality.checkNotNull(executor);
                String identifier = (String)((RequestModule)this.fourthProvider).module.identifier;
                return new RequestScheduler(requestClient, pendingRequest, scheduledService, executor, identifier);
            }
            case 5: {
                AdapterConfig adapterConfig = (AdapterConfig)((DelegatedProvider)this.thirdProvider).get();
                AdTaskExecutor taskExecutor = (AdTaskExecutor)this.firstProvider.get();
                AdapterModule adapterModule = (AdapterModule)this.secondProvider;
                Context context = (Context)adapterModule.contextProvider.get();
                UnitConfig config = (UnitConfig)adapterModule.module.config;
                ConfiguredParser parser = new ConfiguredParser(context, config, 1);
                AdapterLookup adapterLookup = ((AdapterLookupModule)this.fourthProvider).create();
                return new AdapterAdFactory(adapterConfig, taskExecutor, adapterLookup, parser, 0);
            }
            case 6: {
                AdStore adStore = (AdStore)((DelegatedProvider)this.thirdProvider).get();
                Executor executor = (Executor)this.firstProvider.get();
                Context context = (Context)this.secondProvider.get();
                TimeKeeper timeKeeper = (TimeKeeper)this.fourthProvider.get();
                // The AdStore and context are wrapped in a StoreLoader, which is handed to an
                // AsyncLoader together with the executor and time keeper.
                return new AsyncLoader(executor, new StoreLoader(context, adStore), timeKeeper);
            }
            case 7: {
                AdLoaderBuilder loaderBuilder = (AdLoaderBuilder)this.firstProvider.get();
                MessageRouter router = (MessageRouter)((RouterModule)this.secondProvider).module.handler;
                MapEquality.checkNotNull(router);
                AsyncLoader loader = (AsyncLoader)((DelegatedProvider)this.thirdProvider).get();
                ResponseHandler handler = (ResponseHandler)((HandlerModule)this.fourthProvider).delegate.get();
                MapEquality.checkNotNull(handler);
                return new AdLoadCoordinator(loaderBuilder, router, loader, handler);
            }
            case 8: {
                // Signal cases 8 and 9 use the same slot kinds in rotated positions: a
                // SwitchProvider yields the response and a SignalConfigProvider yields the config.
                Context context = ((ContextModule)this.thirdProvider).getContext();
                SignalResponse response = ((SwitchProvider)this.firstProvider).getResponse();
                SignalRequest request = ((SignalModule)this.secondProvider).create();
                SignalConfig signalConfig = (SignalConfig)((SignalConfigProvider)this.fourthProvider).get();
                return new SignalAggregator(context, response, request, signalConfig);
            }
            case 9: {
                String identifier = (String)((RequestModule)this.thirdProvider).module.identifier;
                SignalConfig signalConfig = (SignalConfig)((SignalConfigProvider)this.firstProvider).get();
                SignalResponse response = ((SwitchProvider)this.secondProvider).getResponse();
                RequestLogger logger = (RequestLogger)this.fourthProvider.get();
                return new SignalReporter(identifier, signalConfig, response, logger);
            }
            case 10: {
                AdapterConfig adapterConfig = (AdapterConfig)((DelegatedProvider)this.thirdProvider).get();
                AdTaskExecutor taskExecutor = (AdTaskExecutor)this.firstProvider.get();
                AdapterModule adapterModule = (AdapterModule)this.secondProvider;
                Context context = (Context)adapterModule.contextProvider.get();
                PlacementConfig config = (PlacementConfig)adapterModule.module.config;
                ConfiguredParser parser = new ConfiguredParser(context, config, 2);
                AdapterLookup adapterLookup = ((AdapterLookupModule)this.fourthProvider).create();
                return new AdapterAdFactory(adapterConfig, taskExecutor, adapterLookup, parser, 0);
            }
            case 11: {
                Context context = ((ContextModule)this.secondProvider).getContext();
                ExecutorProvider executorProvider = (ExecutorProvider)((DelegatedProvider)this.thirdProvider).get();
                ConnectionMonitor monitor = (ConnectionMonitor)this.fourthProvider.get();
                RequestLogger logger = (RequestLogger)((DelegatedProvider)this.firstProvider).get();
                return new ExecutionService(context, executorProvider, monitor, logger);
            }
            case 12: {
                return this.createSignalCollector();
            }
            case 13: {
                AdapterConfig adapterConfig = (AdapterConfig)((DelegatedProvider)this.thirdProvider).get();
                AdTaskExecutor taskExecutor = (AdTaskExecutor)this.firstProvider.get();
                FormatLookup formatLookup = (FormatLookup)((LookupModule)this.secondProvider).module.service;
                UnitConfig config = (UnitConfig)((UnitModule)this.fourthProvider).module.config;
                // Unlike the other adapter cases, the lookup comes from a LookupModule's service,
                // the parser is a CompositeParser built with 12, and the factory's last argument
                // is 1.
                CompositeParser parser = new CompositeParser(12, config);
                return new AdapterAdFactory(adapterConfig, taskExecutor, formatLookup, parser, 1);
            }
            case 14: {
                return this.createClient();
            }
            case 15: {
                PreloadStore store = (PreloadStore)((DelegatedProvider)this.thirdProvider).get();
                RequestLogger logger = (RequestLogger)((SupplierFactory)this.secondProvider).delegate.get();
                // A new EngineLoadHandler wraps the logger supplied by the SupplierFactory's
                // delegate.
                EngineLoadHandler loadHandler = new EngineLoadHandler(21, logger);
                Context context = ((ContextModule)this.fourthProvider).getContext();
                TimeKeeper timeKeeper = (TimeKeeper)((DelegatedProvider)this.firstProvider).get();
                return new PreloadAdManager(store, loadHandler, context, timeKeeper);
            }
            default: {
                // Slots follow the type-16 constructor: context in two, version info in four,
                // scheduled executor in three and time keeper in one.
                Context context = ((ContextModule)this.secondProvider).getContext();
                VersionInfoParcel versionInfo = ((VersionInfoModule)this.fourthProvider).getVersionInfo();
                ScheduledExecutorService scheduledService = (ScheduledExecutorService)((DelegatedProvider)this.thirdProvider).get();
                TimeKeeper timeKeeper = (TimeKeeper)((DelegatedProvider)this.firstProvider).get();
                return new PreloadStore(context, versionInfo, scheduledService, timeKeeper);
            }
        }
    }
}

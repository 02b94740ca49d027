/*
 * Provider that builds a new ad task on each get(): variant 0 returns a ComponentAdTask and
 * variant 1 a LoaderAdTask, from the same kinds of dependencies. The constructor used picks the
 * variant, and its argument order decides which dependency lands in the two shared provider
 * fields, so get() reads those fields with the casts matching that variant.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.concurrent.Executor;

public final class ServiceFactory implements ServiceProvider {
    /**
     * 0 or 1, set only by the constructors; get() uses it to pick which fields hold which
     * dependency and which task to build.
     */
    public final int variant;
    public final DelegatedProvider contextProvider;
    /**
     * Holds the version-info provider for variant 1 and the executor provider for variant 0.
     */
    public final Provider2 executorOrVersionInfoProvider;
    public final AdConfigurationProvider configurationProvider;
    /**
     * Holds the executor provider for variant 1 and the version-info provider for variant 0, the
     * mirror image of executorOrVersionInfoProvider.
     */
    public final Provider2 versionInfoOrExecutorProvider;
    /**
     * Its value field is read directly, not through get(), and is cast to RequestComponent in
     * variant 0 and AdLoaderComponent in variant 1.
     */
    public final OptionalHolder factoryProvider;
    public final DelegatedProvider loaderBuilderProvider;
    public final Provider2 clockProvider;
    public final Provider2 storageProvider;
    public final Provider2 settingsProvider;

    public ServiceFactory(DelegatedProvider context, VersionInfoProvider versionInfo, AdConfigurationProvider configuration, DelegatedProvider executor, OptionalHolder factory, DelegatedProvider loaderBuilder, DelegatedProvider clock, DelegatedProvider storage, DelegatedProvider settings) {
        this.variant = 1;
        this.contextProvider = context;
        this.executorOrVersionInfoProvider = versionInfo;
        this.configurationProvider = configuration;
        this.versionInfoOrExecutorProvider = executor;
        this.factoryProvider = factory;
        this.loaderBuilderProvider = loaderBuilder;
        this.clockProvider = clock;
        this.storageProvider = storage;
        this.settingsProvider = settings;
    }

    /**
     * Differs from the other constructor only in parameter order; this one sets variant 0.
     */
    public ServiceFactory(OptionalHolder factory, DelegatedProvider context, DelegatedProvider executor, DelegatedProvider loaderBuilder, AdConfigurationProvider configuration, VersionInfoProvider versionInfo, DelegatedProvider clock, DelegatedProvider storage, DelegatedProvider settings) {
        this.variant = 0;
        this.factoryProvider = factory;
        this.contextProvider = context;
        this.executorOrVersionInfoProvider = executor;
        this.loaderBuilderProvider = loaderBuilder;
        this.configurationProvider = configuration;
        this.versionInfoOrExecutorProvider = versionInfo;
        this.clockProvider = clock;
        this.storageProvider = storage;
        this.settingsProvider = settings;
    }

    /**
     * Each call reads every provider again and makes a new AdStateHolder, so no two returned tasks
     * get the same AdStateHolder.
     */
    @Override
    public final Object get() {
        switch (this.variant) {
            case 0: {
                RequestComponent component = (RequestComponent) this.factoryProvider.value;
                Context context = (Context) this.contextProvider.get();
                Executor executor = (Executor) this.executorOrVersionInfoProvider.get();
                AdLoaderBuilder adLoaderBuilder = (AdLoaderBuilder) this.loaderBuilderProvider.get();
                AdConfiguration configuration = this.configurationProvider.getConfiguration();
                VersionInfoParcel versionInfo = ((VersionInfoProvider) this.versionInfoOrExecutorProvider).getVersionInfo();
                AdStateHolder state = new AdStateHolder();
                AdClock clock = (AdClock) this.clockProvider.get();
                AdStorage storage = (AdStorage) this.storageProvider.get();
                AdSettings settings = (AdSettings) this.settingsProvider.get();
                return new ComponentAdTask(component, context, executor, adLoaderBuilder, configuration, versionInfo, state, clock, storage, settings);
            }
            // Reached only for variant 1, the sole other value the constructors set; dependencies
            // are read in the order LoaderAdTask takes them.
            default: {
                Context context = (Context) this.contextProvider.get();
                VersionInfoParcel versionInfo = ((VersionInfoProvider) this.executorOrVersionInfoProvider).getVersionInfo();
                AdConfiguration configuration = this.configurationProvider.getConfiguration();
                Executor executor = (Executor) this.versionInfoOrExecutorProvider.get();
                AdLoaderComponent component = (AdLoaderComponent) this.factoryProvider.value;
                AdLoaderBuilder adLoaderBuilder = (AdLoaderBuilder) this.loaderBuilderProvider.get();
                AdStateHolder state = new AdStateHolder();
                AdClock clock = (AdClock) this.clockProvider.get();
                AdStorage storage = (AdStorage) this.storageProvider.get();
                AdSettings settings = (AdSettings) this.settingsProvider.get();
                return new LoaderAdTask(context, versionInfo, configuration, executor, component, adLoaderBuilder, state, clock, storage, settings);
            }
        }
    }
}

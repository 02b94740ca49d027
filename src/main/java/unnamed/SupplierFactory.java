/*
 * Provider whose get builds one of eighteen objects, chosen by caseId. Each is built from the
 * single value that the delegated provider returns on that call. Most cases pair the value with
 * the primary executor, checked for null first, or with the secondary executor, which is not
 * checked. Case 13 uses the value as the thread factory for a one-thread scheduled pool. A new
 * object is built on every call and nothing is cached.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class SupplierFactory implements ServiceProvider {

    public final DelegatedProvider delegate;
    /**
     * caseId selects the branch in get; 0 through 16 have their own branches, and any other value,
     * negative ones included, takes the default branch.
     */
    public final int caseId;

    public SupplierFactory(DelegatedProvider delegate, int caseId) {
        this.caseId = caseId;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        Object delegate;
        switch (caseId) {
            case 0:
                // Each cast must match what the delegate actually yields; a mismatched type throws
                // ClassCastException at this point.
                ConfigProvider configProvider = (ConfigProvider) this.delegate.get();
                AdTaskExecutor executor = Executors2.primary;
                // checkNotNull guards the shared primary executor before it is stored in the
                // returned pair.
                MapEquality.checkNotNull(executor);
                return new ValueExecutorPair(configProvider, executor);
            case 1:
                StorageProvider storageProvider = (StorageProvider) this.delegate.get();
                AdTaskExecutor executor2 = Executors2.primary;
                MapEquality.checkNotNull(executor2);
                return new ValueExecutorPair(storageProvider, executor2);
            case 2:
                StorageProvider storageProvider2 = (StorageProvider) this.delegate.get();
                AdTaskExecutor executor3 = Executors2.primary;
                MapEquality.checkNotNull(executor3);
                return new ValueExecutorPair(storageProvider2, executor3);
            case 3:
                FileProvider fileProvider = (FileProvider) this.delegate.get();
                AdTaskExecutor executor4 = Executors2.primary;
                MapEquality.checkNotNull(executor4);
                return new ValueExecutorPair(fileProvider, executor4);
            case 4:
                NetworkProvider httpSender = (NetworkProvider) this.delegate.get();
                AdTaskExecutor executor5 = Executors2.primary;
                MapEquality.checkNotNull(executor5);
                // Case 4 builds an EventReporterBuilder from the network provider instead of a
                // plain value-executor pair.
                return new EventReporterBuilder(httpSender, executor5);
            case 5:
                ClientProvider networkClient = (ClientProvider) this.delegate.get();
                return new ClientHolder(networkClient);
            case 6:
                LoggerProvider messageLogger = (LoggerProvider) this.delegate.get();
                AdTaskExecutor executor6 = Executors2.primary;
                MapEquality.checkNotNull(executor6);
                return new ValueExecutorPair(messageLogger, executor6);
            case 7:
                SchedulerProvider scheduler = (SchedulerProvider) this.delegate.get();
                // Cases 7, 8 and 12 use the secondary executor and skip the null check applied to
                // the primary one.
                return new ValueExecutorPair(scheduler, Executors2.secondary);
            case 8:
                SchedulerProvider scheduler2 = (SchedulerProvider) this.delegate.get();
                return new ValueExecutorPair(scheduler2, Executors2.secondary);
            case 9:
                Context bindingComponent = (Context) this.delegate.get();
                AdTaskExecutor executor9 = Executors2.primary;
                MapEquality.checkNotNull(executor9);
                // Case 9 passes the context, the checked primary executor and the literal 0 to
                // ContextBinder as given.
                return new ContextBinder(bindingComponent, executor9, 0);
            case 10:
                CacheProvider cacheProvider = (CacheProvider) this.delegate.get();
                AdTaskExecutor executor10 = Executors2.primary;
                MapEquality.checkNotNull(executor10);
                return new ValueExecutorPair(cacheProvider, executor10);
            case 11:
                ServiceHolder underlyingEngine = (ServiceHolder) this.delegate.get();
                return new ServiceWrapper(underlyingEngine);
            case 12:
                AdSignalsProvider signals = (AdSignalsProvider) this.delegate.get();
                return new ValueExecutorPair(signals, Executors2.secondary);
            case 13:
                // The pool is wrapped as an unconfigurable scheduled executor, so callers cannot
                // cast it back to the concrete pool to change its settings.
                ScheduledExecutorService scheduledExecutorService =
                        Executors.unconfigurableScheduledExecutorService(
                                Executors.newScheduledThreadPool(1, (ThreadFactory) this.delegate.get()));
                MapEquality.checkNotNull(scheduledExecutorService);
                return scheduledExecutorService;
            case 14:
                ExecutorProvider threadPool = (ExecutorProvider) this.delegate.get();
                return new ExecutorAdapter(threadPool);
            case 15:
                PreloadAdManager preloadAdManager = (PreloadAdManager) this.delegate.get();
                return new PreloadAdapter(preloadAdManager);
            case 16:
                delegate = this.delegate.get();
                // Case 16 expects the delegate to yield an EventReporterBuilder, the same type
                // case 4 builds, and passes the literal 21 along unchanged.
                return new EngineLoadHandler(21, (EventReporterBuilder) delegate);
            default:
                delegate = this.delegate.get();
                // The default branch expects a NetworkProvider from the delegate.
                return new NetworkWrapper((NetworkProvider) delegate);
        }
    }
}

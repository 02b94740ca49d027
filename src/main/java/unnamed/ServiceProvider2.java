/*
 * Builds one of several signal-producing objects on each get call, chosen by type. Most branches
 * make a task from inputProvider and take a ScheduledExecutorService from executorProvider. They
 * read an integer timeout from a FlagRegistry flag specific to that branch and wrap all three in a
 * TimeoutSignalSource. Type 5 instead returns a SignalFuture picked by a flag and a package check,
 * and any unmatched type, including 13, gathers a signal set into a SignalCollector. The casts in
 * each branch require both providers to have the concrete types that branch expects.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceProvider2 implements ServiceProvider {
    /**
     * Selects the branch in get; it is fixed at construction.
     */
    public final int type;
    /**
     * Supplies the scheduled executor in most branches, but type 5 reads it as a ContextProvider,
     * and an executor-only provider there fails the cast.
     */
    public final Provider2 executorProvider;
    /**
     * Supplies the task's inputs; the concrete type it must have differs per branch, such as
     * SignalTaskFactory, SingleDependencyFactory, PairDependencyFactory or SetProviderFactory.
     */
    public final ServiceProvider inputProvider;

    /**
     * Fixes type to 13, which get handles in its default branch by pairing this executor provider
     * with the set provider.
     */
    public ServiceProvider2(DelegatedProvider executorProvider, SetProviderFactory inputProvider) {
        this.type = 13;
        this.executorProvider = executorProvider;
        this.inputProvider = inputProvider;
    }

    @Override
    public final Object get() {
        int type = this.type;
        ServiceProvider inputProvider = this.inputProvider;
        Provider2 executorProvider = this.executorProvider;
        switch (type) {
            // Types 0, 3 and 10 take a ready-made task from a SignalTaskFactory (primary,
            // secondary and tertiary task) and differ only in which timeout flag they read.
            case 0: {
                SwitchableTask task = ((SignalTaskFactory) inputProvider).primaryTask();
                ScheduledExecutorService executor = (ScheduledExecutorService) executorProvider.get();
                // The flag value is stored as an Integer and widened to long; it is read on every
                // get call rather than cached here.
                long delay = ((Integer) FlagRegistry.INSTANCE.store.read(Flags.primaryTaskTimeout)).intValue();
                return new TimeoutSignalSource(task, delay, executor);
            }
            // Types 1, 4 and 12 build a ContextSignalSource from the dependency's context and the
            // default background executor, passing a different trailing number each time; type 4
            // passes context before executor.
            case 1: {
                SingleDependencyFactory factory = (SingleDependencyFactory) inputProvider;
                ListeningExecutor nativeExecutor = BackgroundExecutors.DEFAULT;
                // Checks the shared default executor for null before it reaches the task.
                Require.notNull(nativeExecutor);
                Context context = ((ContextProvider) factory.dependency).getContext();
                ContextSignalSource task = new ContextSignalSource(nativeExecutor, context, 0);
                ScheduledExecutorService executor = (ScheduledExecutorService) executorProvider.get();
                long delay = ((Integer) FlagRegistry.INSTANCE.store.read(Flags.contextSignalTimeout)).intValue();
                return new TimeoutSignalSource(task, delay, executor);
            }
            case 2: {
                // The requester comes from the kind field of the ProviderFactory's delegate, not
                // from a get call.
                SignalRequester requester = (SignalRequester) ((ProviderFactory) inputProvider).delegate.kind;
                // WrappedSignalSource is also built by type 8, with a different leading number and
                // a RequestState instead of a requester.
                WrappedSignalSource task = new WrappedSignalSource(3, requester);
                ScheduledExecutorService executor = (ScheduledExecutorService) executorProvider.get();
                long delay = ((Integer) FlagRegistry.INSTANCE.store.read(Flags.requesterSignalTimeout)).intValue();
                return new TimeoutSignalSource(task, delay, executor);
            }
            case 3: {
                SwitchableTask task = ((SignalTaskFactory) inputProvider).secondaryTask();
                ScheduledExecutorService executor = (ScheduledExecutorService) executorProvider.get();
                long delay = ((Integer) FlagRegistry.INSTANCE.store.read(Flags.secondaryTaskTimeout)).intValue();
                return new TimeoutSignalSource(task, delay, executor);
            }
            case 4: {
                Context context = ((ContextProvider) ((SingleDependencyFactory) inputProvider).dependency).getContext();
                ListeningExecutor nativeExecutor = BackgroundExecutors.DEFAULT;
                Require.notNull(nativeExecutor);
                ContextSignalSource task = new ContextSignalSource(context, nativeExecutor, 2);
                ScheduledExecutorService executor = (ScheduledExecutorService) executorProvider.get();
                long delay = ((Integer) FlagRegistry.INSTANCE.store.read(Flags.alternateContextSignalTimeout)).intValue();
                return new TimeoutSignalSource(task, delay, executor);
            }
            // Type 5 is the only numbered branch with no timeout wrapper. Its context comes from
            // executorProvider. The task is wrapped in a WrappedSignalFuture only when the
            // verified-context flag is on and PackageUtils.isAvailable passes for that context;
            // otherwise EmptySignalFuture.INSTANCE is returned. The ContextSignalSource is built
            // in every case, even when it is not returned.
            case 5: {
                SingleDependencyFactory factory = (SingleDependencyFactory) inputProvider;
                ListeningExecutor nativeExecutor = BackgroundExecutors.DEFAULT;
                Require.notNull(nativeExecutor);
                Context taskContext = ((ContextProvider) factory.dependency).getContext();
                ContextSignalSource task = new ContextSignalSource(nativeExecutor, taskContext, 3);
                Context context = ((ContextProvider) executorProvider).getContext();
                SignalFuture verifiedTask;
                if (((Boolean) FlagRegistry.INSTANCE.store.read(Flags.verifiedContextSignalEnabled)).booleanValue()) {
                    PackageUtils packageUtils = AppGlobals.INSTANCE.packageUtils;
                    if (PackageUtils.isAvailable(context)) {
                        int i = SignalFuture.classId;
                        verifiedTask = new WrappedSignalFuture(task);
                    } else {
                        int i2 = SignalFuture.classId;
                        verifiedTask = EmptySignalFuture.INSTANCE;
                    }
                } else {
                    int i3 = SignalFuture.classId;
                    verifiedTask = EmptySignalFuture.INSTANCE;
                }
                Require.notNull(verifiedTask);
                return verifiedTask;
            }
            case 6: {
                SingleDependencyFactory factory = (SingleDependencyFactory) inputProvider;
                ListeningExecutor nativeExecutor = BackgroundExecutors.DEFAULT;
                Require.notNull(nativeExecutor);
                // Device info is taken straight from the dependency through getDeviceInfo rather
                // than through a get call.
                DeviceInfoSignalSource task = new DeviceInfoSignalSource(nativeExecutor, ((DeviceInfoProvider) factory.dependency).getDeviceInfo(), 1);
                ScheduledExecutorService executor = (ScheduledExecutorService) executorProvider.get();
                long delay = ((Integer) FlagRegistry.INSTANCE.store.read(Flags.deviceInfoTimeout)).intValue();
                return new TimeoutSignalSource(task, delay, executor);
            }
            case 7: {
                SingleDependencyFactory factory = (SingleDependencyFactory) inputProvider;
                ListeningExecutor nativeExecutor = BackgroundExecutors.DEFAULT;
                Require.notNull(nativeExecutor);
                // Types 7 and 9 both build a ConfigSignalSource, from a RequestConfig here and
                // from a context plus a set in type 9.
                ConfigSignalSource task = new ConfigSignalSource(nativeExecutor, (RequestConfig) factory.dependency.get(), 4);
                ScheduledExecutorService executor = (ScheduledExecutorService) executorProvider.get();
                long delay = ((Integer) FlagRegistry.INSTANCE.store.read(Flags.requestConfigTimeout)).intValue();
                return new TimeoutSignalSource(task, delay, executor);
            }
            case 8: {
                // The RequestState is pulled from the dependency at get time, so each call sees
                // the dependency's current value.
                WrappedSignalSource task = new WrappedSignalSource(4, (RequestState) ((SingleDependencyFactory) inputProvider).dependency.get());
                ScheduledExecutorService executor = (ScheduledExecutorService) executorProvider.get();
                long delay = ((Integer) FlagRegistry.INSTANCE.store.read(Flags.requestStateTimeout)).intValue();
                return new TimeoutSignalSource(task, delay, executor);
            }
            case 9: {
                PairDependencyFactory factory = (PairDependencyFactory) inputProvider;
                ListeningExecutor nativeExecutor = BackgroundExecutors.DEFAULT;
                Require.notNull(nativeExecutor);
                Context context = ((ContextProvider) factory.first).getContext();
                // The second dependency must yield a Set; its contents are passed on unchecked.
                Set set = (Set) factory.second.get();
                ConfigSignalSource task = new ConfigSignalSource(nativeExecutor, context, set);
                ScheduledExecutorService executor = (ScheduledExecutorService) executorProvider.get();
                long delay = ((Integer) FlagRegistry.INSTANCE.store.read(Flags.contextSetTimeout)).intValue();
                return new TimeoutSignalSource(task, delay, executor);
            }
            case 10: {
                SwitchableTask task = ((SignalTaskFactory) inputProvider).tertiaryTask();
                ScheduledExecutorService executor = (ScheduledExecutorService) executorProvider.get();
                long delay = ((Integer) FlagRegistry.INSTANCE.store.read(Flags.tertiaryTaskTimeout)).intValue();
                return new TimeoutSignalSource(task, delay, executor);
            }
            case 11: {
                PairDependencyFactory factory = (PairDependencyFactory) inputProvider;
                // Type 11 reads its two dependencies the reverse way from type 9: the config from
                // first and the context from second.
                SignalConfig config = (SignalConfig) factory.first.get();
                ListeningExecutor nativeExecutor = BackgroundExecutors.DEFAULT;
                Require.notNull(nativeExecutor);
                Context context = ((ContextProvider) factory.second).getContext();
                CompositeSignalSource task = new CompositeSignalSource(config, nativeExecutor, context, 2);
                ScheduledExecutorService executor = (ScheduledExecutorService) executorProvider.get();
                long delay = ((Integer) FlagRegistry.INSTANCE.store.read(Flags.signalConfigTimeout)).intValue();
                return new TimeoutSignalSource(task, delay, executor);
            }
            case 12: {
                SingleDependencyFactory factory = (SingleDependencyFactory) inputProvider;
                ListeningExecutor nativeExecutor = BackgroundExecutors.DEFAULT;
                Require.notNull(nativeExecutor);
                Context context = ((ContextProvider) factory.dependency).getContext();
                ContextSignalSource task = new ContextSignalSource(nativeExecutor, context, 4);
                ScheduledExecutorService executor = (ScheduledExecutorService) executorProvider.get();
                long delay = ((Integer) FlagRegistry.INSTANCE.store.read(Flags.extraContextSignalTimeout)).intValue();
                return new TimeoutSignalSource(task, delay, executor);
            }
            // Any type not matched above, including 13 from the two-argument constructor, reads
            // the signal set from the SetProviderFactory and returns a SignalCollector. That
            // collector gets both the background and the scheduled executor and no flag-based
            // timeout.
            default: {
                ListeningExecutor nativeExecutor = BackgroundExecutors.DEFAULT;
                Require.notNull(nativeExecutor);
                ScheduledExecutorService executor = (ScheduledExecutorService) executorProvider.get();
                Set set = (Set) ((SetProviderFactory) inputProvider).setProvider.get();
                SignalSet task = new SignalSet(set);
                return new SignalCollector(nativeExecutor, executor, task);
            }
        }
    }

    /**
     * Lets the caller pick any branch of get; type is not validated, so a value outside 0 to 12
     * falls into the default branch and needs a SetProviderFactory as input.
     */
    public ServiceProvider2(ServiceProvider inputProvider, Provider2 executorProvider, int type) {
        this.type = type;
        this.inputProvider = inputProvider;
        this.executorProvider = executorProvider;
    }
}

/*
 * Builds, on every create() call, a new object of the kind chosen by the index fixed at
 * construction, mostly signal sources built from a Context fetched afresh each time. Indexes 7 to
 * 10 also pass the shared default executor, and index 3 goes through
 * AdvertisingIdSignalSource.create. Index 1 returns the application's ApplicationInfo as obtained.
 * Any index outside 0 to 10, negatives included, builds a PackageSignalSource.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class ServiceFactory2 implements ServiceProvider {
    public ServiceFactory2(ContextProvider contextProvider, int i) {
        this.index = i;
        this.contextSupplier = contextProvider;
    }

    public final int index;
    public final ContextProvider contextSupplier;

    /**
     * Creates the object selected by {@code index}.
     */
    @Override
    public final Object create() {
        switch (index) {
            case 0:
                return new ContextSignalSource(contextSupplier.getContext());
            case 1: {
                // The info comes straight from the context and must be non-null; it is returned as
                // obtained, not wrapped.
                ApplicationInfo applicationInfo = contextSupplier.getContext().getApplicationInfo();
                NullGuard.checkNotNull(applicationInfo);
                return applicationInfo;
            }
            case 2: {
                Context context = contextSupplier.getContext();
                // Passes the result of getSnapshot on the ads settings, taken when create() is
                // called.
                return new SettingsSignalSource(context, AdsRuntime.INSTANCE.settings.getSnapshot());
            }
            case 3:
                return AdvertisingIdSignalSource.create(contextSupplier.getContext());
            case 4:
                return new NetworkSignalSource(contextSupplier.getContext());
            case 5:
                return new DisplaySignalSource(contextSupplier.getContext());
            case 6:
                return new LocaleSignalSource(contextSupplier.getContext());
            case 7: {
                Context context = contextSupplier.getContext();
                // The default executor must be non-null; cases 8 to 10 check it the same way
                // before building their sources.
                Executor2 executor = Executors2.DEFAULT;
                NullGuard.checkNotNull(executor);
                return new AudioSignalSource(context, executor);
            }
            case 8: {
                Executor2 executor = Executors2.DEFAULT;
                NullGuard.checkNotNull(executor);
                return new BatterySignalSource(contextSupplier.getContext(), executor);
            }
            case 9: {
                Context context = contextSupplier.getContext();
                Executor2 executor = Executors2.DEFAULT;
                NullGuard.checkNotNull(executor);
                return new StorageSignalSource(context, executor, 5);
            }
            case 10: {
                Executor2 executor = Executors2.DEFAULT;
                NullGuard.checkNotNull(executor);
                return new AppSetSignalSource(contextSupplier.getContext(), executor);
            }
            default:
                return new PackageSignalSource(contextSupplier.getContext());
        }
    }
}

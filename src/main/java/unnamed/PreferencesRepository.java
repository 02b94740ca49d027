/*
 * Connects a settings data store to a mapped settings flow and starts loading preferences on a
 * background coroutine scope during construction. The store's data passes through a
 * ValueMapper-based wrapper and then a wrapper bound to this repository, which is exposed as
 * settingsFlow. The cache starts empty.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class PreferencesRepository {
    public final DispatcherContext backgroundDispatcher;
    public final SettingsDataStore dataStore;
    public final AtomicReference cache;
    public final SearchListenerWrapper settingsFlow;

    public PreferencesRepository(DispatcherContext backgroundDispatcher, SettingsDataStore dataStore) {
        Checks.checkNotNull(backgroundDispatcher, "backgroundDispatcher");
        Checks.checkNotNull(dataStore, "dataStore");
        this.backgroundDispatcher = backgroundDispatcher;
        this.dataStore = dataStore;
        this.cache = new AtomicReference();
        SuspendInvoker data = dataStore.getData();
        ValueMapper mapper = new ValueMapper(3, null, 1);
        SearchListenerWrapper sanitized = new SearchListenerWrapper(data, mapper, 9);
        this.settingsFlow = new SearchListenerWrapper(sanitized, this, 14);
        // The load task receives this repository, so every field assignment above must stay before
        // this launch.
        UserAgentHolder.launch(CommonUtils.createCoroutineScope(backgroundDispatcher), null, new PreferencesLoadTask(this, null, 1), 3);
    }
}

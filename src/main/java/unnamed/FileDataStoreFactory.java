/*
 * Builds StorageHolder objects for one file, while a process-wide set of paths guarded by
 * activeFilesLock refuses a second holder for a path already registered. The FilePath comes from
 * lazyStore. migrations, fixed to OperatorFunction.PATH_NAME, turns that path and the file system
 * into the AccessCoordinator passed to each holder.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class FileDataStoreFactory implements HolderProvider {
    public static final LinkedHashSet activeFilePaths = new LinkedHashSet<>();
    public static final AuthClient activeFilesLock = new AuthClient(9);
    public final StorageFileSystem fileSystem;
    public final PairFunction migrations;
    public final LazyValue lazyStore;
    public final DataSerializer serializer;

    public FileDataStoreFactory(StorageFileSystem fileSystem, DataSerializer serializer) {
        OperatorFunction migrations = OperatorFunction.PATH_NAME;
        NullChecks.checkParameterNotNull(fileSystem, "fileSystem");
        this.fileSystem = fileSystem;
        this.migrations = migrations;
        this.serializer = serializer;
        this.lazyStore = LazyUtils.lazyOf(new FactoryCallback(this, 0));
    }

    @Override
    public final StorageHolder getHolder() {
        // The path string is registered before the holder is built, so a second getHolder call for
        // the same path, even on this factory, throws IllegalStateException and builds nothing.
        String filePath = ((FilePath) this.lazyStore.getValue()).value.asString();
        // Only one active store per file is allowed
        synchronized (activeFilesLock) {
            LinkedHashSet linkedHashSet = activeFilePaths;
            if (!linkedHashSet.contains(filePath)) {
                linkedHashSet.add(filePath);
            } else {
                throw new IllegalStateException(("There are multiple DataStores active for the same file: " + filePath + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString());
            }
        }
        return new StorageHolder(this.fileSystem, (FilePath) this.lazyStore.getValue(), (AccessCoordinator) this.migrations.invoke((FilePath) this.lazyStore.getValue(), this.fileSystem), new FactoryCallback(this, 1));
    }
}

package unnamed;

/**
 * Brings its state up to date when DispatchRunnable3 runs it later.
 */
public interface DeferredUpdater {

    void update();
}

package unnamed;

/**
 * Counts the operations that are still pending; DispatchRunnable3 counts one down as it ends.
 */
public class PendingOperationTracker {

    public int pendingCount;
}

package unnamed;

/**
 * A task that was put off and is run later through DispatchRunnable3.
 */
public interface PendingTask {

    void execute();
}

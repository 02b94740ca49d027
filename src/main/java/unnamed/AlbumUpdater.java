package unnamed;

/**
 * The callback of a task submitted through TaskRunner.submitTask: gets the task's result on the
 * main thread once the task has run.
 */
public interface AlbumUpdater {
    void onResult(Object result);
}

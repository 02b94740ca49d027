/*
 * Exposes a task as a Runnable whose run does nothing, while recording an owning thread and using
 * the task's text as its own.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

/**
 * Records which thread owns the wrapped task.
 *
 */
public final class OwnerTaskRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final Task task;

    public OwnerTaskRunnable(Task task) {
        this.task = task;
    }

    /**
     * setExclusiveOwnerThread is protected, so this static helper lets other code in the package
     * set the owner.
     */
    public static void setOwner(OwnerTaskRunnable runnable, Thread thread) {
        runnable.setExclusiveOwnerThread(thread);
    }

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        // Delegates, so this runnable prints as the task it wraps.
        return task.toString();
    }
}

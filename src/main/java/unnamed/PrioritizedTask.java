/*
 * A FutureTask that orders itself for a priority queue. Background tasks sort before the others,
 * and within the same kind the lower index comes first. Each index is drawn from
 * TaskScheduler.indexCounter at creation, so ties in kind resolve in creation order. A failure is
 * logged with the task's label before the future stores it.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PrioritizedTask extends FutureTask implements Comparable {
    public final TaskScheduler scheduler;
    public final long index = TaskScheduler.indexCounter.getAndIncrement();
    public final boolean isBackground;
    public final String label;

    public PrioritizedTask(TaskScheduler taskScheduler, Runnable runnable, boolean isBackground, String label) {
        super(runnable, null);
        this.scheduler = taskScheduler;
        this.label = label;
        this.isBackground = isBackground;
        // Only the exact value Long.MAX_VALUE is logged as overflow, and construction continues.
        if (this.index == Long.MAX_VALUE) {
            DiagnosticLogger logger = ((ServiceHost) taskScheduler.host).logger;
            ServiceHost.ensureInitialized(logger);

            logger.errorLog.log("Tasks index overflow");
        }

    }

    @Override
    public final int compareTo(Object o) {
        PrioritizedTask other = (PrioritizedTask) o;
        boolean isBackground = other.isBackground;
        if (this.isBackground != isBackground) {
            // When this task is background and the other is not, the result is -1, so this task
            // sorts first; in the reverse case it is 1.
            return !this.isBackground ? 1 : -1;
        } else {
            long index = other.index;
            if (this.index < index) {
                return -1;
            } else if (this.index > index) {
                return 1;
            } else {
                DiagnosticLogger logger = ((ServiceHost) this.scheduler.host).logger;
                ServiceHost.ensureInitialized(logger);

                // Equal indexes mean two tasks took one counter value; a warning is logged and the
                // tasks compare as equal.
                logger.warningLog.logWithArg(this.index, "Two tasks share the same index. index");
                return 0;
            }
        }
    }

    @Override
    public final void setException(Throwable throwable) {
        DiagnosticLogger logger = ((ServiceHost) this.scheduler.host).logger;
        ServiceHost.ensureInitialized(logger);
        logger.errorLog.logWithArg(throwable, this.label);


        // The log is written first; FutureTask then stores the exception, so get() throws it
        // wrapped in ExecutionException.
        super.setException(throwable);
    }

    public PrioritizedTask(TaskScheduler taskScheduler, Callable callable, boolean isBackground) {
        super(callable);
        this.scheduler = taskScheduler;
        // Callable tasks have no label argument and get this fixed text in their failure log.
        this.label = "Task exception on worker thread";
        this.isBackground = isBackground;
        if (this.index == Long.MAX_VALUE) {
            DiagnosticLogger logger = ((ServiceHost) taskScheduler.host).logger;
            ServiceHost.ensureInitialized(logger);

            logger.errorLog.log("Tasks index overflow");
        }

    }
}

package unnamed;

/**
 * Reports uncaught exceptions: its task host's executor runs one CrashReportTask per crash, and
 * TaskRunner waits on it under this reporter's lock.
 */
public final class CrashReporter {
    public final CrashContext context;
    public final TaskHost taskHost;

    public CrashReporter(CrashContext context, Object channel, Object reportConfig, Object executor) {
        this.context = context;
        this.taskHost = new TaskHost(executor);
    }

    /**
     * Holds the executor (an ExecutorService) that crash reports run on.
     */
    public static final class TaskHost {
        public final Object executor;

        public TaskHost(Object executor) {
            this.executor = executor;
        }
    }
}

package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.Callable;

/**
 * Reports one uncaught exception to Crashlytics (the public recordException); TaskRunner submits
 * it on the reporter's executor and waits for it before the crashing thread goes on.
 */
public final class CrashReportTask implements Callable {
    public final CrashReporter reporter;
    public final long timeMillis;
    public final Throwable throwable;
    public final Thread thread;
    public final CrashContext context;

    public CrashReportTask(CrashReporter reporter, long timeMillis, Throwable throwable, Thread thread, CrashContext context) {
        this.reporter = reporter;
        this.timeMillis = timeMillis;
        this.throwable = throwable;
        this.thread = thread;
        this.context = context;
    }

    @Override
    public Object call() {
        FirebaseCrashlytics.getInstance().recordException(throwable);
        return null;
    }
}

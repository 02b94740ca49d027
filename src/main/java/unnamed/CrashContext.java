package unnamed;

/**
 * What a crash report carries besides the throwable and thread: handed with them to
 * CrashReportTask when TaskRunner handles an uncaught exception.
 */
public final class CrashContext {
}

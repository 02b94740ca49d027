/*
 * Verbose logging helpers under the "Volley" tag. logVerbose forwards to logWithCaller only when
 * Android reports VERBOSE as loggable for that tag, and that check happens once, when the class
 * loads.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public abstract class DebugLog {

    private static final String TAG = "Volley";

    /**
     * Evaluated once during class initialization, so a log level changed at runtime is not seen by
     * this flag.
     */
    public static final boolean verboseEnabled = Log.isLoggable(TAG, Log.VERBOSE);

    public static final String className = DebugLog.class.getName();

    public static void logVerbose(String format, Object ... args) {
        if (verboseEnabled) {
            logWithCaller(format, args);
        }
    }

    public static void logWithCaller(String format, Object ... args) {

        String.format(Locale.US, format, args);

        StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();

        // Skip frames of this class to reach the calling class and method.
        for (int i = 2; i < trace.length; i++) {
            // Frames whose class name equals className belong to this helper, so they are skipped
            // until a frame from another class is found.
            if (trace[i].getClassName().equals(className)) {
                continue;
            }
            String callerClass = trace[i].getClassName();
            // Strips the package and then any nested-class prefix, so "a.b.Outer$Inner" becomes
            // "Outer$Inner" and then "Inner".
            callerClass = callerClass.substring(callerClass.lastIndexOf('.') + 1);
            callerClass = callerClass.substring(callerClass.lastIndexOf('$') + 1);
            String caller = callerClass + "." + trace[i].getMethodName();
            break;
        }

        Locale locale = Locale.US;
        Thread.currentThread().getId();
    }
}

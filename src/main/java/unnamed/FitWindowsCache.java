package unnamed;

import java.lang.reflect.Method;

/**
 * Caches the lookup of the hidden View.computeFitSystemWindows method, which TaskRunner calls
 * through reflection before API 29; the lookup runs once.
 */
public final class FitWindowsCache {
    public static boolean initialized;
    public static Method computeMethod;
}

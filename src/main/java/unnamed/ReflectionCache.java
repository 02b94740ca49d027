package unnamed;

import java.lang.reflect.Method;

/**
 * A method looked up by reflection once and kept: the tracing method DeferredTask 1 reads before
 * it opens its trace section.
 */
public final class ReflectionCache {
    public static Method traceMethod;
}

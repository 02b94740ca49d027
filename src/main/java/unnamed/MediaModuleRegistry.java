/*
 * Keeps a set of module names and a comma-joined string that starts with media3.common.
 * Registering x twice yields media3.common, x, because a duplicate add to the set returns false.
 * Registration and reading share one lock.
 */
package unnamed;

import java.util.HashSet;

public abstract class MediaModuleRegistry {

    public static final HashSet<String> registeredModules = new HashSet<>();
    public static String modules = "media3.common";

    public static synchronized void registerModule(String module) {
        if (registeredModules.add(module)) {
            modules += ", " + module;
        }
    }

    /**
     * Returns a comma-separated string of the registered module names.
     */
    public static synchronized String getModules() {
        return modules;
    }
}

/*
 * Holds a single null NO_VALUE constant; the set built in the static block is discarded.
 */
package unnamed;

import java.util.HashSet;

public abstract class PlaceholderConstants {
    public static final Object NO_VALUE = null;

    static {
        new HashSet();
    }
}

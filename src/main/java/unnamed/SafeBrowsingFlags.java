/*
 * Holds the boolean flag "gads:safe_browsing:debug", which defaults to false.
 */
package unnamed;

public abstract class SafeBrowsingFlags {
    public static final ImmutableMapBuilder DEBUG_FLAG;

    static {
        DEBUG_FLAG = ImmutableMapBuilder.createFlag("gads:safe_browsing:debug", false);
    }
}

package unnamed;

/**
 * Holds one static constant; its initializer also loads DefaultsHolder.
 */
public abstract class Defaults3 {
    /**
     * Assigned in the static block, so reading it runs that block.
     */
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        // Reading the shared instance forces its class to initialize.
        DefaultsHolder instance = DefaultsHolder.INSTANCE;
    }
}

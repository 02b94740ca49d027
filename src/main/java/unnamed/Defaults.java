package unnamed;

/**
 * VALUE is always 0, and loading this class also initialises SharedInstance.
 */
public abstract class Defaults {
    public static final int VALUE;

    static {
        VALUE = 0;
        // Reading the shared instance makes its class initialise first
        SharedInstance instance = SharedInstance.INSTANCE;
    }
}

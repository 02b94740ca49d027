package unnamed;

public abstract class Constants2 {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        // Reading the field makes sure SharedDefaults is initialised.
        SharedDefaults defaults = SharedDefaults.INSTANCE;
    }
}

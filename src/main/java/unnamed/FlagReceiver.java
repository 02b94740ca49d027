package unnamed;

/**
 * Takes a flag that DispatchRunnable3 sets on it later.
 */
public interface FlagReceiver {

    void applyFlag(boolean flag);
}

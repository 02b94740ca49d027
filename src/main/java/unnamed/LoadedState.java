package unnamed;

/**
 * A loaded state; it is kept once set.
 */
public final class LoadedState extends ViewState {
    public LoadedState(int updateStrategy) {
        super(updateStrategy);
    }
}

package unnamed;

/**
 * A failed state; any new state replaces it.
 */
public final class ErrorState extends ViewState {
    public ErrorState(int updateStrategy) {
        super(updateStrategy);
    }
}

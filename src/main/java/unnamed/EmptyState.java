package unnamed;

/**
 * A state with nothing loaded yet; a new state with a higher update strategy replaces it.
 */
public final class EmptyState extends ViewState {
    public EmptyState(int updateStrategy) {
        super(updateStrategy);
    }
}

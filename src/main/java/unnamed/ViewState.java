package unnamed;

/**
 * A state held in TaskRunner's atomic reference (type 17); a new state replaces an empty one only
 * with a higher update strategy.
 */
public abstract class ViewState {
    public final int updateStrategy;

    public ViewState(int updateStrategy) {
        this.updateStrategy = updateStrategy;
    }
}

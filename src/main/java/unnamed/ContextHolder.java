/*
 * Wraps one AppContext as a ValueUnion, and the reference cannot change after construction.
 */
package unnamed;

public final class ContextHolder extends ValueUnion {
    public final AppContext context;

    public ContextHolder(AppContext context) {
        this.context = context;
    }
}

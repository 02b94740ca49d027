/*
 * ViewHolderBase2 subclass that keeps a single WrappedValue passed at construction.
 */
package unnamed;

public final class WrappedValueHolder extends ViewHolderBase2 {
    public final WrappedValue wrapped;

    public WrappedValueHolder(WrappedValue value) {
        this.wrapped = value;
    }
}

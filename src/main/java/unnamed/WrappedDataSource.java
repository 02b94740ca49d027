/*
 * ViewHolderBase subclass that only passes its message to the superclass constructor.
 */
package unnamed;

public final class WrappedDataSource extends ViewHolderBase {

    public WrappedDataSource(final GeneratedMessageBase msg) {
        super(msg);
    }

}

/*
 * Concrete SourceHolderBase that holds one SourceDelegate, set in the constructor.
 */
package unnamed;

public final class SourceHolder7 extends SourceHolderBase {
    public final SourceDelegate delegate;

    public SourceHolder7(SourceDelegate delegate) {
        this.delegate = delegate;
    }
}

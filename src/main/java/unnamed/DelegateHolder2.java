/*
 * Holds one FilterDelegate, fixed at construction, as a DivFilter subclass.
 */
package unnamed;

public final class DelegateHolder2 extends DivFilter {
    public final FilterDelegate delegate;

    public DelegateHolder2(FilterDelegate delegate) {
        this.delegate = delegate;
    }
}

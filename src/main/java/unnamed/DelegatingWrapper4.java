/*
 * Keeps a FilterOption as delegate inside a DivFilter subclass and adds nothing else.
 */
package unnamed;

public final class DelegatingWrapper4 extends DivFilter {
    public final FilterOption delegate;

    public DelegatingWrapper4(FilterOption filter) {
        this.delegate = filter;
    }
}

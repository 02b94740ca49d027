/*
 * Wraps one PageModel in a BaseHolder, exposing it unchanged through a final field.
 */
package unnamed;

public final class DelegatingHolder extends BaseHolder {
    public final PageModel delegate;

    public DelegatingHolder(PageModel pageModel) {
        this.delegate = pageModel;
    }
}

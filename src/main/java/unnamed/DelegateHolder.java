/*
 * ActionValue subclass that keeps one NumberTemplate as its source.
 */
package unnamed;

public final class DelegateHolder extends ActionValue {
    public final NumberTemplate source;

    public DelegateHolder(NumberTemplate template) {
        this.source = template;
    }
}

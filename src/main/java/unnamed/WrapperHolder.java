/*
 * BaseViewContext subclass that keeps a single FieldPairTemplate passed at construction.
 */
package unnamed;

public final class WrapperHolder extends BaseViewContext {
    public final FieldPairTemplate wrapped;

    public WrapperHolder(FieldPairTemplate template) {
        this.wrapped = template;
    }
}

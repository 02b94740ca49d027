/*
 * HolderBase subclass that only keeps the given ExpressionHolder2 as source.
 */
package unnamed;

public final class SourceHolder3 extends HolderBase {
    public final ExpressionHolder2 source;

    public SourceHolder3(ExpressionHolder2 expression) {
        this.source = expression;
    }

}

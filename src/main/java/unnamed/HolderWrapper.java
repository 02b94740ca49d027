/*
 * Wraps one ExpressionPair2 as a BaseHolder.
 */
package unnamed;

public final class HolderWrapper extends BaseHolder {

    public final ExpressionPair2 holder;

    public HolderWrapper(ExpressionPair2 holder) {
        this.holder = holder;
    }
}

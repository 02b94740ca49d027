/*
 * Active state of a comparison chain. Each compare call computes a sign and maps it to a finished
 * LESS or GREATER chain, or keeps the chain active on a tie so that a later comparison can decide.
 */
package unnamed;

import java.util.Comparator;

public final class ComparisonChainImpl extends OrderingChain {
    /**
     * A negative sign maps to LESS, a positive one to GREATER, and zero keeps the chain active.
     */
    public static OrderingChain fromSign(int sign) {
        if (sign < 0) {
            return OrderingChain.LESS;
        }
        if (sign > 0) {
            return OrderingChain.GREATER;
        }
        return OrderingChain.ACTIVE;
    }

    @Override
    public final int getResult() {
        // An active chain has found no difference yet, so it reports equality.
        return 0;
    }

    @Override
    public final OrderingChain compareInts(int left, int right) {
        return fromSign(Integer.compare(left, right));
    }

    @Override
    public final OrderingChain compareObjects(Object obj, Object obj2, Comparator comparator) {
        return fromSign(comparator.compare(obj, obj2));
    }

    @Override
    public final OrderingChain compareBooleans(boolean left, boolean right) {
        return fromSign(Boolean.compare(left, right));
    }

    @Override
    public final OrderingChain compareBooleansReversed(boolean left, boolean right) {
        // The arguments are swapped so that true orders before false; for example, left true and
        // right false gives LESS.
        return fromSign(Boolean.compare(right, left));
    }
}

/*
 * An OrderingChain whose comparison methods each return this same instance, so once a chain
 * reaches it, the chain's result is the size given at construction.
 */
package unnamed;

import java.util.Comparator;

// Ignores every further comparison and keeps the stored result.
public final class EmptyIntervalSet extends OrderingChain {

    public final int size;

    public EmptyIntervalSet(int size) {
        super();
        this.size = size;
    }

    @Override
    public final OrderingChain compareInts(int left, int right) {
        return this;
    }

    @Override
    public final OrderingChain compareObjects(
            Object left, Object right, Comparator comparator) {
        return this;
    }

    @Override
    public final OrderingChain compareBooleans(boolean left, boolean right) {
        return this;
    }

    @Override
    public final OrderingChain compareBooleansReversed(boolean left, boolean right) {
        return this;
    }

    /**
     * Returns the constructor argument, so new EmptyIntervalSet(-1) makes the whole chain report
     * -1.
     */
    @Override
    public final int getResult() {
        return size;
    }

}

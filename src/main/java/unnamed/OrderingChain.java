package unnamed;

import java.util.Comparator;

/**
 * Per the docs below, once a comparison differs the chain's result is fixed. Later compare calls
 * then leave it unchanged.
 */
public abstract class OrderingChain {
    /**
     * Begin a new {@link OrderingChain} to compare two objects.
     */
    public static final ComparisonChainImpl ACTIVE = new ComparisonChainImpl();

    /**
     * Negative result, indicating that the left parameter is less than the right.
     */
    public static final EmptyIntervalSet LESS = new EmptyIntervalSet(-1);

    /**
     * Positive result, indicating that the left parameter is greater than the right.
     */
    public static final EmptyIntervalSet GREATER = new EmptyIntervalSet(1);

    /**
     * Compares two objects using the given comparator, <i>if</i> the
     * result of this comparison chain has not already been determined.
     */
    public abstract OrderingChain compareObjects(Object a, Object b, Comparator comparator);

    /**
     * Compares two booleans <i>if</i> the result of this
     * comparison chain has not already been determined.
     */
    public abstract OrderingChain compareBooleans(boolean a, boolean b);

    /**
     * Compares two booleans <i>if</i> the result of
     * this comparison chain has not already been determined.
     */
    public abstract OrderingChain compareBooleansReversed(boolean a, boolean b);

    /**
     * Compares the two given {@code int} values, <i>if</i> the result of this comparison chain
     * has not already been determined.
     */
    public abstract OrderingChain compareInts(int a, int b);

    /**
     * Ends this comparison chain and returns its result.
     */
    public abstract int getResult();
}

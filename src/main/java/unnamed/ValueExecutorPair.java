/*
 * Immutable holder that pairs any value with an Executor, with no checks on either.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ValueExecutorPair {
    public final Object value;
    public final Executor executor;

    public ValueExecutorPair(Object value, Executor executor) {
        this.value = value;
        this.executor = executor;
    }
}

/*
 * ScheduledFuture built from two parts. Results, listeners, completion and cancellation come from
 * a FutureState. Delay and ordering come from the underlying scheduled task. Cancelling goes
 * through the state first, and the scheduled task is cancelled only if the state accepted the
 * cancel.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingScheduledFuture extends TaggedBase implements ScheduledFuture, ListenableFuture, Future {
    /**
     * Holds the result and listener registrations; get, isDone and isCancelled all read it.
     */
    public final FutureState state;
    /**
     * Used only for getDelay, compareTo and propagating a cancel.
     */
    public final ScheduledFuture scheduledFuture;

    public DelegatingScheduledFuture(FutureState state, ScheduledFuture scheduledFuture) {
        super(16);
        this.state = state;
        this.scheduledFuture = scheduledFuture;
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        state.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancel = state.cancel(mayInterruptIfRunning);
        // If the state is already complete, cancel returns false and the scheduled task is left
        // running.
        if (cancel) {
            scheduledFuture.cancel(mayInterruptIfRunning);
        }
        return cancel;
    }

    @Override
    public final int compareTo(Object other) {
        // Ordering follows the scheduled task's delay; the argument must be a Delayed or the cast
        // throws.
        return scheduledFuture.compareTo((Delayed) other);
    }

    @Override
    public final Object get() throws InterruptedException {
        return state.get();
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        return scheduledFuture.getDelay(unit);
    }

    @Override
    public final boolean isCancelled() {
        // Reads the stored value directly: the future counts as cancelled only when it holds a
        // CancelledValue.
        return state.value instanceof CancelledValue;
    }

    @Override
    public final boolean isDone() {
        return state.isDone();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return state.get(timeout, unit);
    }
}

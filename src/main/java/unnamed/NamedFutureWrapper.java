/*
 * ObservableFuture that forwards every future and listener call to a delegate and adds only a
 * readable name for toString. Cancelling the wrapper, waiting on it or listening to it acts
 * directly on the delegate, so both always share one completion state.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class NamedFutureWrapper implements ObservableFuture {
    public final ObservableFuture delegate;
    public final String name;
    public final Object value;

    public NamedFutureWrapper(Object obj, String str, ObservableFuture future) {
        this.value = obj;
        this.name = str;
        this.delegate = future;
    }

    @Override // unnamed.ObservableFuture
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean z) {
        return this.delegate.cancel(z);
    }

    @Override // java.util.concurrent.Future
    public final Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    /**
     * Joins the name and the identity hash with @, giving something like load@12345, which usually
     * tells apart two wrappers with the same name. A null name makes the StringBuilder constructor
     * throw NullPointerException.
     */
    @Override
    public final String toString() {
        String name = this.name;
        int identityHashCode = System.identityHashCode(this);
        StringBuilder sb = new StringBuilder(name);
        sb.append("@");
        sb.append(identityHashCode);
        return sb.toString();
    }

    @Override // java.util.concurrent.Future
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(j, timeUnit);
    }
}

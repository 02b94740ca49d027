/*
 * Continuation that, on resume, stores the result, sets the top bit of flags and calls
 * worker.doWork with itself, returning what doWork returns.
 */
package unnamed;

public final class SuspendStateContinuation extends BaseContinuation {
    public CoroutineSource owner;
    public Object result;
    public final CoroutineSource worker;
    public int flags;

    public SuspendStateContinuation(CoroutineSource coroutineSource, BaseContinuation continuation) {
        super(continuation);
        this.worker = coroutineSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE sets only bit 31 and keeps the lower flag bits.
        this.flags |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}

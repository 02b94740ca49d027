/*
 * Runnable that copies a finished source future's value into a delegating target, but only while
 * the target still holds this task as its pending placeholder value.
 */
package unnamed;

public final class CompletionTask implements Runnable {
    public final DelegatingFuture target;
    public final ListenableFuture source;

    public CompletionTask(DelegatingFuture target, ListenableFuture source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public final void run() {
        DelegatingFuture target = this.target;
        // Any other value means the target was already completed or replaced, so the copy is
        // skipped.
        if (target.value == this) {
            Object value = FutureBase.getFutureValue(this.source);
            // Compare-and-set lets only one writer win; if another path already set the value,
            // complete is not called a second time.
            if (FutureBase.ATOMIC_HELPER.casValue(target, this, value)) {
                FutureBase.complete(target, false);
            }
        }
    }
}

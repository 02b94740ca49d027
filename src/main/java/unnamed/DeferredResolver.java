/*
 * Runnable that copies a finished future's value into its owner FutureState, but only while the
 * owner still has this resolver pending. The compare-and-set lets a concurrent completion win, and
 * complete runs only after a successful swap.
 */
package unnamed;

public final class DeferredResolver implements Runnable {
    public final FutureState owner;
    public final ObservableFuture value;

    public DeferredResolver(FutureState owner, ObservableFuture value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        if(this.owner.pendingResolver == this) {
            Object result = FutureState.getFutureValue(this.value);
            if(FutureState.UPDATER.compareAndSetValue(this.owner, this, result)) {
                FutureState.complete(this.owner);
            }
        }
    }
}

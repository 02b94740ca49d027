/*
 * Runnable that delivers a stored exception to a FailureCallback, calling handleFailure when kind
 * is 0 and handleError for any other kind.
 */
package unnamed;

public final class ExceptionCallbackRunner implements Runnable {
    public final int kind;
    public final yads.FailureCallback callback;
    public final Exception failure;

    public ExceptionCallbackRunner(yads.FailureCallback event, Exception error, int kind) {
        this.kind = kind;
        this.callback = event;
        this.failure = error;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.callback.handleFailure(this.failure);
                return;
            default:
                this.callback.handleError(this.failure);
                return;
        }
    }
}

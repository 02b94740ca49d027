/*
 * Holds a completer, a result future and a tag. On finalization it settles whatever is still open:
 * a pending completer future is failed with a CodedException that carries the tag and code 3, and
 * a result future not marked completed is set to null.
 */
package unnamed;

public final class CompletableHolder {
    public SafeFutureHolder completer;
    public CompletionFuture resultFuture;
    public Object tag;
    public boolean completed;

    // Fails a still-pending future when this holder is collected without having been completed.
    @Override
    public final void finalize() {
        SafeFutureHolder completer = this.completer;
        if(completer != null) {
            FutureBase future = completer.future;
            if(!future.isDone()) {
                // Appending the tag to the message ties the failure to the holder that was
                // dropped.
                future.setException(new CodedException("The completer object was garbage collected - this future would otherwise never complete. The tag was: "
                        + this.tag, 3));
            }
        }
        if(!this.completed) {
            FutureBase future = this.resultFuture;
            if(future != null) {
                future.set(null);
            }
        }
    }
}

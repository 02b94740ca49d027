/*
 * Cancels a pending task by removing it from the host's handler queue; a task that has already run
 * is not affected.
 */
package unnamed;

public final class RunnableDisposable implements DisposableResource {
  public final CallbackHost host;
  public final PendingTask runnable;

  public RunnableDisposable(CallbackHost host, PendingTask runnable) {
    this.host = host;
    this.runnable = runnable;
  }

  @Override
  public final void dispose() {
    host.handler.removeCallbacks(runnable);
  }
}

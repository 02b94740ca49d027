/*
 * Deferred job created active with no parent, whose await reads the current state without waiting:
 * it returns the unboxed result when complete, throws IllegalStateException while incomplete, and
 * rethrows a failure's cause.
 */
package unnamed;

public final class BlockingDeferred extends DeferredJob implements AwaitableDeferred {
   public BlockingDeferred() {
      super(true);
      this.initParentJob(null);
   }

   @Override
   public final Object await() {
      try {
         Object state = this.getState();
         if (state instanceof SourceProvider) {
            throw new IllegalStateException("This job has not completed yet");
         } else if (state instanceof FailedState) {
            throw ((FailedState) state).cause;
         } else {
            return HashUtils.unboxState(state);
         }
      } catch (Throwable thrown) {
         // The throwable is rethrown unchanged, so a stored checked cause reaches the caller
         // without a wrapper.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without wrapping or declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

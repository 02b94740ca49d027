/*
 * Two shared continuations selected by kind. COMPLETED (kind 0) behaves as already complete:
 * asking for its context or resuming it throws IllegalStateException, and toString gives the same
 * message. EMPTY (kind 1) returns LogSettings.INSTANCE as its context, ignores any resume value
 * and uses the default toString.
 */
package unnamed;

public final class StubContinuation implements Continuation {
   public static final StubContinuation COMPLETED = new StubContinuation(0);
   public static final StubContinuation EMPTY = new StubContinuation(1);
   public final int kind;

   public StubContinuation(int kind) {
      this.kind = kind;
   }

   private final void ignore(Object value) {
   }

   @Override
   public final CoroutineContext getContext() {
      int kind = this.kind;
      switch(kind) {
      case 0:
         throw new IllegalStateException("This continuation is already complete");
      default:
         return LogSettings.INSTANCE;
      }
   }

   @Override
   public final void resumeWith(Object result) {
      int kind = this.kind;
      switch(kind) {
      case 0:
         throw new IllegalStateException("This continuation is already complete");
      default:
         return;
      }
   }

   @Override
   public String toString() {
      int kind = this.kind;
      switch(kind) {
      case 0:
         return "This continuation is already complete";
      default:
         return super.toString();
      }
   }
}

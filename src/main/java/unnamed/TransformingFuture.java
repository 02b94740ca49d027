/*
 * Feeds the value of an input future through a subclass's doTransform and stores the outcome in
 * this future. run copies the input's outcome: cancellation cancels this future, a failure becomes
 * this future's exception, and a value goes through doTransform and then setResult. afterDone
 * passes cancellation on to the input and drops both references.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbnv;
import com.google.android.gms.internal.ads.zzcfj;
import com.google.android.gms.internal.ads.zzdvy;
import com.google.android.gms.internal.ads.zzfcq;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public abstract class TransformingFuture extends FutureBase implements Runnable {
   public static final int NO_FLAGS = 0;
   public PendingFuture inputFuture;
   public Object function;

   public TransformingFuture(PendingFuture inputFuture, Object function) {
      // Dereferencing inputFuture throws NullPointerException here when it is null.
      inputFuture.getClass();
      this.inputFuture = inputFuture;
      this.function = function;
   }

   @Override
   public final String pendingToString() {
      PendingFuture inputFuture = this.inputFuture;
      Object function = this.function;
      String superString = super.pendingToString();
      String prefix;
      if (inputFuture != null) {
         prefix = StringHelper.concat("inputFuture=[", inputFuture.toString(), "], ");
      } else {
         prefix = "";
      }

      if (function != null) {
         return TextUtil.concat(prefix, "function=[", function.toString(), "]");
      }
      if (superString != null) {
         return prefix.concat(superString);
      }
      return null;
   }

   @Override
   public final void afterDone() {
      this.propagateCancellation(this.inputFuture);
      this.inputFuture = null;
      this.function = null;
   }

   @Override
   public final void run() {
      PendingFuture inputFuture = this.inputFuture;
      Object function = this.function;
      // Stops if this future already holds an Outcome or an earlier run cleared the input or
      // function; the single | evaluates all three checks.
      if (this.value instanceof Outcome | inputFuture == null | function == null) {
         return;
      }

      // Cleared before reading, so a repeat call to run stops at the check above.
      this.inputFuture = null;
      if (inputFuture.isCancelled()) {
         // A cancelled input is passed to setFuture rather than read.
         this.setFuture(inputFuture);
         return;
      }

      Object input;
      try {
         input = BaseTask3.getDoneValue(inputFuture);
      } catch (CancellationException e) {
         this.cancel(false);
         return;
      } catch (ExecutionException e) {
         // Unwraps the cause so this future fails with the input's own exception, not the
         // ExecutionException wrapper.
         this.setException(e.getCause());
         return;
      } catch (Exception e) {
         this.setException(e);
         return;
      } catch (Error e) {
         this.setException(e);
         return;
      }

      Object result;
      try {
         result = this.doTransform(function, input);
      } catch (Throwable e) {
         try {
            if (e instanceof InterruptedException) {
               // Restores the thread's interrupt flag before recording the exception; the finally
               // clears function even if setException throws.
               Thread.currentThread().interrupt();
            }
            this.setException(e);
         } finally {
            this.function = null;
         }
         return;
      }

      this.function = null;
      this.setResult(result);
   }

   public abstract Object doTransform(Object function, Object input) throws zzbnv, zzcfj, zzdvy, zzfcq, IOException, JSONException;

   public abstract void setResult(Object result);
}

/*
 * A Callable whose five untyped fields are read as different types depending on mode. Mode 0 waits
 * for an auth-info future and a JSON future, queues a SessionRequest built from them under the
 * holder's lock, and returns the session id as a UTF-8 byte stream. Any other mode creates the
 * shared CastManager once under its lock and returns it. The objects passed in must match the
 * mode, or the casts throw ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.ModuleUnavailableException;
import com.google.android.gms.internal.ads.zzbvk;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class DeferredCallable implements Callable {

   /**
    * 0 selects buildStream; every other value selects the CastManager path.
    */
   public final int mode;
   public final Object queue;
   public final Object infoHolder;
   public final Object jsonHolder;
   public final Object tokenHolder;
   public final Object factory;

   public DeferredCallable(Object queue, Object infoHolder, Object jsonHolder, Object tokenHolder, Object factory, int mode) {
      this.mode = mode;
      this.queue = queue;
      this.infoHolder = infoHolder;
      this.jsonHolder = jsonHolder;
      this.tokenHolder = tokenHolder;
      this.factory = factory;
   }

   /**
    * Each get() blocks until its future is done; an InterruptedException or ExecutionException
    * passes straight out of call.
    */
   private final Object buildStream() throws InterruptedException, ExecutionException {
      SessionQueueHolder holder = (SessionQueueHolder)this.queue;
      NamedFutureWrapper infoFuture = (NamedFutureWrapper)this.infoHolder;
      NamedFutureWrapper jsonFuture = (NamedFutureWrapper)this.jsonHolder;
      zzbvk token = (zzbvk)this.tokenHolder;
      Callback callback = (Callback)this.factory;
      String sessionId = ((AuthInfo)infoFuture.delegate.get()).sessionId;
      JSONObject json = (JSONObject)jsonFuture.delegate.get();
      String zzh = token.zzh;
      SessionRequest request = new SessionRequest((AuthInfo)infoFuture.delegate.get(), json, zzh, callback);
      // prepare and the append both run while holding the holder's monitor, so other code that
      // synchronizes on the same holder sees them as one step.
      synchronized(holder) {
    	  holder.prepare();

         holder.pending.addLast(request);
      }

      // The stream holds only the session id bytes, not the queued request.
      return new ByteArrayInputStream(sessionId.getBytes(StandardCharsets.UTF_8));
   }

   @Override
   public final Object call() throws ModuleUnavailableException, InterruptedException, ExecutionException {
      int mode = this.mode;
      Object result;
      switch(mode) {
      case 0:
         result = this.buildStream();
         break;
      default:
         Context context = (Context)this.queue;
         CastOptions options = (CastOptions)this.infoHolder;
         CastOptionsProvider provider = (CastOptionsProvider)this.jsonHolder;
         SessionProviderSet providerSet = (SessionProviderSet)this.tokenHolder;
         Listener2 listener = (Listener2)this.factory;
         // The check and creation happen under CastManager.LOCK, so concurrent calls create at
         // most one instance. Later calls return the existing one and ignore their own arguments.
         synchronized(CastManager.LOCK) {
            if(CastManager.instance == null) {
               CastManager.instance = new CastManager(context, options, provider.getAdditionalSessionProviders(context), providerSet, listener);
            }
         }

         return CastManager.instance;
      }

      return result;
   }
}

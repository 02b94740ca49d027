/*
 * Acts as one step in an asynchronous chain, with mode choosing which job apply performs on the
 * five constructor objects, whose real types depend on that mode. Mode 0 builds an intent carrying
 * the given Uri, wraps it in an ad overlay parcel handed to a response listener, moves the host's
 * state controller from 2 to 3 and returns an already completed future. Mode 1 takes a cached
 * decode result and either loads its stored response, reuses a promise taken from the request
 * cache, or falls through to a fresh load through the request's loader.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzy;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.zzbvk;

import java.util.concurrent.Executor;

public final class ChainedAsyncTask implements InputValue {
   public final int mode;
   public final Object host;
   public final Object input;
   public final Object listener;
   public final Object sink;
   public final Object config;

   public ChainedAsyncTask(Object host, Object input, Object listener, Object sink, Object config, int mode) {
      this.mode = mode;
      this.host = host;
      this.input = input;
      this.listener = listener;
      this.sink = sink;
      this.config = config;
   }

   @Override
   public final ResultFuture apply(Object value) {
      switch(this.mode) {
         case 0:
            return this.mapFunction0();
         default:
            return this.mapFunction1((CachedResult)value);
      }
   }

   private ResultFuture mapFunction0() {
      OverlayIntentLoader host = (OverlayIntentLoader)this.host;
      Uri input = (Uri)this.input;
      RequestParams2 listener = (RequestParams2)this.listener;
      PendingRequest sink = (PendingRequest)this.sink;
      RequestConfig2 config = (RequestConfig2)this.config;
      Intent intent = (Intent)(new TabIntentBuilder(2)).build().intent;
      intent.setData(input);
      zzc overlayConfig = new zzc(intent, null);
      ResponseListener responseListener = new ResponseListener();
      MbsResponse responseSignal = ((ComponentFactory)host.componentFactory).create(new RequestContext(listener, sink, null), new SessionEvents(10, new SessionEvents(15, host, responseListener, false), null, false));
      // The listener gets the parcel only after create has returned, because the parcel needs the
      // overlay component taken from that result.
      responseListener.set(
         new AdOverlayInfoParcel(
            overlayConfig, null, (OverlayComponent)responseSignal.overlayComponentProvider.zzb(), null, new VersionInfoParcel(0, 0, false), null, null, config.overlayExtra
         )
      );
      ((MbsStateController)host.stateController).transitionState(2, 3);
      return BaseTask3.completed(responseSignal.getResult());
   }

   private ResultFuture mapFunction1(CachedResult decodeResult) {
      CodecRequest request = (CodecRequest)this.host;
      SignalExecutor executor = (SignalExecutor)this.input;
      RequestBundle ctx = (RequestBundle)this.listener;
      AdLoadConfig locationContext = (AdLoadConfig)this.sink;
      LoadListener subtitleConsumer = (LoadListener)this.config;
      // A null decode result goes straight to a plain load using the original executor.
      if (decodeResult != null) {
         AdLoadConfig loadConfig = ctx.loadConfig;
         SignalExecutor signals = ctx.signals;
         zzm adRequest = ctx.adRequest;
         String adUnitId = ctx.adUnitId;
         Executor ctxExecutor = ctx.executor;
         zzy settings = ctx.settings;
         ResultState state = decodeResult.state;
         // Create new context with updated data
         RequestBundle newCtx = new RequestBundle(loadConfig, signals, adRequest, adUnitId, ctxExecutor, settings, state);
         if (decodeResult.response != null) {
            // pendingListener is cleared on both early-return paths and set to the listener only
            // when a fresh load starts at the end.
            request.pendingListener = null;
            ((RequestCache)request.requestCache).record(newCtx);
            return request.loadResponse(decodeResult.response, executor);
         } else {
            RequestCache formatFetcher = (RequestCache)request.requestCache;
            AsyncTransformFuture formatPromise;
            // Setting the status and taking from the store happen under the cache's lock so they
            // act as one step; a disabled cache gives no promise.
            synchronized(formatFetcher) {
               formatFetcher.status = 2;
               formatPromise = formatFetcher.isDisabled() ? null : ((ResultStore)formatFetcher.store).take(newCtx);
            }
            if (formatPromise != null) {
               request.pendingListener = null;
               return BaseTask3.transform(formatPromise, new TaskFunction(15, request), (Executor)request.executor);
            } else {
               ((RequestCache)request.requestCache).record(newCtx);
               SignalSource source = (SignalSource)executor.source;
               zzbvk signalInfo = decodeResult.signalInfo;
               // Falling through replaces the executor with one built from the same source plus
               // the decode result's signal info, so the load below uses the new one.
               executor = new SignalExecutor(source, signalInfo, 18);
            }
         }
      }
      ResultFuture asyncResult = ((AdLoader)request.loader).load(executor, locationContext, subtitleConsumer);
      request.pendingListener = subtitleConsumer;
      return asyncResult;
   }
}

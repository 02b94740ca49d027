/*
 * Creates an ad future for a pending request in one of two ways, chosen by mode. Mode 0
 * instantiates the first mediation adapter class that loads from the request's class names and
 * attaches a callback that holds a settable result. It then submits the adapter load on the
 * executor and traces it through the ADAPTER_LOAD_AD_SYN, ADAPTER_LOAD_AD_ACK and
 * ADAPTER_WRAP_ADAPTER stages, followed by an AppStateReporter step. Any other mode binds the
 * request's custom render info to a new session, submits a render task and traces it through
 * CUSTOM_RENDER_SYN and CUSTOM_RENDER_ACK. The custom render path dereferences what canHandle
 * checks, so canHandle should return true before createAd is called.
 */
package unnamed;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.zzefy;
import com.google.android.gms.internal.ads.zzfcq;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AdapterAdFactory implements AdLoader {
   /**
    * Chooses the path in both createAd and canHandle: 0 is the mediation adapter path, and every
    * other value is the custom render path.
    */
   public final int mode;
   /**
    * Cast to ResponseFactory on the mode 0 path and checked as a CustomRenderHandler in canHandle
    * for other modes, so the object passed in must match the mode.
    */
   public final Object adapterFactory;
   /**
    * Records each stage; the ACK and WRAP stages are chained onto the requests it returns.
    */
   public final AdTaskTracer loaderContext;
   public final Object renderConfig;
   public final TaskExecutor executor;

   public AdapterAdFactory(AdTaskTracer tracer, TaskExecutor executor, Object adapterFactory, Object renderConfig, int mode) {
      this.mode = mode;
      this.loaderContext = tracer;
      this.executor = executor;
      this.renderConfig = renderConfig;
      this.adapterFactory = adapterFactory;
   }

   @Override
   public final TaskFuture createAd(RequestParams2 request, PendingRequest requestState) {
      switch (this.mode) {
      case 0: {
         // Class names are tried in list order; an empty list ends the loop at once with no
         // response.
         Iterator iterator = requestState.adapterClassNames.iterator();
         ResponseWrapper response;
         // Stops at the first adapter class whose instantiation does not throw
         while (true) {
            if (!iterator.hasNext()) {
               response = null;
               break;
            }

            String className = (String) iterator.next();
            try {
               response = ((ResponseFactory) this.adapterFactory).create(className, requestState.adapterData);
            } catch (zzfcq e) {
               continue;
            }

            break;
         }

         TaskFuture result;
         if (response == null) {
            // No class could be instantiated, so the result fails at once with zzefy code 3 and
            // nothing is submitted.
            result = BaseTask3.immediateFailedFuture(new zzefy(3, "Unable to instantiate mediation adapter class."));
         } else {
            SettableResult settable = new SettableResult();
            AdapterCallback callback = new AdapterCallback(response, settable);
            ((EventListener) response.adapter).setListener(callback);
            if (requestState.renderTestAdLabel) {
               // The flag goes into the extras bundle keyed by the AdMobAdapter class name; that
               // bundle is created and stored in the request's extras when absent, so the flag is
               // not lost.
               Bundle extras = ((AdConfig) request.holder.config).adRequest.zzm;
               Bundle bundle = extras.getBundle(AdMobAdapter.class.getName());
               if (bundle == null) {
                  bundle = new Bundle();
                  extras.putBundle(AdMobAdapter.class.getName(), bundle);
               }

               bundle.putBoolean("render_test_ad_label", true);
            }

            AdTaskTracer tracer = this.loaderContext;
            AdTaskStage loadStage = AdTaskStage.ADAPTER_LOAD_AD_SYN;
            AdCallable loadTask = new AdCallable(this, request, requestState, response, 18);
            TaskExecutor executor = this.executor;
            CallableWrapper wrapped = new CallableWrapper(5, loadTask);
            ImmediateFuture emptyFuture = AdTaskTracer.EMPTY_FUTURE;
            List list = Collections.EMPTY_LIST;
            // The load task runs on the executor, and the SYN request wraps that future with the
            // empty tracer future and no inputs.
            TaskFuture submitted = ((Executor2) executor).submit(wrapped);
            CodecRequest loadRequest = new CodecRequest(tracer, loadStage, null, emptyFuture, list, submitted);
            // ACK is traced on the SYN future, so it completes only after the adapter load task
            // does.
            CodecRequest ackRequest = tracer.trace(loadRequest.toFuture(), AdTaskStage.ADAPTER_LOAD_AD_ACK);
            FutureTransform transform = new FutureTransform(1, settable);
            Executor2 direct = Executors2.direct;
            TaskFuture ackFuture = (TaskFuture) ackRequest.future;
            AdTaskTracer ackTracer = (AdTaskTracer) ackRequest.tracer;
            Object ackStage = ackRequest.stage;
            TaskFuture ackInput = (TaskFuture) ackRequest.inputFuture;
            List ackInputs = (List) ackRequest.inputs;
            // The ACK future passes through a FutureTransform that holds the settable result, run
            // with Executors2.direct; the request is rebuilt around the transformed future and
            // keeps ACK's tracer, stage and inputs.
            TransformedFuture transformed = BaseTask3.transform(ackFuture, transform, direct);
            CodecRequest wrapRequest = new CodecRequest(ackTracer, ackStage, null, ackInput, ackInputs, transformed);
            // The WRAP stage comes next, then AppStateReporter receives this factory, the request,
            // the state and the response, and its future becomes the result.
            result = ackTracer.trace(wrapRequest.toFuture(), AdTaskStage.ADAPTER_WRAP_ADAPTER).then(new AppStateReporter(this, request, requestState, response, 18)).toFuture();
         }

         return result;
      }
      default: {
         SettableResult settable = new SettableResult();
         AdSessionContext session = new AdSessionContext();
         AdRequester requester = new AdRequester(this, settable, request, requestState, session, 13, false);
         // The requester is assigned to the session under the session's own lock, so code that
         // synchronizes on the session sees it.
         synchronized (session) {
            session.callback = requester;
         }

         // customRender is used without a null check; a true result from canHandle in this mode
         // ensures that it and its renderId are non-null.
         CustomRenderInfo customRender = requestState.customRender;
         String renderParams = customRender.renderParams;
         String renderId = customRender.renderId;
         CustomRenderedAdBinder binder = new CustomRenderedAdBinder(session, renderParams, renderId);
         AdTaskStage renderStage = AdTaskStage.CUSTOM_RENDER_SYN;
         SessionEvents renderTask = new SessionEvents(16, this, binder, false);
         AdTaskTracer tracer = this.loaderContext;
         TaskExecutor executor = this.executor;
         CallableWrapper wrapped = new CallableWrapper(5, renderTask);
         ImmediateFuture emptyFuture = AdTaskTracer.EMPTY_FUTURE;
         List list = Collections.EMPTY_LIST;
         TaskFuture submitted = ((Executor2) executor).submit(wrapped);
         CodecRequest renderRequest = new CodecRequest(tracer, renderStage, null, emptyFuture, list, submitted);
         CodecRequest ackRequest = tracer.trace(renderRequest.toFuture(), AdTaskStage.CUSTOM_RENDER_ACK);
         FutureTransform transform = new FutureTransform(1, settable);
         Executor2 direct = Executors2.direct;
         TaskFuture ackFuture = (TaskFuture) ackRequest.future;
         AdTaskTracer ackTracer = (AdTaskTracer) ackRequest.tracer;
         Object ackStage = ackRequest.stage;
         TaskFuture ackInput = (TaskFuture) ackRequest.inputFuture;
         List ackInputs = (List) ackRequest.inputs;
         TransformedFuture transformed = BaseTask3.transform(ackFuture, transform, direct);
         // Unlike mode 0 there is no WRAP stage; the transformed ACK future is returned directly.
         return new CodecRequest(ackTracer, ackStage, null, ackInput, ackInputs, transformed).toFuture();
      }
      }
   }

   @Override
   public final boolean canHandle(RequestParams2 request, PendingRequest requestState) {
      switch (this.mode) {
      case 0:
         // Any request listing at least one adapter class name passes, even if none of those
         // classes later instantiates.
         return !requestState.adapterClassNames.isEmpty();
      default:
         // Other modes need a non-null adapterFactory and custom render info with a renderId;
         // renderParams may be null.
         if ((CustomRenderHandler) this.adapterFactory != null) {
            CustomRenderInfo customRender = requestState.customRender;
            if (customRender != null && customRender.renderId != null) {
               return true;
            }
         }

         return false;
      }
   }
}

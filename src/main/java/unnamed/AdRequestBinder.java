/*
 * Exposes an ad request service through a binder stub. The constructor builds a service holder
 * from the ad info and the environment's reporter, attaches the event listener, then wraps a codec
 * request in an AdRequestService that uses the settings' timeout. Each override forwards to that
 * service.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzm;

public final class AdRequestBinder extends BinderStub {

    public final AdRequestService adService;

    public AdRequestBinder(Context context, AdEnvironment environment, AdSettings settings, AdInfo info, AdEventListener eventListener) {
        ServiceHolder holder = new ServiceHolder(info, (AdReporter) environment.reporterSupplier.zzb());
        ((AdListenerHolder) holder.listenerHolder).listener.set(eventListener);
        CodecRequest isolateRequest = new CodecRequest(environment, context, holder, settings);
        adService = new AdRequestService(isolateRequest, settings.timeout);
    }

    @Override
    public synchronized void sendRequest(
            zzm adRequest, int count) {
        adService.dispatch(adRequest, count);
    }

    @Override
    public void sendDefaultRequest(zzm adRequest) {
        // Dispatches with a count of 1. Unlike sendRequest, it does not take the instance lock.
        adService.dispatch(adRequest, 1);
    }

    @Override
    public synchronized String getResponseId() {
        return adService.getResponseId();
    }

    @Override
    public synchronized String getRequestId() {
        return adService.getRequestId();
    }

    @Override
    public synchronized boolean isReady() {
        return adService.isReady();
    }
}

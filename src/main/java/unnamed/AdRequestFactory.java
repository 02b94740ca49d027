/*
 * Builds the future for one ad request: the call writes its inputs onto the RequestSignals this
 * factory holds, wraps the two request parsers in a ServiceHolder callback, hands a RequestSignals
 * built from them to a new RequestComponent, and starts the resulting pipeline.
 */
package unnamed;

import android.os.Bundle;

public final class AdRequestFactory extends RequestFactoryBase {
    public final AppComponent requestConfig;
    public final RequestSignals signalProvider;
    public final RequestClient clientProvider;
    public final RequestCallback builderProvider;
    public final AdapterResponseInfoCollector settingsProvider;

    public AdRequestFactory(AppComponent appComponent, RequestSignals requestSignals, RequestClient requestClient, RequestCallback baseRequestBuilderFactory, AdapterResponseInfoCollector gmaSettingsFactory) {
        this.requestConfig = appComponent;
        this.signalProvider = requestSignals;
        this.clientProvider = requestClient;
        this.builderProvider = baseRequestBuilderFactory;
        this.settingsProvider = gmaSettingsFactory;
    }

    @Override
    public final AdFuture createAdFuture(AdConfiguration configuration, Bundle bundle, PendingRequest rewardedVideoResponseParser, RequestParams2 rewardedVideoRequestParser) {
        final RequestSignals signals = this.signalProvider;
        signals.configuration = configuration;
        signals.extras = bundle;
        // ServiceHolder receives the request parser before the response parser, the reverse of
        // this method's parameter order.
        signals.callback = new ServiceHolder(rewardedVideoRequestParser, rewardedVideoResponseParser, builderProvider, 10);
        final FlagKey flag = FlagKeys.settingsEnabled;
        // When the flag is off, settings keeps whatever the held signals object had before, which
        // may be a value set by an earlier call on this factory.
        if ((Boolean) FlagSettings.instance.flagStore.getValue(flag)) {
            signals.settings = settingsProvider;
        }
        AppComponent baseConfig = this.requestConfig.root;
        // The pipeline receives a new RequestSignals built from the held one, not the held
        // instance itself.
        RequestSignals signalsCopy = new RequestSignals(signals);
        RequestClient client = this.clientProvider;
        Checks.requireModule(client, RequestClient.class);
        final RequestPipeline request = new RequestComponent(baseConfig, new RequestModule(7), client, signalsCopy, new CompositeParser(11, false), null, null).get();
        final AdFuture base = request.start(request.newRequest());
        return base;
    }

}

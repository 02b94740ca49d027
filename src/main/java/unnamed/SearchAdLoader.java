/*
 * Holds the context, the zzs value, the ad unit id and the reporter for a search ad, and builds an
 * ad manager three ways: through a RemoteAdCreator given the wrapped context, from the reporter's
 * adManagerFactory, or as an EmptyAdManager after reporting a "search" fallback.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzs;

public final class SearchAdLoader extends ClientCall {
    public final Context context;
    public final zzs adSize;
    public final String adUnitId;
    public final AppStateReporter clientFactory;

    public SearchAdLoader(AppStateReporter appStateReporter, Context context, zzs adSize, String str) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = str;
        this.clientFactory = appStateReporter;
    }

    @Override
    public final Object getSearchAdRequest() {
        AppStateReporter.reportFallback(this.context, "search");
        return new EmptyAdManager();
    }

    @Override
    public final Object createAdManager(RemoteAdCreator creator) {
        WrappedObject wrappedContext = new WrappedObject(this.context);
        zzs adSize = this.adSize;
        String str = this.adUnitId;
        return creator.createSearchAdManager(wrappedContext, adSize, str, 244410000);
    }

    @Override
    public final Object createAdManagerInstance() {
        AdManagerFactory factory = (AdManagerFactory) this.clientFactory.adManagerFactory;
        Context context = this.context;
        // Passes null and 3 as fixed trailing arguments to the factory.
        return factory.createManager(context, this.adSize, this.adUnitId, null, 3);
    }
}

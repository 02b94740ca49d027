/*
 * One supplier class for many kinds of dependency. get switches on kind and casts source to the
 * type that case expects, so a source that does not match its kind fails with ClassCastException.
 * Kinds 0 to 19 each have their own case; any other value, negatives included, takes the default
 * branch. Most cases build new objects on every call, so a caller that needs one shared instance
 * must cache the result itself. Cases 2, 8 and 12 instead return objects that already exist. Cases
 * 5, 9 and 16 return either a one-element set or an empty set, chosen by a flag or a field.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.zzbvk;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class SwitchProvider implements ValueSupplier {
    public final int kind;
    public final Object source;

    public SwitchProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * Reads the same AdResponse as case 12 and checks it the same way, but as a typed method.
     */
    public AdResponse getResponse() {
        AdResponse response = (AdResponse) ((HandlerHolder) source).value;
        MapEquality.checkNotNull(response);
        return response;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                {
                    // Several cases check Executors2.main with MapEquality.checkNotNull before
                    // using it.
                    Executor2 executor = Executors2.main;
                    MapEquality.checkNotNull(executor);
                    ResponseSource responseSource = ((SourceHolder) source).getSource();
                    return new AdWrapper(executor, responseSource, 0);
                }
            case 1:
                {
                    // The context comes from the ContextHolder inside the ProviderHolder and is
                    // wrapped in a ContextBound before it is held.
                    Context context = ((ContextHolder) ((ProviderHolder) source).contextHolder).getContext();
                    ContextBound bound = new ContextBound(context);
                    return new ResultHolder(0, bound);
                }
            case 2:
                // Returns the ViewGroup the holder already stores; nothing new is created.
                return (ViewGroup) ((ViewHolder) source).value;
            case 3:
                return ((ViewSource) source).create();
            case 4:
                {
                    SourceHolder holder = (SourceHolder) source;
                    // The web view is read from the builder holder's config. The reporter builder
                    // comes from a supplier called on each get.
                    AdWebView webView = (AdWebView) ((BuilderHolder) holder.builderHolder).config.webView;
                    EventReporterBuilder builder = (EventReporterBuilder) holder.reporterSupplier.get();
                    PendingRequest pending = ((ResponseHolder) holder.responseHolder).getRequest();
                    OverlayParams params = new OverlayParams(webView, builder, pending);
                    return new ValueExecutorPair(params, Executors2.main);
                }
            case 5:
                {
                    ProviderPair pair = (ProviderPair) source;
                    AdWebView webView = (AdWebView) ((BuilderHolder) pair.first).config.webView;
                    Executor executor = (Executor) pair.second.get();
                    ListenerHolder listenerHolder = new ListenerHolder(webView, executor);
                    ExperimentFlag flag = FlagKeys.overlayListenerEnabled;
                    hm8 listeners;
                    // The flag is read on every call. When it is on, the result is a set holding
                    // the listener paired with the main executor; when off, it is the shared empty
                    // set.
                    if ((Boolean) FlagSettings.instance.store.getValue(flag)) {
                        ValueExecutorPair executorPair = new ValueExecutorPair(listenerHolder, Executors2.main);
                        int count = hm8.d;
                        listeners = new ImmutableSetWrapper(executorPair);
                    } else {
                        int count = hm8.d;
                        listeners = ImmutableObjectSet.EMPTY;
                    }
                    MapEquality.checkNotNull(listeners);
                    return listeners;
                }
            case 6:
                {
                    WrapperHolder holder = (WrapperHolder) source;
                    Context context = ((ContextHolder) holder.contextSupplier).getContext();
                    // The DataHolder is keyed by the config key from the data supplier and built
                    // with the context.
                    String key = ((DataHolderSource) holder.dataSupplier).getConfig().key;
                    DataHolder dataHolder = new DataHolder(context, key);
                    return new DataProvider(dataHolder);
                }
            case 7:
                {
                    Map map = (Map) ((MapSupplier) source).get();
                    return new MapProvider(map);
                }
            case 8:
                // Returns the source itself, cast to TypedHolder.
                return (TypedHolder) source;
            case 9:
                {
                    BannerResponse banner = (BannerResponse) ((AdHolder) source).container.banner;
                    MapEquality.checkNotNull(banner);
                    Set set;
                    // The set is {"banner"} only when the banner has a bannerConfig; otherwise it
                    // is the empty set.
                    if (banner.bannerConfig != null) {
                        set = Collections.singleton("banner");
                    } else {
                        set = Collections.EMPTY_SET;
                    }
                    MapEquality.checkNotNull(set);
                    return (Set) set;
                }
            case 10:
                {
                    ResponseWrapper wrapper = (ResponseWrapper) ((JsonHolder) source).wrapperSupplier.get();
                    MapEquality.checkNotNull(wrapper);
                    JSONObject json = wrapper.json;
                    // A cached json object is returned as is. Otherwise rawJson is parsed, and a
                    // parse failure makes this case return null.
                    if (json == null) {
                        json = null;
                        try {
                            json = new JSONObject(wrapper.response.rawJson);
                        } catch (JSONException e) {}
                    }
                    return json;
                }
            case 11:
                {
                    AdResponse response = ((ResponseAdapterHolder) source).responseSource.getResponse();
                    ResponseAdapter adapter = new ResponseAdapter(response);
                    // The adapter over the AdResponse is set as the delegate of a new
                    // ResponseWrapper2 rather than passed to its constructor.
                    ResponseWrapper2 wrapper = new ResponseWrapper2();
                    wrapper.delegate = adapter;
                    return wrapper;
                }
            case 12:
                {
                    AdResponse response = (AdResponse) ((HandlerHolder) source).value;
                    MapEquality.checkNotNull(response);
                    return response;
                }
            case 13:
                {
                    Executor2 executor = Executors2.main;
                    MapEquality.checkNotNull(executor);
                    AdInfoHolder info = ((AdInfoSource) source).get();
                    // Builds a ListenerQuery from the main executor and the ad info, with false as
                    // the last argument.
                    return new ListenerQuery(29, executor, info, false);
                }
            case 14:
                {
                    AdWebView webView = (AdWebView) ((ValueSupplier) source).get();
                    return new WebViewWrapper(1, webView);
                }
            case 15:
                {
                    // The source here is another SwitchProvider. Its own source is read directly
                    // as a ValueSupplier, without calling that provider's get.
                    AdWebView webView = (AdWebView) ((ValueSupplier) ((SwitchProvider) source).source).get();
                    WebViewWrapper wrapper = new WebViewWrapper(1, webView);
                    // Same wrapper as case 14, but paired with the io executor.
                    return new ValueExecutorPair(wrapper, Executors2.io);
                }
            case 16:
                {
                    Executor2 executor = Executors2.main;
                    MapEquality.checkNotNull(executor);
                    ProviderPair pair = (ProviderPair) source;
                    // The factory is built on every call, even when the flag below is off and the
                    // empty set is returned.
                    TrackerHolder tracker = (TrackerHolder) ((ProviderHolder2) pair.first).get();
                    Map map = (Map) ((MapSupplier) pair.second).get();
                    CaptionTrackFactory factory = new CaptionTrackFactory(tracker, map);
                    ExperimentFlag flag = FlagKeys.trackerSetEnabled;
                    Set set;
                    if ((Boolean) FlagSettings.instance.store.getValue(flag)) {
                        set = Collections.singleton(new ValueExecutorPair(factory, executor));
                    } else {
                        set = Collections.EMPTY_SET;
                    }
                    MapEquality.checkNotNull(set);
                    return (Set) set;
                }
            case 17:
                {
                    WrapperHolder holder = (WrapperHolder) source;
                    Context context = ((ContextHolder) holder.contextSupplier).getContext();
                    HolderSource holderSource = (HolderSource) holder.dataSupplier.get();
                    CaptionSource captionSource = new CaptionSource(context, holderSource);
                    Executor2 executor = Executors2.main;
                    MapEquality.checkNotNull(executor);
                    return new ValueExecutorPair(captionSource, executor);
                }
            case 18:
                {
                    ProviderPair pair = (ProviderPair) source;
                    SourceResponse sourceResponse = (SourceResponse) ((ProviderHolder3) pair.first).get();
                    ProviderPair inner = (ProviderPair) pair.second;
                    // The inner pair gives the signal executor and the signal state, which are
                    // combined into one ExecutorState for the factory.
                    SignalExecutor signalExecutor = ((ExecutorHolder) inner.first).get();
                    SignalState signalState = ((SignalHolder) inner.second).get();
                    ExecutorState executorState = new ExecutorState(signalExecutor, signalState);
                    CaptionTrackFactory factory = new CaptionTrackFactory(sourceResponse, executorState);
                    Executor2 executor = Executors2.main;
                    MapEquality.checkNotNull(executor);
                    return new ValueExecutorPair(factory, executor);
                }
            case 19:
                {
                    Bundle extras = ((BundleHolder) source).request.extras;
                    // Wraps the request's extras Bundle, not a copy of it.
                    return new BundleResult(5, extras);
                }
            default:
                MapEquality.checkNotNull(Executors2.main);
                // Two values are checked for null, and then a new SwitchResult is returned.
                MapEquality.checkNotNull(((zzbvk) ((SwitchHolder) source).config.adapterInfo).zzd);
                return new SwitchResult();
        }
    }
}

/*
 * Builds the content request for one slot and returns it as a future. createView first writes the
 * slot, its arguments and a new ServiceHolder into the shared requestConfig, and may also write
 * the overlay extras. It then copies that config and passes the copy, the container view and the
 * stored tracker, loader config and typed holder to a ContentFactory. The factory's root is asked
 * for a request, which is wrapped as a NamedFutureWrapper. Because the stored config object itself
 * is changed on every call, values from one call stay on it until the next call replaces them.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;

public final class ContentViewFactory extends RequestFactoryBase {
    public final AdComponent component;
    /**
     * Shared by all calls to createView. Each call overwrites its slot, extras and serviceHolder
     * before a copy is made.
     */
    public final RequestConfig requestConfig;
    public final LoaderConfig loaderConfig;
    public final RequestTracker tracker;
    public final TypedHolder typedHolder;
    public final RequestInfo requestInfo;
    public final ViewGroup container;
    public final SessionInfo sessionInfo;
    public final ResultConverter resultConverter;
    public final OverlayExtras overlayExtras;

    public ContentViewFactory(AdComponent component, RequestConfig requestConfig, LoaderConfig loaderConfig,
                               RequestTracker tracker, TypedHolder typedHolder, RequestInfo requestInfo,
                               ViewGroup container, SessionInfo sessionInfo, ResultConverter resultConverter,
                               OverlayExtras overlayExtras) {
        this.component = component;
        this.requestConfig = requestConfig;
        this.loaderConfig = loaderConfig;
        this.tracker = tracker;
        this.typedHolder = typedHolder;
        this.requestInfo = requestInfo;
        this.container = container;
        this.sessionInfo = sessionInfo;
        this.resultConverter = resultConverter;
        this.overlayExtras = overlayExtras;
    }

    @Override
    public final NamedFutureWrapper createView(SlotState slot, Bundle args,
                                               PendingRequest pending, ResponseParams params) {
        RequestConfig config = this.requestConfig;
        config.slot = slot;
        config.extras = args;
        // The service holder wraps this call's response params and pending request together with
        // the stored result converter.
        config.serviceHolder = new ServiceHolder(params, pending, resultConverter, 10);

        ExperimentFlag flag = FlagKeys.overlayExtrasEnabled;
        // The flag is read on every call. When it is off, config.overlayExtras is left as it is.
        if ((Boolean) FlagSettings.instance.store.getValue(flag)) {
            config.overlayExtras = overlayExtras;
        }

        AdComponent root = this.component.root;
        // The copy is made only after every field above has been set, so the factory sees this
        // call's slot, extras, service holder and, when the flag is on, overlay extras.
        RequestConfig configCopy = new RequestConfig(config);
        SignalExecutor signalExecutor = new SignalExecutor(11, this.requestInfo, this.sessionInfo, false);

        ViewHolder containerHolder = new ViewHolder(3, this.container);

        RequestTracker tracker = this.tracker;
        // Each injected dependency goes through MapEquality.checkRequired with its class before it
        // is passed to the factory.
        MapEquality.checkRequired(tracker, RequestTracker.class);

        LoaderConfig loaderConfig = this.loaderConfig;
        MapEquality.checkRequired(loaderConfig, LoaderConfig.class);

        ViewHolder emptyHolder = new ViewHolder(11, false);

        TypedHolder typedHolder = this.typedHolder;
        MapEquality.checkRequired(typedHolder, TypedHolder.class);

        // The factory's rootSupplier is read once here, and its result is cast to ContentRoot.
        ContentRoot contentRoot = (ContentRoot) new ContentFactory(root, containerHolder, typedHolder, new LoaderHolder(7), tracker, configCopy, emptyHolder, loaderConfig, signalExecutor, null, null).rootSupplier.get();
        // The request is created and wrapped in one step, so each call to createView yields a new
        // future.
        return contentRoot.toFuture(contentRoot.createRequest());
    }
}

/*
 * Starts an asynchronous call into the JS engine and chains a follow-up request onto its result,
 * passing the engine's executor to BaseTask3.transformAsync.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;

public final class NativeAdSignalFetcher implements InputValue {
    public final int mode;
    public final NativeAdJsEngine jsEngine;

    public NativeAdSignalFetcher(NativeAdJsEngine engine, int mode) {
        this.mode = mode;
        this.jsEngine = engine;
    }

    @Override
    public final AsyncResult apply(Object args) {
        // Any nonzero mode takes the list branch with an ImpressionSignalsRequest, while mode 0
        // expects a Uri and uses a ClickSignalsRequest. An argument of the wrong type throws
        // ClassCastException.
        if (mode != 0) {
            ArrayList arrayList = (ArrayList) args;
            NativeAdJsEngine engine = jsEngine;
            return BaseTask3.transformAsync(engine.callFunction("google.afma.nativeAds.getPublisherCustomRenderedImpressionSignals"), new ImpressionSignalsRequest(engine, arrayList, 0), engine.executor);
        }
        Uri uri = (Uri) args;
        NativeAdJsEngine engine2 = jsEngine;
        return BaseTask3.transformAsync(engine2.callFunction("google.afma.nativeAds.getPublisherCustomRenderedClickSignals"), new ClickSignalsRequest(0, uri), engine2.executor);
    }
}

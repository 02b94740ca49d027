/*
 * Handles a message and its parameter map in one of two modes, fixed by which constructor built
 * the handler. The router-and-weak-reference constructor sets mode 0, a proxy that passes the live
 * referent to a wrapped handler and unregisters itself under its stored key once the referent is
 * gone. The other constructor sets mode 1: it adds the web view holder to the map and reads a URL
 * entry. When the URL is present, it resolves it asynchronously on the ad web view and runs a
 * click task on the primary executor.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class ClickMessageHandler implements MessageHandler {

    /**
     * The four fields are typed Object because each mode stores different types in them; handle
     * casts them back according to mode, so the two must stay in step.
     */
    public final Object target;
    public final Object data;
    public final Object delegate;
    public final Object owner;
    public final int mode;

    public ClickMessageHandler(WebViewHolder target, ClickData data, DelegateSink delegate, ExecutorProvider owner) {
        this.mode = 1;
        this.target = target;
        this.data = data;
        this.delegate = delegate;
        this.owner = owner;
    }

    public ClickMessageHandler(MessageRouter owner, WeakReference target, String data, MessageHandler delegate) {
        this.mode = 0;
        this.owner = owner;
        this.target = target;
        this.data = data;
        this.delegate = delegate;
    }

    @Override
    public final void handle(Object obj, Map map) {
        switch (mode) {
            case 0: {
                // Forwards to the wrapped handler while the referent is alive, otherwise unregisters itself.
                Object referent = ((WeakReference) target).get();
                if (referent == null) {
                    ((MessageRouter) owner).unregister((String) data, this);
                } else {
                    ((MessageHandler) delegate).handle(referent, map);
                }
                return;
            }
            default: {
                WebViewHolder webViewHolder = (WebViewHolder) target;
                // In mode 1 the message source must be an AdWebView, or this cast throws
                // ClassCastException.
                AdWebView adWebView = (AdWebView) obj;
                GmsgUtils.putWebView(map, webViewHolder);
                String str = (String) map.get("");
                // With no URL entry the click is dropped after a warning; nothing is resolved or
                // scheduled.
                if (str == null) {
                    HashUtil.warn("URL missing from click GMSG.");
                } else {
                    ExecutorProvider executorProvider = (ExecutorProvider) owner;
                    DelegateSink delegateSink = (DelegateSink) delegate;
                    ClickData clickData = (ClickData) data;
                    AsyncResult result = GmsgUtils.resolveUrl(adWebView, str);
                    ClickTask callback = new ClickTask(adWebView, clickData, delegateSink, executorProvider, 20);
                    AdTaskExecutor executor = Executors2.primary;
                    // The click task is attached as a callback to the resolution result and
                    // dispatched on the primary executor, so it runs after the URL resolves rather
                    // than on the calling thread.
                    result.addCallback(new MultiTaskRunnable(result, callback, 0), executor);
                }
                return;
            }
        }
    }
}

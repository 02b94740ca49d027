package unnamed;

import java.io.IOException;

/**
 * A Handler that may be chained. When nested instances of this class are started, each
 * one records the enclosing instance of the same thread, and the next instance is called
 * through {@link #handleChained(String, Request, Response, Callback)} instead of the
 * normal handle method.
 */
public abstract class ChainedHandler extends HandlerWrapper {

    /**
     * Holds the outermost ChainedHandler starting on this thread, and only while its doStart runs.
     */
    public static final ThreadLocal<ChainedHandler> threadLocalChain = new ThreadLocal<>();

    public ChainedHandler parentHandler;
    public ChainedHandler wrappedHandler;

    public abstract void handleChained(String path, Request request, Response response, Callback callback) throws IOException;

    /**
     * A handle call that is not called from another ChainedHandler
     */
    public abstract void handleFirst(String path, Request request, Response response, Callback callback) throws IOException;

    @Override
    public final void handle(String path, Request request, Response response, Callback callback) throws IOException {
        // Only the outermost handler (no parent) uses handleFirst; nested ones use handleChained.
        if (parentHandler == null) {
            handleFirst(path, request, response, callback);
        } else {
            handleChained(path, request, response, callback);
        }
    }

    @Override
    public void doStart() {
        try {
            // Every nested handler gets the outermost one as parentHandler, because only the
            // outermost sets the thread-local.
            parentHandler = threadLocalChain.get();
            if (parentHandler == null) {
                threadLocalChain.set(this);
            }
            // Children started here see this handler through the thread-local while it is set.
            super.doStart();
            Object children = findChildren(null, ChainedHandler.class);
            // wrappedHandler is the first ChainedHandler among the children, or null.
            wrappedHandler = (ChainedHandler) (children == null ? null : (Handler) ListItems.get(0, children));
        } finally {
            // Only the handler that set the thread-local clears it, even when starting throws.
            if (parentHandler == null) {
                threadLocalChain.set(null);
            }
        }
    }

    /**
     * Helper method to handle next handler in the chain. If the next handler
     * is also a chain, it is called directly, otherwise it is called via its normal
     * {@link Handler#handle(String, Request, Response, Callback)} method.
     *
     * @param path     The path of the request
     * @param request  the Request to handle
     * @param response the Response to handle
     * @param callback The callback passed on to the next handler
     * @throws IOException if unable to handle the request/response
     */
    public final void handleNext(String path, Request request, Response response, Callback callback) throws IOException {
        ChainedHandler wrappedHandler = this.wrappedHandler;
        // The direct handleChained call is made only when that handler is the one wrapped here.
        // Otherwise the normal handle path is used, and a null handler forwards nothing.
        if (wrappedHandler != null && wrappedHandler == handler) {
            wrappedHandler.handleChained(path, request, response, callback);
            return;
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.handle(path, request, response, callback);
        }
    }
}

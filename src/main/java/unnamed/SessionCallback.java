/*
 * Load callback that reports back to its AdSessionManager. Failure sends the described error with
 * value; success sends name, value and listener.
 */
package unnamed;

public final class SessionCallback extends LoadCallback {
    public final String name;
    public final ResultListener listener;
    public final String value;
    public final AdSessionManager manager;

    public SessionCallback(AdSessionManager manager, String name, ResultListener listener, String value) {
        this.name = name;
        this.listener = listener;
        this.value = value;
        this.manager = manager;
    }

    @Override  // unnamed.LoadCallback
    public final void onFailedToLoad(ResponseErrorInfo responseError) {
        // The error is turned into a message first; name and listener play no part on failure.
        String message = AdSessionManager.describeError(responseError);
        String value = this.value;
        this.manager.onLoadFailed(message, value);
    }

    @Override  // unnamed.LoadCallback
    public final void onLoaded() {
        this.manager.onLoadSucceeded(this.name, this.value, this.listener);
    }
}

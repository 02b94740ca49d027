/*
 * Callbacks for a request's stages: start, loaded data, item and range changes, empty result,
 * errors, cancellation and completion.
 */
package unnamed;

public interface RequestListener {
    void onCancelled();
    void onEmpty();
    void onFailure(Throwable error);
    void onFinished();
    void onItemsChanged(xu first, xu second);
    void onLoaded(BufferSink sink);
    void onRangeChanged(xu start, int count, xu end);
    void onRequestComplete();
    void onStarted();
    void onError(Exception exception);
}

/*
 * A RequestTask subclass that adds nothing; it only forwards its config and callback to the
 * parent.
 */
package unnamed;

public final class BoundedRequestTask
extends RequestTask {
    public BoundedRequestTask(RequestConfig config, RequestCallback callback) {
        super(config, callback);
    }
}

/*
 * Final ApiCallback subclass whose only addition is a constructor handing its base straight
 * upward.
 */
package unnamed;

public final class ForwardingWrapper extends ApiCallback {
    public ForwardingWrapper(ApiCallbackBase base) {
        super(base);
    }
}

/*
 * Splits one listener into two: results go to primary and errors go to secondary, with no shared
 * state between them.
 */
package unnamed;

public final class DualListener implements ResultListener, FailureListener {
    public final ResultListener primary;
    public final FailureListener secondary;

    public DualListener(ResultListener primary, FailureListener secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onResult(ResponsePayload response) {
        primary.onResult(response);
    }

    @Override
    public final void onError(RequestError error) {
        secondary.onError(error);
    }
}

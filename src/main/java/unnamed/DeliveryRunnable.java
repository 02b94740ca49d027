package unnamed;

/**
 * Hands the outcome of a VKApiCall to its listener, on the looper the call posts it to: kind 1 an
 * ErrorInfo2 (applyState), kind 2 an ApiResponse (dispatchEvent). A call whose listener is gone
 * (reset or cancelled) hears nothing.
 */
public final class DeliveryRunnable implements Runnable {

    public final VKApiCall call;
    public final boolean onMain;
    public final Object payload;
    public final int kind;

    public DeliveryRunnable(VKApiCall call, boolean onMain, Object payload, int kind) {
        this.call = call;
        this.onMain = onMain;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        CommonUtils listener = call.listener;
        if (listener == null) {
            return;
        }
        if (kind == 1) {
            listener.applyState((ErrorInfo2) payload);
        } else {
            listener.dispatchEvent((ApiResponse) payload);
        }
    }
}

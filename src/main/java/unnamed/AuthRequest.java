package unnamed;

import java.util.concurrent.Executor;

/**
 * One run of a web API call's HTTP request, with its state: 3 while it runs, 5 when it is done
 * (with a result or an error), 6 when it was cancelled. Once done or cancelled it hands itself to
 * its listener (a MultiTypeHolder of the RequestCallback and this request) through TaskRunner.
 */
public class AuthRequest {

    public final HttpCall httpCall;
    /** Holds the RequestCallback (primary) and this request (secondary). */
    public MultiTypeHolder listener;
    public volatile boolean cancelled;
    public volatile int status;
    public Exception error;
    public HttpResult result;
    /** Where the finished request is handed to its listener; TaskResultCodes.DEFAULT when unset. */
    public Executor executor;

    public AuthRequest(HttpCall httpCall) {
        this.httpCall = httpCall;
    }

    /**
     * Moves to the given state. A request that is done or cancelled keeps that state, so its
     * listener hears of it once.
     */
    public final void updateStatus(int status) {
        synchronized (this) {
            if (this.status == 5 || this.status == 6) {
                return;
            }
            this.status = status;
        }
        if (status == 5 || status == 6) {
            Executor target = executor != null ? executor : TaskResultCodes.DEFAULT;
            target.execute(new TaskRunner(this, 0));
        }
    }
}

/*
 * Holds the state kept for one request key: its handler, a replaceable listener and policy, a
 * running flag and a queue of pending work. It has no methods, so other code reads and updates
 * these fields directly.
 */
package unnamed;

import java.util.ArrayDeque;

public final class RequestHolder {

    public final Object key;
    public final RequestHandler handler;
    public RequestListener listener;
    public RequestPolicy policy;
    public RequestPolicy currentPolicy = RequestPolicy.DEFAULT;
    public boolean running;
    public final ArrayDeque pending;

    public RequestHolder(Object tag, RequestHandler handler, RequestListener listener, RequestPolicy policy) {
        this.key = tag;
        this.handler = handler;
        this.listener = listener;
        this.policy = policy;
        this.pending = new ArrayDeque<>();
    }
}

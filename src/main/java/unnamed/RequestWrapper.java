/*
 * Builder that hands its GeneratedMessage2 to GeneratedBuilder and adds no behavior.
 */
package unnamed;

public final class RequestWrapper extends GeneratedBuilder {
    public RequestWrapper(GeneratedMessage2 message) {
        super(message);
    }
}

/*
 * RequestHolderBase subtype that carries one Request, fixed at construction.
 */
package unnamed;

public final class RequestHolder2 extends RequestHolderBase {
    public final Request request;

    public RequestHolder2(Request request) {
        this.request = request;
    }
}

/*
 * A message builder bound to the given default instance; it adds no behaviour of its own.
 */
package unnamed;

public final class ForwardingWrapper2 extends MessageLiteBuilder {
    public ForwardingWrapper2(ProtoLiteBase defaultInstance) {
        super(defaultInstance);
    }
}

/*
 * Builder for GeneratedMessage2 that passes its default instance straight to GeneratedBuilder.
 */
package unnamed;

public final class MessageBuilder extends GeneratedBuilder {
    public MessageBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}

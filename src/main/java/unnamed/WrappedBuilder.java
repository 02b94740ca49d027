/*
 * Builder subclass that adds nothing and passes the message straight to the generated builder's
 * constructor.
 */
package unnamed;

public final class WrappedBuilder extends GeneratedBuilder {
    public WrappedBuilder(GeneratedMessage2 generatedMessage) {
        super(generatedMessage);
    }
}

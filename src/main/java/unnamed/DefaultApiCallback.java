/*
 * Passes the given message to GeneratedBuilder and adds nothing more.
 */
package unnamed;

public final class DefaultApiCallback extends GeneratedBuilder {
    public DefaultApiCallback(GeneratedMessage2 generatedMessage) {
        super(generatedMessage);
    }
}

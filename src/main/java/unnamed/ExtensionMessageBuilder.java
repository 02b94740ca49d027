/*
 * Builder for GeneratedMessage2 that only forwards the default instance to GeneratedBuilder.
 */
package unnamed;

public final class ExtensionMessageBuilder extends GeneratedBuilder {
    public ExtensionMessageBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}

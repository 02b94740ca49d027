/*
 * Builder for a generated message, created over a default instance handed to the base builder.
 */
package unnamed;

public final class SettingsMessageBuilder extends GeneratedBuilder {

    public SettingsMessageBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}

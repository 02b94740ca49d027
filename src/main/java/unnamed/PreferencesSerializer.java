/*
 * A MessageBuilderBase subclass that only forwards the given message to its parent constructor.
 */
package unnamed;

public final class PreferencesSerializer extends MessageBuilderBase {
    public PreferencesSerializer(androidx.datastore.preferences.protobuf.e message) {
        super(message);
    }
}

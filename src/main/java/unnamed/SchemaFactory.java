/*
 * Supplies a MessageStructure for a message class and reports whether a given class is supported.
 */
package unnamed;

public interface SchemaFactory {
    <T extends Object> MessageStructure getSchema(Class<T> messageType);

    boolean isSupported(Class messageType);
}

/*
 * Creates and caches one Schema per message class, shared through the singleton INSTANCE.
 * getSchema first tries the concurrent map. On a miss it asks the info factory for the class's
 * MessageInfo and builds either a message-set schema or a regular MessageSchema from its flags and
 * syntax. putIfAbsent then stores the result unless another thread got there first.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import java.nio.charset.Charset;

/**
 * Singleton cache of schemas.
 */
public final class MessageSchemaCache {

    public static final MessageSchemaCache INSTANCE = new MessageSchemaCache();

    public final TaskRunner factory;
    public final ConcurrentHashMap schemaCache;

    public final Schema getSchema(Class messageType) {
        Charset charset = CharsetHolder.CHARSET;
        // Fails fast with a named NullPointerException, because ConcurrentHashMap rejects null
        // keys.
        if (messageType == null) {
            throw new NullPointerException("messageType");
        } else {

            ConcurrentHashMap schemaCache = this.schemaCache;
            Schema schema = (Schema) schemaCache.get(messageType);

            if (schema == null) {
                TaskRunner factory = this.factory;
                UnknownFieldSchema unknownFields = SchemaSupport.unknownFieldSchema;
                GeneratedMessage.class.isAssignableFrom(messageType);
                MessageInfo info = ((MessageInfoFactory) factory.infoFactory).messageInfoFor(messageType);
                Schema newSchema;
                // message sets get a dedicated schema
                if ((info.flags & 2) == 2) {
                    UnknownFieldSchema messageSetUnknownFields = SchemaSupport.unknownFieldSchema;
                    ExtensionSchema extensionSchema = ExtensionSchemas.liteSchema;
                    MessageLite defaultInstance = info.defaultInstance;
                    newSchema = new MessageSetSchema(messageSetUnknownFields, defaultInstance);
                } else {
                    int instanceSchemaId = InstanceSchemaHolder.id;
                    int listSchemaId = ListSchemaHolder.id;
                    UnknownFieldSchema messageUnknownFields = SchemaSupport.unknownFieldSchema;
                    // No extension schema is passed when getSyntax() returns 2; any other value
                    // gets the lite extension schema.
                    ExtensionSchema extensionSchema = info.getSyntax() - 1 != 1 ? ExtensionSchemas.liteSchema : null;
                    int mapSchemaId = MapSchemaHolder.id;
                    newSchema = MessageSchema.create(info, messageUnknownFields, extensionSchema);
                }

                // Two threads may both miss and build a schema; only the first one stored is kept
                // and returned to both, so callers always share one instance per class.
                Schema existing = (Schema) schemaCache.putIfAbsent(messageType, newSchema);
                if (existing != null) {
                    newSchema = existing;
                }

                schema = newSchema;
            }

            return schema;
        }
    }

    public MessageSchemaCache() {
        this.schemaCache = new ConcurrentHashMap();
        this.factory = new TaskRunner(1);
    }
}

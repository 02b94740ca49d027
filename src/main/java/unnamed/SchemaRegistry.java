/*
 * Process-wide cache that maps message classes to schemas. schemaFor returns the cached schema
 * when present. Otherwise it builds one from the structure provider's layout info: a lite schema
 * when flag bit 2 is set, else a schema from SchemaFactory2. Concurrent callers may each build a
 * schema, but putIfAbsent keeps the first one stored and every caller returns that stored schema.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import java.nio.charset.Charset;

public final class SchemaRegistry {

    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
    public final MultiCallbackAdapter messageInfoFactory = new MultiCallbackAdapter(2);

    public final ProtoSchema schemaFor(Class messageType) {
        Charset charset = TextCharsets.charset;
        // A null class fails with a NullPointerException carrying the message "messageType".
        if (messageType != null) {
            ProtoSchema cachedSchema = (ProtoSchema) schemaCache.get(messageType);
            if (cachedSchema == null) {
                MultiCallbackAdapter provider = messageInfoFactory;
                provider.getClass();
                ExtensionRegistry2 registry = Registries.registry;
                BaseProtoMessage.class.isAssignableFrom(messageType);
                MessageLayoutInfo messageInfo = ((StructureProvider) provider.target).structureFor(messageType);
                ProtoSchema delegate;
                // Flag value 2 selects MessageSchemaLite, built from the registry and the layout's
                // field descriptor; any other flag pattern goes through the factory.
                if ((messageInfo.flags & 2) == 2) {
                    ExtensionRegistry2 registry2 = Registries.registry;
                    FieldMapper mapper = DefaultFieldMapper.mapper;
                    PrototypeMessage node = messageInfo.fieldDescriptor;
                    delegate = new MessageSchemaLite(registry2, node);
                } else {
                    int instanceSchemas = InstanceSchemas.value;
                    int defaults = Defaults2.value;
                    ExtensionRegistry2 registry2 = Registries.registry;
                    // Any syntax code other than 2 gets the default field mapper, since only 2
                    // makes code minus one equal 1; code 2 passes null.
                    FieldMapper defaultMapper = messageInfo.getSyntaxCode() - 1 != 1 ? DefaultFieldMapper.mapper : null;
                    int mapSchemas = MapSchemas.value;
                    delegate = SchemaFactory2.create(messageInfo, registry2, defaultMapper);
                }
                // If another thread stored a schema first, that one is returned and the schema
                // built here is discarded, so a class maps to one schema only.
                ProtoSchema existing = (ProtoSchema) schemaCache.putIfAbsent(messageType, delegate);
                if (existing != null) {
                    delegate = existing;
                }
                return delegate;
            }
            return cachedSchema;
        }
        throw new NullPointerException("messageType");
    }
}

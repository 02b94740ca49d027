/*
 * Protocol-buffer-style message with a single string field that defaults to empty. handleMethod
 * serves the runtime by index with the field table, new instances, a StringValueBuilder, the
 * shared default instance and a lazily created parser. The static initializer creates and
 * registers that default instance. parseFrom decodes bytes against the default instance, while
 * getValue and setValue read and write the field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgyg;

public final class StringValueMessage extends GeneratedMessage2 {
    private final static StringValueMessage DEFAULT_INSTANCE;
    private String value = "";
    private static volatile MessageParser PARSER;

    @Override
    public final Object handleMethod(int i, GeneratedMessage2 instance) {
        // Index 0 returns 1, 2 the table, 3 a new instance, 4 a builder, 5 the default instance
        // and 6 the parser. Other indexes raise NullPointerException through throw null.
        int method = JsonBuilder.toIndex(i);
        if (method != 0) {
            if (method != 2) {
                if (method != 3) {
                    if (method != 4) {
                        if (method != 5) {
                            if (method != 6) {
                                throw null;
                            }
                            MessageParser parser = PARSER;
                            if (parser == null) {
                                MessageParser created;
                                // The lock and the second read of the volatile field keep
                                // concurrent first calls from creating two parsers.
                                synchronized (StringValueMessage.class) {
                                    created = PARSER;
                                    if (created == null) {
                                        created = new DefaultMessageParser();
                                        PARSER = created;
                                    }
                                }
                                return created;
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new StringValueBuilder(DEFAULT_INSTANCE);
                }
                return new StringValueMessage();
            }
            Object[] objects = {""};
            return new MessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }

    public static void setValue(StringValueMessage stringValueMessage, String str) {
        // getClass throws NullPointerException on null, so the field never becomes null.
        str.getClass();
        stringValueMessage.value = str;
    }

    static {
        GeneratedMessage2.registerDefaultInstance(StringValueMessage.class, DEFAULT_INSTANCE = new StringValueMessage());
    }

    public static StringValueBuilder newBuilder() {
        return (StringValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static StringValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getValue() {
        return this.value;
    }

    public static StringValueMessage parseFrom(ByteStringData byteStringData, ExtensionRegistry extensionRegistry) throws zzgyg {
        return (StringValueMessage) GeneratedMessage2.parseMessage(DEFAULT_INSTANCE, byteStringData, extensionRegistry);
    }
}

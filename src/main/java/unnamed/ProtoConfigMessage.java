/*
 * A protobuf-lite style message with a status int and an optional SubMessage. The shared
 * DEFAULT_INSTANCE is registered with GeneratedMessage2 when the class loads. dynamicMethod
 * answers the runtime's requests by ordinal, returning new instances, builders, the default
 * instance and a lazily built parser.
 */
package unnamed;

public final class ProtoConfigMessage
extends GeneratedMessage2 {
    private static volatile MessageParser PARSER;
    /**
     * This is initialized before the static block below runs, because static initializers run in
     * source order, so registerDefault receives the built instance.
     */
    private static final ProtoConfigMessage DEFAULT_INSTANCE = new ProtoConfigMessage();
    /**
     * Bit 1 records that subMessage was set. status has no presence bit.
     */
    private int bitField0;
    private SubMessage subMessage;
    private int status;

    static {
        GeneratedMessage2.registerDefault(ProtoConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static void setStatus(ProtoConfigMessage protoConfigMessage, int n) {
        protoConfigMessage.status = n;
    }

    public static void setSubMessage(ProtoConfigMessage protoConfigMessage, SubMessage subMessage) {
        protoConfigMessage.subMessage = subMessage;
        protoConfigMessage.bitField0 |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int n, GeneratedMessage2 object) {
        switch (JsonBuilder.methodOrdinal(n)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new ProtoMessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 3: {
                return new ProtoConfigMessage();
            }
            case 4: {
                return new Builder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // parser is created lazily, once
                MessageParser messageParser = PARSER;
                // Double-checked locking: the volatile read avoids taking the lock once PARSER is
                // set, and the second read under the class lock ensures that only one
                // LazyMessageParser is stored.
                if (messageParser == null) {
                    MessageParser messageParser2;
                    synchronized (ProtoConfigMessage.class) {
                        messageParser2 = PARSER;
                        if (messageParser2 == null) {
                            messageParser2 = new LazyMessageParser();
                            PARSER = messageParser2;
                        }
                    }
                    return messageParser2;
                }
                return messageParser;
            }
            default: {
                // Ordinals that have no case, including 1, throw a NullPointerException.
                throw null;
            }
        }
    }

    public final int getStatus() {
        return this.status;
    }

    public final SubMessage getSubMessage() {
        SubMessage subMessage = this.subMessage;
        // An unset subMessage reads as SubMessage's default instance.
        return subMessage == null ? SubMessage.getDefaultInstance() : subMessage;
    }
}

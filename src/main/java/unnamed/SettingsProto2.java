/*
 * A message class in generated-protobuf style. A single shared default instance is registered when
 * the class loads. The static setters change fields and record which ones are present in
 * bitField0_. dynamicMethod answers the runtime's requests by ordinal, returning the
 * initialization state, the layout, new instances, a builder, the default instance or a lazily
 * created parser.
 */
package unnamed;

public final class SettingsProto2 extends GeneratedMessage2 {
    private int bitField0_;
    private ProtoIntList attributes_ = ProtoIntArrayList.EMPTY;
    private String elementContent_ = "";
    private int elementContentField_;
    private ProtoList internal_ = ProtoArrayList.EMPTY;
    /**
     * Starts at 2, which differs from the 1 or 0 that dynamicMethod case 1 stores.
     */
    private byte memoizedIsInitialized = 2;
    private ProxyMessage proxy_;
    private String proxyEndpoint_ = "";
    private OptionsMessage options_;
    private int number_;
    private int mode_;
    private static final SettingsProto2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER = null;

    static {
        SettingsProto2 defaultInstance = new SettingsProto2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(SettingsProto2.class, defaultInstance);
    }

    public static void setElementContentField(SettingsProto2 message, int value) {
        // Presence bits set by the setters: 1 for the element content field, 2 for element
        // content, 4 for proxy and 0x40 for mode.
        message.bitField0_ |= 1;
        message.elementContentField_ = value;
    }

    public static void setProxy(SettingsProto2 message, ProxyMessage value) {
        message.proxy_ = value;
        message.bitField0_ |= 4;
    }

    public static void setElementContent(SettingsProto2 message, String value) {
        // throws on null
        value.getClass();
        message.bitField0_ |= 2;
        message.elementContent_ = value;
    }

    public static void setMode(SettingsProto2 message, int value) {
        // Stores one less than the argument, so setMode(m, 1) leaves mode_ at 0.
        message.mode_ = value - 1;
        message.bitField0_ |= 0x40;
    }

    public static SettingsProto2Builder newBuilder() {
        return (SettingsProto2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void addInternal(SettingsProto2 message, String value) {
        // throws on null
        value.getClass();
        ProtoList list = message.internal_;
        // A list that is not mutable, such as the shared empty one, is first replaced by a mutable
        // copy with twice its size as capacity; for example, size 3 gives capacity 6, and the
        // empty list gives 0.
        if(!((AbstractProtoList) list).isMutable) {
            int size = list.size();
            message.internal_ = list.mutableCopyWithCapacity(size + size);
        }
        message.internal_.add(value);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg2) {
        byte b = 1;
        switch (JsonBuilder.toOrdinal(method)) {
            case 0:
                return this.memoizedIsInitialized;
            case 1:
                // The memo becomes 1 when arg2 is non-null and 0 when it is null.
                if(arg2 == null) {
                    b = 0;
                }
                memoizedIsInitialized = b;
                return null;
            case 2:
                return new GeneratedMessageLayout(SettingsProto2.DEFAULT_INSTANCE, "",
                        new Object[]{"", "", "", "", "", "", "", "", "", ModeVerifier.INSTANCE, ""});
            case 3:
                return new SettingsProto2();
            case 4:
                return new SettingsProto2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if(parser == null) {
                    // Double-checked locking on the class, together with the volatile PARSER
                    // field, creates one parser even when calls run concurrently.
                    synchronized(SettingsProto2.class) {
                        parser = PARSER;
                        if(parser == null) {
                            parser = new LazyMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any other ordinal throws NullPointerException.
                throw new NullPointerException();
        }
    }

    public final int getInternalCount() {
        return internal_.size();
    }

    public final String getElementContent() {
        return elementContent_;
    }
}

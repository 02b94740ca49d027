/*
 * Implements a protobuf-lite style message with an int flags field and a byte-string data field. A
 * single default instance, registered with GeneratedMessage2 when the class loads, backs parser(),
 * newBuilder() and parseFrom. dynamicMethod answers the base class's requests by code.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgyg;

public final class ProtoMessage4 extends GeneratedMessage2 {
    private static volatile MessageParser PARSER;
    /**
     * Declared before the static block, so the instance already exists when
     * registerDefaultInstance runs.
     */
    private static final ProtoMessage4 DEFAULT_INSTANCE = new ProtoMessage4();
    private int flags;
    private ByteStringData data = ByteStringData.EMPTY;

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoMessage4.class, DEFAULT_INSTANCE);
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Assigns the value directly, with no null check. ByteStringValue must be a subtype of
     * ByteStringData for this assignment to compile.
     */
    public static void setData(ProtoMessage4 message, ByteStringValue byteStringValue) {
        message.data = byteStringValue;
    }

    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static ProtoMessage4 parseFrom(ByteStringData byteStringData, m09 extensionRegistry)
            throws zzgyg {
        return (ProtoMessage4) GeneratedMessage2.parsePartialFrom(DEFAULT_INSTANCE, byteStringData, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(int methodCode, GeneratedMessage2 generatedMessageLite) {
        // The raw code is first mapped through JsonBuilder.getMethodCode. Code 0 reports the
        // message as initialized, 3 creates an empty instance, 4 creates a builder, and 5 returns
        // the shared default.
        switch (JsonBuilder.getMethodCode(methodCode)) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoMessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ProtoMessage4();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // again inside it, so only one LazyMessageParser is ever stored, even when threads
                // race.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage4.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final int getFlags() {
        return this.flags;
    }

    public final ByteStringData getData() {
        return this.data;
    }
}

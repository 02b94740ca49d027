/*
 * A lite protobuf message with one bytes field and a bit field. Construction, building, parsing
 * and the parser singleton all go through the shared default instance registered in the static
 * block. dynamicMethod dispatches on the index returned by JsonBuilder.methodIndex.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgyg;

public final class ProtoMessage5 extends GeneratedMessage2 {
    private static final ProtoMessage5 defaultInstance;
    private static volatile MessageParser parser;
    private int bitField;
    /**
     * Starts as ByteStringData.EMPTY rather than null, so getValue on a fresh message returns the
     * empty value.
     */
    private ByteStringData value = ByteStringData.EMPTY;

    static {
        // Registering the default instance under this class lets the base class locate it when
        // parsing or building.
        ProtoMessage5 protoMessage5 = new ProtoMessage5();
        defaultInstance = protoMessage5;
        GeneratedMessage2.registerDefaultInstance(ProtoMessage5.class, protoMessage5);
    }

    public static MessageParser getParser() {
        return defaultInstance.parserForType();
    }

    public static void setValue(ProtoMessage5 protoMessage5, ByteStringValue value) {
        protoMessage5.value = value;
    }

    public static DefaultApiCallback newBuilder() {
        return (DefaultApiCallback) defaultInstance.createBuilder();
    }

    /**
     * Parsing uses the default instance as its prototype and declares zzgyg for data it cannot
     * parse.
     */
    public static ProtoMessage5 parseFrom(ByteStringData data, ExtensionLookup extensionLookup) throws zzgyg {
        return (ProtoMessage5) GeneratedMessage2.parseMessage(defaultInstance, data, extensionLookup);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 arg) {
        int identifier;
        identifier = JsonBuilder.methodIndex(methodToInvoke);
        switch (identifier) {
            case 0:
                // Index 0 returns the byte 1. Index 3 returns a fresh message, index 4 a builder
                // and index 5 the default instance.
                return (byte) 1;
            case 2:
                Object[] objects = {"", ""};
                return new ProtoMessageLayout(defaultInstance, "", objects);
            case 3:
                return new ProtoMessage5();
            case 4:
                return new DefaultApiCallback(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking: the volatile field lets a thread skip the lock once some
                // other thread has published the parser, and the second check inside the lock
                // keeps a single instance.
                MessageParser parser = ProtoMessage5.parser;
                if (parser == null) {
                    synchronized (ProtoMessage5.class) {
                        parser = ProtoMessage5.parser;
                        if (parser == null) {
                            parser = new LazyMessageParser();
                            ProtoMessage5.parser = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any other index throws NullPointerException, since `throw null` throws that.
                throw null;
        }
    }

    public final int getBitField() {
        return this.bitField;
    }

    public final ByteStringData getValue() {
        return this.value;
    }
}

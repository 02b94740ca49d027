/*
 * Protobuf-lite style message class. A shared default instance is registered when the class loads.
 * dynamicMethod answers the runtime's requests by ordinal, returning a byte flag, a layout
 * description, a new instance, a builder, the default instance or a lazily created parser.
 */
package unnamed;

public final class ProtoMessageData extends GeneratedMessage2 {
    public static final int KIND_FOUR = 4;
    public static final int KIND_ONE = 1;
    public static final int KIND_THREE = 3;
    public static final int KIND_TWO = 2;
    /**
     * Registered in the static block so the runtime can find the default by class.
     */
    private static final ProtoMessageData DEFAULT_INSTANCE;
    /**
     * Volatile, and used with double-checked locking, so at most one parser is created across
     * threads.
     */
    private static volatile MessageParser PARSER;
    private int flags_;
    private int number_;
    private NestedMessage nested_;
    private String label_ = "";
    private ProtoList entries_ = ProtoArrayList.EMPTY;

    static {
        ProtoMessageData protoMessageData = new ProtoMessageData();
        DEFAULT_INSTANCE = protoMessageData;
        GeneratedMessage2.registerDefaultInstance(ProtoMessageData.class, protoMessageData);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
        // Ordinals 0 and 2 to 6 each get an answer; any other ordinal reaches throw null.
        int A = JsonBuilder.ordinal(i);
        if (A != 0) {
            if (A != 2) {
                if (A != 3) {
                    if (A != 4) {
                        if (A != 5) {
                            if (A != 6) {
                                throw null;
                            }
                            MessageParser messageParser = PARSER;
                            if (messageParser == null) {
                                // The second check inside the lock stops two threads that both saw
                                // null from each creating a parser.
                                synchronized (ProtoMessageData.class) {
                                    messageParser = PARSER;
                                    if (messageParser == null) {
                                        messageParser = new LazyMessageParser();
                                        PARSER = messageParser;
                                    }
                                }
                            }
                            return messageParser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    // Ordinal 4 returns a MessageInfoBuilder seeded with the default instance.
                    return new MessageInfoBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoMessageData();
            }
            Object[] objArr = {"", "", "", FieldNames.VERIFIER, "", ""};
            ProtoMessageData protoMessageData = DEFAULT_INSTANCE;
            // Ordinal 2 describes the layout from the object array together with the default
            // instance.
            return new ProtoMessageLayout(protoMessageData, "", objArr);
        }
        // Ordinal 0 returns the byte 1.
        return (byte) 1;
    }
}

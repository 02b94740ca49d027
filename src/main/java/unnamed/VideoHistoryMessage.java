/*
 * Generated-message class holding a nested message, an int and two strings tracked by a bit field.
 * One dispatch method answers the runtime's requests by index, and a static initializer creates
 * and registers the default instance it hands out.
 */
package unnamed;

public final class VideoHistoryMessage extends GeneratedMessage2 {
    public static final int MODE_FOUR = 8;
    public static final int MODE_ONE = 5;
    public static final int MODE_THREE = 7;
    public static final int MODE_TWO = 6;
    private static final VideoHistoryMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private ClientInfoProto nestedMessage;
    private int numberValue;
    private String firstText = "";
    private String secondText = "";

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
        // The incoming code is mapped through JsonBuilder.toIndex. Index 0 gives byte 1, 2 a
        // layout over the default instance, 3 a fresh empty message, 4 a builder, 5 the default
        // instance and 6 the shared parser.
        int methodToInvoke = JsonBuilder.toIndex(i);
        if (methodToInvoke == 0) {
            return (byte) 1;
        }
        if (methodToInvoke == 2) {
            Object[] objArr = {"", "", FieldNames.layoutEntry, "", "", ""};
            VideoHistoryMessage defaultInstance = DEFAULT_INSTANCE;
            return new ProtoMessageLayout(defaultInstance, "", objArr);
        }
        if (methodToInvoke != 3) {
            if (methodToInvoke == 4) {
                return new MessageInfoBuilder(DEFAULT_INSTANCE);
            }
            if (methodToInvoke != 5) {
                if (methodToInvoke != 6) {
                    throw null;
                }
                // The volatile field is read once outside the lock and again inside it, so
                // concurrent first calls create only one parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (VideoHistoryMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            return DEFAULT_INSTANCE;
        }
        return new VideoHistoryMessage();
    }

    static {
        // The default instance exists and is registered as soon as the class loads, before
        // dynamicMethod can return it.
        VideoHistoryMessage videoHistoryMessage = new VideoHistoryMessage();
        DEFAULT_INSTANCE = videoHistoryMessage;
        GeneratedMessage2.registerDefaultInstance(VideoHistoryMessage.class, videoHistoryMessage);
    }
}

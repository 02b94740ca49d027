/*
 * A message type with one string field. Its dynamicMethod answers the base class's requests by
 * ordinal with the byte 1, a layout description, a new instance, a builder, the shared default
 * instance, or a lazily built parser. The default instance is registered with GeneratedMessage2
 * when the class loads.
 */
package unnamed;

public final class StringMessage extends GeneratedMessage2 {
    private static volatile MessageParser parser;
    private static final StringMessage defaultInstance = new StringMessage();
    private String stringValue = "";

    static {
        GeneratedMessage2.registerDefaultInstance(StringMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int type, GeneratedMessage2 input) {
        // The switch runs on the ordinal from JsonBuilder.toOrdinal; ordinal 1 and any unlisted
        // ordinal reach throw null, which throws NullPointerException.
        int ordinal = JsonBuilder.toOrdinal(type);
        MessageParser messageParser;
        switch (ordinal) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objArr = {""};
                StringMessage stringMessage = defaultInstance;
                return new ProtoMessageLayout(stringMessage, "", objArr);
            case 3:
                return new StringMessage();
            case 4:
                return new MessageInfoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking on the volatile parser field creates just one
                // LazyMessageParser, even when several threads make the first call at once.
                MessageParser messageParser2 = parser;
                if (messageParser2 == null) {
                    synchronized (StringMessage.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new LazyMessageParser();
                            parser = messageParser;
                        }
                    }
                    return messageParser;
                }
                return messageParser2;
            default:
                throw null;
        }
    }
}

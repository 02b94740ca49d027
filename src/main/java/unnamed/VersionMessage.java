/*
 * Message class with two int fields, numbered 1 and 2, built on GeneratedMessage2. The static
 * block creates and registers a default instance. dynamicMethod is the hook the base class calls
 * with an operation code. It returns the layout, a new instance, a GeneratedMessageBuilder, the
 * default instance or a lazily created parser shared by all callers.
 */
package unnamed;

public final class VersionMessage extends GeneratedMessage2 {
    private int bitField0;
    public static final int PRIMARY_VALUE_FIELD_NUMBER = 1;
    public static final int SECONDARY_VALUE_FIELD_NUMBER = 2;

    private static final VersionMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    private int primaryValue;
    private int secondaryValue;

    static {
        DEFAULT_INSTANCE = new VersionMessage();
        GeneratedMessage2.registerDefaultInstance(VersionMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodRef, GeneratedMessage2 generatedMessgae) {
        switch (JsonBuilder.toOrdinal(methodRef)) {
            case 0:
                return (byte) 1;

            case 2:
                Object[] objects = {"", "", ""};
                return new ProtoMessageLayout(DEFAULT_INSTANCE, "", objects);

            case 3:
                return new VersionMessage();

            case 4:
                return new GeneratedMessageBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                // The class lock and second check make concurrent first calls create just one
                // parser.
                if (PARSER == null) {
                    synchronized (VersionMessage.class) {
                        if (PARSER == null) {
                            PARSER = new LazyMessageParser();
                        }
                    }
                }
                return PARSER;

            default:
                throw null;
        }
    }
}

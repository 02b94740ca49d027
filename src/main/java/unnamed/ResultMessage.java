/*
 * Generated message type with three private int fields. It exposes its runtime operations through
 * dynamicMethod, which switches on the index returned by JsonBuilder.methodIndex. A static block
 * creates the shared default instance and registers it with GeneratedMessage2 when the class is
 * initialized.
 */
package unnamed;

public final class ResultMessage extends GeneratedMessage2 {
    private static final ResultMessage DEFAULT_INSTANCE;
    private int flags;
    private int count;
    private int status;

    public static final int FIRST_VALUE = 1;
    public static final int SECOND_VALUE = 2;

    private static volatile MessageParser PARSER;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 message) {
        // Index 0 returns byte 1. Index 2 returns a layout over the default instance with empty
        // strings, 3 a new empty message, 4 a builder, 5 the default instance and 6 the lazily
        // created parser. Index 1 and any other value reach throw null, which raises
        // NullPointerException.
        int type = JsonBuilder.methodIndex(method);
        if(type != 0) {
            if(type != 2) {
                if(type != 3) {
                    if(type != 4) {
                        if(type != 5) {
                            if(type != 6) {
                                throw null;
                            }
                            // Double-checked locking on the class. The volatile read skips the
                            // lock once PARSER is set, and the second read inside the lock stops
                            // two threads from each installing a parser.
                            MessageParser parser = ResultMessage.PARSER;
                            if(parser == null) {
                                synchronized(ResultMessage.class) {
                                    parser = ResultMessage.PARSER;
                                    if(parser == null) {
                                        parser = new LazyMessageParser();
                                        ResultMessage.PARSER = parser;
                                    }
                                }
                            }

                            return parser;
                        }

                        return ResultMessage.DEFAULT_INSTANCE;
                    }

                   return new GeneratedMessageBuilder(ResultMessage.DEFAULT_INSTANCE);
                }

                return new ResultMessage();
            }

            return new ProtoMessageLayout(ResultMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }

        return (byte)1;
    }

    static {
        DEFAULT_INSTANCE = new ResultMessage();
        GeneratedMessage2.registerDefaultInstance(ResultMessage.class, ResultMessage.DEFAULT_INSTANCE);
    }
}

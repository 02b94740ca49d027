/*
 * Holds one int mode field as a message type whose default instance is registered when the class
 * loads. New builders come from that default instance. Reflective operations such as creating
 * instances, builders, schema info or the parser go through dynamicMethod, keyed by an ordinal.
 * setMode writes the field of a given message directly.
 */
package unnamed;

public final class ConfigMessage3 extends GeneratedMessage2 {
    /**
     * Created lazily in case 6 of dynamicMethod; volatile so a parser stored by one thread is seen
     * fully built by others.
     */
    private static volatile MessageParser PARSER;
    private static final ConfigMessage3 DEFAULT_INSTANCE = new ConfigMessage3();
    private int mode_;

    static {
        // Registration runs once at class initialization, before any builder or parser call can
        // reach DEFAULT_INSTANCE through the base class.
        GeneratedMessage2.registerDefaultInstance(ConfigMessage3.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Static and mutating: it changes the passed message in place rather than returning a copy.
     */
    public static void setMode(ConfigMessage3 message, int mode) {
        message.mode_ = mode;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        // Ordinals 0 and 2 to 6 have cases; 1 and anything else fall to default.
        switch (MessageMethods.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {""};
                return new MessageInfoData(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ConfigMessage3();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking: the second read inside the lock stops two threads from
                // each creating a parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                // other method ordinals are not supported
                throw null;
        }
    }

    public final int getMode() {
        return mode_;
    }
}

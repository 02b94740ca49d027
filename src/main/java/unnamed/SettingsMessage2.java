/*
 * Generated message with three string fields, a boolean flag and a bit field. Its default instance
 * is registered at class load. dynamicMethod serves the runtime by request code: initialization
 * status, field layout, new instance, builder, default instance or the lazily created shared
 * parser.
 */
package unnamed;

public final class SettingsMessage2 extends GeneratedMessage2 {

    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    private int bitField;
    private String firstValue;
    private boolean enabled;
    private String secondValue;
    private String thirdValue;

    static {
        SettingsMessage2 instance = new SettingsMessage2();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage2.registerDefaultInstance(SettingsMessage2.class, instance);
    }

    /**
     * A new instance holds empty strings instead of null in all three string fields; the flag
     * starts false.
     */
    public SettingsMessage2() {
        this.firstValue = "";
        this.secondValue = "";
        this.thirdValue = "";
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 arg) {
        int identifier = JsonBuilder.methodCode(methodToInvoke);
        // Request codes come from JsonBuilder.methodCode; code 0 answers with byte 1, marking the
        // message initialized, and unmapped codes end in a thrown exception.
        if (identifier == 0) {
            return (byte) 1;
        } else if (identifier != 2) {
            if (identifier != 3) {
                if (identifier != 4) {
                    if (identifier != 5) {
                        if (identifier != 6) {
                            throw null;
                        } else {
                            // The parser is created once under double-checked locking on the
                            // class, and the volatile field publishes it safely to other threads.
                            MessageParser parser = PARSER;
                            if (parser == null) {
                                synchronized (SettingsMessage2.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new LazyMessageParser();
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                    } else {
                        return DEFAULT_INSTANCE;
                    }
                } else {
                    // Code 4 returns a MessageInfoBuilder seeded with the default instance, while
                    // code 3 returns a fresh empty message.
                    return new MessageInfoBuilder(DEFAULT_INSTANCE);
                }
            } else {
                return new SettingsMessage2();
            }
        } else {
            // Code 2 builds the field layout over the default instance from an info string and an
            // object array.
            Object[] arg2 = {"", "", "", "", ""};
            SettingsMessage2 instance = DEFAULT_INSTANCE;
            return new ProtoMessageLayout(
                    instance,
                    "",
                    arg2
            );
        }
    }
}

/*
 * Generated message holding a policy, a timing, an interval in milliseconds and a bit field, with
 * a default instance registered when the class loads. The runtime reaches it through
 * dynamicMethod. That method maps each request code and answers with initialization status, field
 * layout, a new instance, a builder, the default instance or the shared parser.
 */
package unnamed;

public final class SchedulingConfig extends GeneratedMessage2 {

    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;
    private static volatile MessageParser PARSER;
    private static final SchedulingConfig DEFAULT_INSTANCE;

    private Policy policy;
    private Timing timing;
    private int intervalMillis;
    private int bitField;

    static {
        SchedulingConfig config = new SchedulingConfig();
        DEFAULT_INSTANCE = config;
        GeneratedMessage2.registerDefaultInstance(SchedulingConfig.class, config);
    }

    public SchedulingConfig() {
        // A new instance starts with an interval of 1000 ms; the other fields keep their null or
        // zero defaults.
        this.intervalMillis = 1000;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 arg) {
        // The incoming code is first mapped by JsonBuilder.methodCode; mapped codes 0, 2, 3, 4, 5
        // and 6 each have a branch, and any other value ends in a thrown exception.
        int identifier = JsonBuilder.methodCode(methodToInvoke);
        if (identifier == 0) {
            // Code 0 reports the message as initialized by returning byte 1.
            return (byte) 1;
        } else if (identifier != 2) {
            if (identifier != 3) {
                if (identifier != 4) {
                    if (identifier != 5) {
                        if (identifier != 6) {
                            throw null;
                        } else {
                            // Code 6 returns one shared parser, created under double-checked
                            // locking on the class; the volatile field lets other threads see the
                            // fully built parser.
                            MessageParser parser = PARSER;
                            if (parser == null) {
                                synchronized (SchedulingConfig.class) {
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
                    return new GeneratedMessageBuilder(DEFAULT_INSTANCE);
                }
            } else {
                return new SchedulingConfig();
            }
        } else {
            // Code 2 returns the field layout, built over the default instance from an info string
            // and an object array that includes FieldNames.verifier.
            Object[] arg2 = {"", "", FieldNames.verifier, "", ""};
            SchedulingConfig instance = DEFAULT_INSTANCE;
            return new ProtoMessageLayout(
                    instance,
                    "",
                    arg2
            );
        }
    }
}

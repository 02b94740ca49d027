/*
 * Message type holding a primary and a secondary nested config, an interval that starts at 1000
 * and a bit field, which answers the message framework's requests through dynamicMethod. Loading
 * the class builds one shared default instance and registers it with GeneratedMessage2. The
 * layout, the builder and the default-instance request all point back to that instance, while the
 * parser is created only on first request.
 */
package unnamed;

public final class ConfigMessage4 extends GeneratedMessage2 {
    public static final int VERSION_ONE = 1;
    public static final int VERSION_TWO = 2;
    public static final int VERSION_THREE = 3;
    private static final ConfigMessage4 DEFAULT_INSTANCE = new ConfigMessage4();
    private static volatile MessageParser defaultParser;

    private PrimaryConfigMessage primaryConfig;
    private SecondaryConfigMessage secondaryConfig;
    private int intervalMillis = 1000;
    private int bitField;

    static {
    	GeneratedMessage2.registerDefaultInstance(ConfigMessage4.class, DEFAULT_INSTANCE);
    }

    public ConfigMessage4() {

    }

    @Override
    public final Object dynamicMethod(int id, GeneratedMessage2 message) {
    	MessageParser parser;
        // Each handled index yields one object: a byte 1, the field layout, a fresh empty message,
        // a builder, the shared default instance or the parser.
        switch (JsonBuilder.toIndex(id)) {
            case 0: {
                return ((byte)1);
            }
            case 2: {
                Object[] objects = new Object[]{"", "", FieldVerifiers.INTERVAL, "", ""};
                ConfigMessage4 defaultInstance = ConfigMessage4.DEFAULT_INSTANCE;
                return new ProtoMessageLayout(defaultInstance, "", objects);
            }
            case 3: {
                return new ConfigMessage4();
            }
            case 4: {
                return new GeneratedMessageBuilder(ConfigMessage4.DEFAULT_INSTANCE);
            }
            case 5: {
                return ConfigMessage4.DEFAULT_INSTANCE;
            }
            case 6: {
                parser = ConfigMessage4.defaultParser;
                // Checked twice, outside and inside the class lock, so racing first callers create
                // just one LazyMessageParser and later calls skip the lock entirely.
                if(parser == null) {
                    synchronized(ConfigMessage4.class) {
                        parser = ConfigMessage4.defaultParser;
                        if(parser == null) {
                            parser = new LazyMessageParser();
                            ConfigMessage4.defaultParser = parser;
                        }
                    }
                }

                return parser;
            }
        }

        // Any index without a case, index 1 included, ends in a NullPointerException.
        throw null;
    }
}

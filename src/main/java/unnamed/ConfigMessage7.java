/*
 * Message class holding a ConfigSettings submessage and an int count, built on GeneratedMessage2.
 * The static block creates and registers one default instance, and parser(), newBuilder() and
 * parseFrom() all go through it. dynamicMethod is the hook the base class calls with an operation
 * code. It returns the layout, a new instance, a builder, the default instance or a lazily created
 * parser shared by all callers.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgyg;

public final class ConfigMessage7 extends GeneratedMessage2 {
    private static final ConfigMessage7 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private ConfigSettings settings;
    private int count;
    private int bitField0;

    static {
        DEFAULT_INSTANCE = new ConfigMessage7();
        GeneratedMessage2.registerDefaultInstance(ConfigMessage7.class, DEFAULT_INSTANCE);
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.getParser();
    }

    public static void setSettings(ConfigMessage7 message, ConfigSettings settings) {
        message.settings = settings;
        // Bit 0 of bitField0 records that settings was set; getSettings checks for null, not for
        // this bit.
        message.bitField0 |= 1;
    }

    public static ConfigMessage7Builder newBuilder() {
        return (ConfigMessage7Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage7 parseFrom(ByteStringData data, ExtensionRegistry registry) throws zzgyg {
        return (ConfigMessage7) GeneratedMessage2.parseMessage(DEFAULT_INSTANCE, data, registry);
    }

    @Override
    public final Object dynamicMethod(int methodRef, GeneratedMessage2 generatedMessgae) {
        switch (JsonBuilder.toOrdinal(methodRef)) {
            case 0:
                return (byte) 1;

            case 2:
                Object[] objects = {"", "", ""};
                return new ProtoMessageLayout(DEFAULT_INSTANCE, "",objects);

            case 3:
                return new ConfigMessage7();

            case 4:
                return new ConfigMessage7Builder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                // Double-checked locking on the volatile field: the unlocked read skips the lock
                // once PARSER is set, and the second check keeps two threads from each creating a
                // parser.
                if (PARSER == null) {
                    synchronized (ConfigMessage7.class) {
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

    public final int getCount() {
        return count;
    }

    public final ConfigSettings getSettings() {
        ConfigSettings current = settings;
        // When no settings were set, callers get the shared default instance instead of null.
        return current == null ? ConfigSettings.getDefaultInstance() : current;
    }
}

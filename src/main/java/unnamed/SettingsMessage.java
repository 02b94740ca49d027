/*
 * Message class with one shared default instance, which the static block registers with
 * GeneratedMessage2. The static setters record each field's presence as a bit in bitField0: name
 * is 1, timestamp is 2 and enabled is 4. dynamicMethod maps an operation code to an ordinal and
 * returns the matching object: a byte flag, a layout, a new instance, a new builder, the default
 * instance or the parser. newBuilder goes through createBuilder on the default instance.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessage2 {
    private static final SettingsMessage DEFAULT_INSTANCE;
    /**
     * Volatile so the double-checked creation in dynamicMethod never hands out a half-built
     * parser.
     */
    private static volatile MessageParser PARSER;
    /**
     * Presence bits: setName followed by setEnabled leaves it at 1 | 4 = 5.
     */
    private int bitField0;
    private boolean enabled;
    private boolean hidden;
    private int mode;
    private String name_ = "";
    private String label_ = "";
    private String url_ = "";
    private long timestamp;
    private boolean pinned;

    static {
        SettingsMessage sharedEntry = new SettingsMessage();
        DEFAULT_INSTANCE = sharedEntry;
        GeneratedMessage2.registerDefaultInstance(SettingsMessage.class, sharedEntry);
    }

    public static DivTemplateHolderB newBuilder() {
        return (DivTemplateHolderB) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setName(SettingsMessage instance, String name) {
        instance.bitField0 |= 1;
        instance.name_ = name;
    }

    public static void setTimestamp(SettingsMessage instance, long timestamp) {
        instance.bitField0 |= 2;
        instance.timestamp = timestamp;
    }

    public static void setEnabled(SettingsMessage instance, boolean enabled) {
        instance.bitField0 |= 4;
        instance.enabled = enabled;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage) {
        // Ordinals 0 and 2 to 6 are handled; any other ordinal, 1 included, reaches throw null and
        // raises NullPointerException.
        int ordinal = JsonBuilder.toOrdinal(i);
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal != 6) {
                                throw null;
                            }
                            MessageParser sharedEntry = PARSER;
                            if (sharedEntry == null) {
                                // A second check inside the lock makes sure only one thread
                                // creates the parser, even if both saw null.
                                synchronized (SettingsMessage.class) {
                                    sharedEntry = PARSER;
                                    if (sharedEntry == null) {
                                        MessageParser sharedEntry2 = new LazyMessageParser();
                                        PARSER = sharedEntry2;
                                        sharedEntry = sharedEntry2;
                                    }
                                }
                            }
                            return sharedEntry;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new DivTemplateHolderB(DEFAULT_INSTANCE);
                }
                return new SettingsMessage();
            }
            // Field table for the layout, with the verifier that checks mode values.
            Object[] objectArr = {"", "", "", "", "", EnumVerifiers.MODE_VERIFIER, "", "", "", ""};
            SettingsMessage defaultInstance = DEFAULT_INSTANCE;
            return new ProtoMessageLayout(defaultInstance, "", objectArr);
        }
        // Ordinal 0 returns 1 as a Byte.
        return (byte) 1;
    }
}

/*
 * Protobuf-lite message with two int fields; a static block registers its shared default instance
 * with ProtoLiteBase. dynamicMethod answers the runtime's requests by code with the initialized
 * flag, the schema info, a new instance, a builder or the default instance, and gives null for any
 * other code.
 */
package unnamed;

public final class ProtoMessageLite extends ProtoLiteBase {
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the message schema
    private int zzd;
    private int zze;

    static {
        ProtoMessageLite protoMessageLite = new ProtoMessageLite();
        DEFAULT_INSTANCE = protoMessageLite;
        ProtoLiteBase.registerDefaultInstance(ProtoMessageLite.class, protoMessageLite);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Codes are shifted by one: 1 gives byte 1, 3 the schema, 4 a new message, 5 a builder, 6
        // the default instance, and 2 falls to null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumValueVerifier.INSTANCE});
            case 3:
                return new ProtoMessageLite();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

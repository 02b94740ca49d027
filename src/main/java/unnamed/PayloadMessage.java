/*
 * Protobuf-lite style message with a one-of field and an int field. It registers its default
 * instance when the class loads, and its builders are created from that default instance.
 */
package unnamed;

public final class PayloadMessage extends ProtoLiteBase {
    private static final PayloadMessage DEFAULT_INSTANCE;
    private int zzd;
    private Object zzf;
    private int zzg;
    private int zze = 0;

    static {
        PayloadMessage defaultInstance = new PayloadMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoLiteBase.registerDefaultInstance(PayloadMessage.class, defaultInstance);
    }

    public static void setPayload(PayloadMessage message, PayloadValue value) {
        message.zzf = value;
        // zze records which one-of member zzf currently holds. It starts at 0, and this setter
        // stores 3 together with the payload.
        message.zze = 3;
    }

    public static void setValueIndex(PayloadMessage message, int value) {
        // The stored value is one less than the argument, so 2 stores 1. Setting bit 0 of zzd
        // marks the field as present.
        message.zzg = value - 1;
        message.zzd |= 1;
    }

    public static PayloadMessageBuilder newBuilder() {
        return (PayloadMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Method codes start at 1, so subtracting 1 maps codes 1 to 6 onto cases 0 to 5. Any other
        // code returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                EnumVerifier verifier = EnumVerifier.DEFAULT;
                Object[] objects = new Object[] { "", "", "", "", verifier, ProtoMessageLite.class, PayloadValue.class, AlternatePayload.class };
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new PayloadMessage();
            case 4:
                return new PayloadMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

/*
 * A protobuf-lite message with three ints, two booleans, two message lists and an int list, each
 * starting at zero, false or a shared empty list. When the class loads, the static block creates
 * one default instance and registers it with BaseProtoMessage. The base class then calls
 * dynamicMethod with an operation code to get the field layout, new instances, builders or the
 * default.
 */
package unnamed;

public final class ConfigMessage2 extends BaseProtoMessage {
    private static final ConfigMessage2 zzb;
    private int zzd;
    private int zze;
    private int zzf;
    private int zzi;
    private boolean zzk;
    private boolean zzl;
    private MessageList zzg = ArrayMessageList.EMPTY;
    /**
     * Copies zzg while it still holds ArrayMessageList.EMPTY, so both list fields start as that
     * same shared empty instance.
     */
    private MessageList zzh = zzg;
    private IntList zzj = ArrayIntList.EMPTY;

    static {
        ConfigMessage2 instance = new ConfigMessage2();
        zzb = instance;
        BaseProtoMessage.registerDefaultInstance(ConfigMessage2.class, instance);
    }

    @Override
    public final Object dynamicMethod(int i, BaseProtoMessage message) {
        // The code is shifted down by one: case 0 returns byte 1, case 2 the field layout, case 3
        // a fresh message, case 4 a builder and case 5 the registered default. Case 1 and any
        // unlisted code reach throw null, which raises NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                // The fifteen slots are read by position. Slots 2 and 12 hold the same
                // EnumVerifier instance, slots 4 and 10 hold the other two verifiers, and slots 6
                // and 8 both hold ConfigEntry.class.
                Object[] objArr = new Object[15];
                objArr[0] = "";
                objArr[1] = "";
                EnumVerifier defaultValue = EnumVerifier.INSTANCE;
                objArr[2] = defaultValue;
                objArr[3] = "";
                objArr[4] = ProtoEnumVerifiers.KIND;
                objArr[5] = "";
                objArr[6] = ConfigEntry.class;
                objArr[7] = "";
                objArr[8] = ConfigEntry.class;
                objArr[9] = "";
                objArr[10] = ProtoEnumChecks.STATE;
                objArr[11] = "";
                objArr[12] = defaultValue;
                objArr[13] = "";
                objArr[14] = "";
                return new MessageStructure(zzb, "", objArr);
            case 3:
                return new ConfigMessage2();
            case 4:
                return new ConfigMessage2Builder(zzb);
            case 5:
                return zzb;
        }
    }
}

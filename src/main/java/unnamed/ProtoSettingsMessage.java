/*
 * Generated-style message with two string fields, a boolean and five ints. Its static block
 * creates the default instance and registers it. dispatchMethod maps codes to the byte 1, schema
 * info, a new instance, a builder or that default.
 */
package unnamed;

public final class ProtoSettingsMessage extends BaseProtoMessage {
    private int zzd;
    private boolean zzg;
    private int zzh;
    private int zzi;
    private int zzj;
    private int zzk;
    private String zze = "";
    private String zzf = "";
    private static final ProtoSettingsMessage DEFAULT_INSTANCE;
    @Override
    public final Object dispatchMethod(int i, BaseProtoMessage obj) {
        // Uses the same shifted codes as ProtoListMessage: 1, 3, 4, 5 and 6 are handled, and any
        // other code throws NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Four verifier singletons sit in this array among its string entries.
                Object[] objects = new Object[]{"", "", "", "", "", ScopeVerifier.INSTANCE, "", StatusVerifier.INSTANCE, "", ModeVerifier.INSTANCE, "", KindVerifier.INSTANCE};
                return new SchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoSettingsMessage();
            case 4:
                return new ProtoSettingsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
    static {
        ProtoSettingsMessage instance = new ProtoSettingsMessage();
        DEFAULT_INSTANCE = instance;
        BaseProtoMessage.registerDefault(ProtoSettingsMessage.class, instance);
    }
}

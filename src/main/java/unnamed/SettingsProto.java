/*
 * Protocol-buffer-lite style message with eight private int and boolean fields and one shared
 * default instance. The static block registers that default instance with the base class, and
 * dispatchProtoMethod answers the base class's numbered requests: an initialization flag, the
 * message's field schema, a new empty instance, a builder wrapper or the default instance.
 */
package unnamed;

public final class SettingsProto extends BaseProtoMessage {
    /**
     * Single shared empty instance, returned for request 6 and passed to the schema and the
     * builder wrapper.
     */
    private static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();

    // The message schema looks these fields up by name.
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private boolean zzh;
    private int zzi;
    private int zzj;
    private boolean zzk;

    static {
        // Runs when the class is initialized, so the base class can find the default instance by
        // class.
        BaseProtoMessage.registerDefaultInstance(
                SettingsProto.class, DEFAULT_INSTANCE);
    }

    public SettingsProto() {

    }

    @Override
    public final Object dispatchProtoMethod(int method, BaseProtoMessage arg) {
        // Cases match method minus one: method 1 yields byte 1, 3 the schema, 4 a new instance, 5
        // a builder wrapper, 6 the default instance.
        switch (method - 1) {
            case 2: {
                // The enum verifiers sit beside the entries for the fields they check; their order
                // must match the schema information.
                Object[] objects =
                        {"",
                        "",
                        FirstEnumVerifier.INSTANCE,
                        "",
                        SecondEnumVerifier.INSTANCE,
                        "",
                        ThirdEnumVerifier.INSTANCE,
                        "",
                        "",
                        "",
                        ""};
                return new MessageStructure(DEFAULT_INSTANCE, "", objects) ;
            }
            case 0: {
                return (byte) 1;
            }
            case 4: {
                return new MessageLiteWrapper(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 3: {
                return new SettingsProto();
            }
        }
        // Any other method number ends here; throw null raises a NullPointerException.
        throw null;
    }
}

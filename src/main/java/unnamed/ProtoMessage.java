/*
 * Message type with one shared default instance, zzb, which is created and registered with
 * BaseProtoMessage when the class loads. dynamicMethod answers the base class by request code. It
 * returns a byte flag of 1, a MessageStructure, a new instance, an adapter around zzb, or zzb
 * itself.
 */
package unnamed;

public final class ProtoMessage extends BaseProtoMessage
{

    private static final ProtoMessage zzb;
    private int zzd;
    private long zze;
    private boolean zzf;
    private long zzg;
    private boolean zzh;

    @Override
    public final Object dynamicMethod(int i, BaseProtoMessage message)
    {
        // Codes are shifted down by one: i=1 reaches case 0 and i=6 reaches case 5. i=2, or any
        // value outside 1 to 6, falls to default, where throw null raises a NullPointerException.
        switch(i - 1)
        {
        case 0: // '\0'
            return Byte.valueOf((byte)1);

        case 2: // '\002'
        {
            Object[] fields = {
                "", "", "", "", ""
            };
            return new MessageStructure(zzb, "", fields);
        }

        case 3: // '\003'
            return new ProtoMessage();

        case 4: // '\004'
            return new WrappingCallbackAdapter(zzb);

        case 5: // '\005'
            return zzb;

        default:
            throw null;
        }
    }

    static 
    {
        // The instance must exist before registration, or null would be registered.
        zzb = new ProtoMessage();
        BaseProtoMessage.registerDefaultInstance(ProtoMessage.class, zzb);
    }
}

/*
 * Generated-style message with four list fields, a boolean zzg and a bit field zzb. A static block
 * creates the shared default instance and registers it. dispatchMethod returns, by code, the byte
 * 1, schema info, a fresh instance, a builder over the default, or the default itself.
 */
package unnamed;

import java.util.List;

public final class ProtoListMessage extends GeneratedMessageBase {
    private int zzb;
    private boolean zzg;
    private MutableListView zzd = ProtoArrayList.EMPTY;
    private MutableListView zze;
    private MutableListView zzf;
    private MutableListView zzh;
    private static final ProtoListMessage DEFAULT_INSTANCE;
    static {
        ProtoListMessage instance = new ProtoListMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefault(ProtoListMessage.class, instance);
    }
    public ProtoListMessage() {
        // zzd's initializer has already run by this point, so all four lists start as
        // ProtoArrayList.EMPTY.
        MutableListView emptyList = this.zzd;
        this.zze = emptyList;
        this.zzf = emptyList;
        this.zzh = emptyList;
    }
    public static ProtoListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    @Override // unnamed.GeneratedMessageBase
    public final Object dispatchMethod(int i) {
        // Codes are shifted by one: 1 returns the byte 1, 3 the schema, 4 a new instance, 5 a
        // builder and 6 the default. 2 and every other code reach the throw, which raises
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ItemProto.class, "", ElementProto.class, "", RecordProto.class, "", "", ItemProto.class};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoListMessage();
            case 4:
                return new ProtoListMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
    public final List getListOne() {
        return this.zzd;
    }
    public final List getListTwo() {
        return this.zze;
    }
    public final List getListThree() {
        return this.zzf;
    }
    /**
     * Only the lowest bit of zzb is tested.
     */
    public final boolean hasFlagBit() {
        return (this.zzb & 1) != 0;
    }
    public final boolean getFlag() {
        return this.zzg;
    }
    public final MutableListView getListFour() {
        return this.zzh;
    }
}

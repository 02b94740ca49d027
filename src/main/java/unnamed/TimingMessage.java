/*
 * A message type with two int and two long fields. Its dynamicMethod gives the base class the byte
 * 1, a structure description, a new instance, a builder, or the default instance. The default
 * instance is registered when the class loads.
 */
package unnamed;

public final class TimingMessage extends BaseProtoMessage {
    private static final TimingMessage DEFAULT_INSTANCE;
    private int count_;
    private int flags_;
    private long startTime_;
    private long endTime_;

    static {
        TimingMessage timingMessage = new TimingMessage();
        DEFAULT_INSTANCE = timingMessage;
        BaseProtoMessage.registerDefaultInstance(TimingMessage.class, timingMessage);
    }

    @Override
    public final Object dynamicMethod(int type, BaseProtoMessage input) {
        // Request types are shifted down by one, so type 6 returns DEFAULT_INSTANCE. Types 2 and
        // 7, like any other unhandled type, throw NullPointerException through throw null.
        switch (type - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objArr = {"", "", "", ""};
                TimingMessage timingMessage = DEFAULT_INSTANCE;
                return new MessageStructure(timingMessage, "", objArr);
            case 3:
                return new TimingMessage();
            case 4:
                return new MessageLiteWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

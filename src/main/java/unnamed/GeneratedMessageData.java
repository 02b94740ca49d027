/*
 * Message class on the ProtoLiteBase runtime that keeps one shared default instance, created and
 * registered in the static block. dynamicMethod answers runtime requests by number, returning the
 * schema description, a new instance, a builder or the default instance.
 */
package unnamed;

public final class GeneratedMessageData extends ProtoLiteBase {
    private static final GeneratedMessageData DEFAULT_INSTANCE;
    private int bitField;
    private String text;
    private SubMessage subMessage;
    private boolean enabledFlag;
    private IntValueList items;
    private boolean enabled;
    private MessageList extras;
    private int flags;

    /**
     * Text starts as the empty string and both lists as their shared EMPTY lists, so a new message
     * never holds null for them.
     */
    public GeneratedMessageData() {
        this.text = "";
        this.items = IntValueArrayList.EMPTY;
        this.extras = MessageArrayList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The request number is shifted down by one: 1 returns the byte 1, 2 returns null, 3 the
        // schema info, 4 a new message, 5 a builder over the default instance, 6 the default
        // instance, and any other number null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{
                        "", "", "", EnumVerifiers.PRIMARY_VERIFIER, "", EnumVerifiers.SECONDARY_VERIFIER, "",
                        RepeatedItem.class, "", "", ""});
            case 3:
                return new GeneratedMessageData();
            case 4:
                return new GeneratedMessageDataBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // Registration runs once when the class loads, after DEFAULT_INSTANCE is set, so the
        // registered object and the field are the same instance.
        GeneratedMessageData d = new GeneratedMessageData();
        DEFAULT_INSTANCE = d;
        ProtoLiteBase.registerDefaultInstance(GeneratedMessageData.class, d);
    }
}

/*
 * A generated lite protocol message with one int field and one list field, whose runtime
 * operations go through dynamicMethod. The static block registers the shared default instance with
 * GeneratedMessage2 when the class loads.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessage2 {
    public static final int FIELD_ONE = 1;
    private int value;
    public static final int FIELD_TWO = 2;
    private ProtoList items = ArrayProtoList.EMPTY;
    private int bitField0;
    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 arg1) {
        // An index without a case here, 1 included, reaches throw null and raises
        // NullPointerException.
        switch (JsonBuilder.methodIndex(methodToInvoke)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // Builds the layout on the default instance from a descriptor string and an object
                // array that includes FieldNames.enumVerifier.
                return new ProtoMessageLayout(ProtoMessage2.DEFAULT_INSTANCE, "", ((Object[])new Object[]{"", "", FieldNames.enumVerifier, ""}));
            }
            case 3: {
                return new ProtoMessage2();
            }
            case 4: {
                return new MessageInfoBuilder(ProtoMessage2.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoMessage2.DEFAULT_INSTANCE;
            }
            case 6: {
                // Parser is created lazily with double-checked locking
                MessageParser parser = ProtoMessage2.PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage2.class) {
                        parser = ProtoMessage2.PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            ProtoMessage2.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw null;
        }
    }

    static {
        GeneratedMessage2.registerDefault(ProtoMessage2.class, ProtoMessage2.DEFAULT_INSTANCE);
    }

    private static volatile MessageParser PARSER;
    
}

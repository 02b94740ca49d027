/*
 * Protobuf-lite style message with a header, a byte payload and an int version. Its generic
 * behaviour is dispatched through dynamicMethod, which is keyed by an index derived from the
 * method code. A single default instance is created and registered at class load, and builders,
 * the parser and the default value all derive from it. Static setters write fields directly, and
 * setting the header also raises the lowest presence bit. parseFrom delegates to the shared parse
 * routine, using the default instance as its template.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgyg;

public final class ProtoMessage6 extends GeneratedMessage2 {
    private static final ProtoMessage6 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Presence mask; the bit value 1 marks the header as explicitly set.
     */
    private int bitField;
    private ProtoHeader header;
    private ByteStringData payload;
    private int version;

    static {
        ProtoMessage6 obj = new ProtoMessage6();
        DEFAULT_INSTANCE = obj;
        GeneratedMessage2.registerDefaultInstance(ProtoMessage6.class, obj);
    }

    public ProtoMessage6() {
        // The payload starts as ByteStringData.EMPTY rather than null, so getPayload on a fresh
        // message returns an empty value, while the header stays null until it is set.
        this.payload = ByteStringData.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 base) {
        MessageParser parser1;
        // The method code is mapped to a tag. Tag 0 yields the byte 1, 2 a layout, 3 a new
        // instance, 4 a builder, 5 the default instance and 6 the shared parser.
        int tag = JsonBuilder.toIndex(method);
        if(tag != 0) {
            if(tag == 2) {
                Object[] fieldNames = {"", "", "", ""};
                return new ProtoMessageLayout(ProtoMessage6.DEFAULT_INSTANCE, "", fieldNames);
            }
            if(tag == 3) {
                return new ProtoMessage6();
            }
            if(tag == 4) {
                return new ProtoMessage6Builder(ProtoMessage6.DEFAULT_INSTANCE);
            }
            if(tag == 5) {
                return ProtoMessage6.DEFAULT_INSTANCE;
            }
            if(tag != 6) {
                // Any tag other than 0 and 2 through 6 reaches throw null, which raises a
                // NullPointerException.
                throw null;
            }
            // Lazily create the shared parser with double-checked locking.
            parser1 = ProtoMessage6.PARSER;
            if(parser1 == null) {
                Class lockClass = ProtoMessage6.class;
                // The field is checked again inside the class lock so that only one thread creates
                // the parser, and the volatile field makes the published parser visible to other
                // threads.
                synchronized(lockClass) {
                    parser1 = ProtoMessage6.PARSER;
                    if(parser1 == null) {
                        MessageParser parser2 = new LazyMessageParser();
                        ProtoMessage6.PARSER = parser2;
                        return parser2;
                    }
                }
            }
            return parser1;
        }
        return (byte)1;
    }

    public static ProtoMessage6Builder newBuilder() {
        return (ProtoMessage6Builder)ProtoMessage6.DEFAULT_INSTANCE.createBuilder();
    }

    public final ProtoHeader getHeader() {
        ProtoHeader currentHeader = this.header;
        if(currentHeader == null) {
            // A header that was never set reads as ProtoHeader's default instance instead of null.
            currentHeader = ProtoHeader.getDefaultInstance();
        }
        return currentHeader;
    }

    public static ProtoMessage6 getDefaultInstance() {
        return ProtoMessage6.DEFAULT_INSTANCE;
    }

    public static MessageParser getParserForType() {
        return ProtoMessage6.DEFAULT_INSTANCE.getParser();
    }

    public final int getVersion() {
        return this.version;
    }

    public final ByteStringData getPayload() {
        return this.payload;
    }

    public static void setHeader(ProtoMessage6 message, ProtoHeader header) {
        message.header = header;
        // The presence bit is only ever set here, never cleared, in this class.
        message.bitField |= 1;
    }

    public static void setPayload(ProtoMessage6 message, ByteStringValue value) {
        // Unlike the header, setting the payload changes no presence bit.
        message.payload = value;
    }

    public static ProtoMessage6 parseFrom(ByteStringData data, ExtensionRegistry extRegistry) throws zzgyg {
        // The default instance serves as the parsing template; the method is declared to throw
        // zzgyg.
        return (ProtoMessage6)GeneratedMessage2.parseMessage(ProtoMessage6.DEFAULT_INSTANCE, data, extRegistry);
    }

}

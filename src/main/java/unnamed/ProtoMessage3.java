/*
 * Protobuf-style message with integer width and height fields whose default instance is registered
 * when the class loads; parsing and builder creation go through GeneratedMessage2 with that
 * instance, and dynamicMethod answers each operation code.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgyg;

public final class ProtoMessage3 extends GeneratedMessage2 {
    private int width_;
    private int height_;
	
    static {
        // Assigns DEFAULT_INSTANCE before any parse or builder call can reach it; the later
        // declaration has no initializer, so the value is kept.
        ProtoMessage3 defaultInstance = new ProtoMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(ProtoMessage3.class, defaultInstance);
    }
	
    public static void setWidth(ProtoMessage3 message, int width) {
        message.width_ = width;
    }
	
    public static ProtoMessage3 parseFrom(ByteStringData data, ExtensionRegistry extensionRegistry) throws zzgyg {
        return (ProtoMessage3) GeneratedMessage2.parsePartialFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
	
    public final int getWidth() {
        return width_;
    }
	
    public final int getHeight() {
        return height_;
    }
	
    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }
	
    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        switch(JsonBuilder.getCode(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", ""};
                return new ProtoMessageLayout(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage3();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read once unlocked and again
                // under the class lock, so only one parser is ever stored.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        // Codes not handled above end with throw null, which throws NullPointerException.
        throw null;
    }
	
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
}

/*
 * Message type with an int version, an optional nested config and a byte-string data field. It has
 * one static default instance, registered when the class loads. The parser(), newBuilder() and
 * parseFrom entry points all go through that default instance. dynamicMethod turns an operation
 * code into the layout, a new instance, a builder, the default instance or a parser that is
 * created lazily.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgyg;

public final class ConfigMessage extends GeneratedMessage2 {
	private int version;
	/**
	 * Bit 1 is set by setConfig; setData leaves it unchanged.
	 */
	private int bitField0;
	private ConfigMessage3 config;
	private ByteStringData data = ByteStringData.EMPTY;
	private static final ConfigMessage DEFAULT_INSTANCE;
	private static volatile MessageParser PARSER;

	static {
		DEFAULT_INSTANCE = new ConfigMessage();
		// Registration runs in the static initializer, so it completes before any parse or builder
		// call can reach the default instance.
		GeneratedMessage2.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
	}

	public static MessageParser parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}

	public static void setData(ConfigMessage obj, ByteStringValue value) {
		obj.data = value;
	}

	public static void setConfig(ConfigMessage obj, ConfigMessage3 value) {
		obj.config = value;
		obj.bitField0 |= 1;
	}

	public static ConfigMessageBuilder newBuilder() {
		return (ConfigMessageBuilder) (DEFAULT_INSTANCE.toBuilder());
	}

	public static ConfigMessage parseFrom(ByteStringData data, ExtensionRegistry extensionRegistry) throws zzgyg {
		return (ConfigMessage) GeneratedMessage2.parseFromInternal(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public final ByteStringData getData() {
		return this.data;
	}

	@Override
	public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 arg1) {
		// After translation by JsonBuilder.getMethodToInvoke, codes 2 to 6 select the layout, new
		// instance, builder, default instance or parser. Any unlisted code throws a
		// NullPointerException through throw null.
		switch (JsonBuilder.getMethodToInvoke(methodToInvoke)) {
			case 0: {
				return (byte) 1;
			}
			case 2: {
				Object[] objArr = new Object[]{"", "", "", ""};
				ConfigMessage defaultInstance = DEFAULT_INSTANCE;
				return new ProtoMessageLayout(defaultInstance, "", objArr);
			}
			case 3: {
				return new ConfigMessage();
			}
			case 4: {
				return new ConfigMessageBuilder(DEFAULT_INSTANCE);
			}
			case 5: {
				return DEFAULT_INSTANCE;
			}
			case 6: {
				// Double-checked locking: PARSER is volatile so other threads see a fully built
				// parser, and the second read inside the lock keeps two threads from each creating
				// one.
				MessageParser parser = PARSER;
				if (parser == null) {
					synchronized (ConfigMessage.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new LazyMessageParser();
							PARSER = parser;
						}
					}
				}
				return parser;
			}
			default:
				throw null;
		}
	}

	public final int getVersion() {
		return this.version;
	}

	public final ConfigMessage3 getConfig() {
		ConfigMessage3 config = this.config;

		// Never returns null; an unset field yields ConfigMessage3's default instance.
		return config == null ? ConfigMessage3.getDefaultInstance() : config;
	}
}

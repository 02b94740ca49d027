/*
 * Defines a generated message with an int field and a StringValueMessage payload, whose default
 * instance is registered with the base class at class load. Static helpers create builders, parse
 * binary data and set the payload. dynamicMethod answers the runtime by ordinal, returning the
 * schema, a new instance, a builder, the default instance or a parser that is created on first
 * use.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgyg;

public final class ConfigMessage6 extends GeneratedMessage2 {
  private static volatile MessageParser PARSER;
  private static final ConfigMessage6 DEFAULT_INSTANCE = new ConfigMessage6();
  // Field names are referenced by the message schema table.
  private int zzc;
  private int zzd;
  private StringValueMessage zze;

  static {
    GeneratedMessage2.registerDefaultInstance(ConfigMessage6.class, DEFAULT_INSTANCE);
  }

  public static MessageParser parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static void setPayload(ConfigMessage6 message, StringValueMessage value) {
    message.zze = value;
    // Bit 1 of zzc is set together with the payload; getPayload does not read this bit.
    message.zzc |= 1;
  }

  public static ConfigMessage6Builder newBuilder() {
    return (ConfigMessage6Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static ConfigMessage6 parseFrom(
      BinaryData data,
      ExtensionLookup extensionLookup)
      throws zzgyg {
    return (ConfigMessage6) GeneratedMessage2.parseFrom(
        DEFAULT_INSTANCE, data, extensionLookup);
  }

  @Override
  public final Object dynamicMethod(int method, GeneratedMessage2 other) {
    switch (EnumOrdinals.ordinalOf(method)) {
      case 0:
        return (byte) 1;
      case 2: {
        Object[] objects = {"", "", ""};
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 3:
        return new ConfigMessage6();
      case 4:
        return new ConfigMessage6Builder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      // Double-checked locking: the volatile PARSER is read once without the lock and again inside
      // it, so concurrent callers create at most one parser.
      case 6: {
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (ConfigMessage6.class) {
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

  public int getVersion() {
    return zzd;
  }

  public StringValueMessage getPayload() {
    StringValueMessage result = zze;
    // A payload that was never set reads as the default instance, never as null.
    return result == null ? StringValueMessage.getDefaultInstance() : result;
  }
}

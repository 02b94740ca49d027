/*
 * Defines a generated message whose zzf field starts at 1000 and whose schema includes a value
 * verifier. dynamicMethod returns, by ordinal, the schema, a new instance, a builder, the shared
 * default instance or a parser created on first use.
 */
package unnamed;

public final class ProtoConfig extends GeneratedMessage2 {
  public static final int TYPE_ONE = 1;
  public static final int TYPE_TWO = 2;
  private static volatile MessageParser PARSER;
  private static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();
  // Field names are referenced by the message schema table.
  private int zze;
  private ProtoSettings zzg;
  /**
   * Every instance, including the default one, starts with 1000 here rather than 0.
   */
  private int zzf = 1000;

  static {
    GeneratedMessage2.registerDefaultInstance(ProtoConfig.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int method, GeneratedMessage2 other) {
    switch (EnumOrdinals.ordinalOf(method)) {
      case 0:
        return (byte) 1;
      case 2: {
        Object[] objects = {"", "", FieldVerifiers.VALUE_VERIFIER, ""};
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 3:
        return new ProtoConfig();
      case 4:
        return new GeneratedMessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        MessageParser parser = PARSER;
        if (parser == null) {
          // Locking on the class means at most one parser is published to the volatile field.
          synchronized (ProtoConfig.class) {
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
}

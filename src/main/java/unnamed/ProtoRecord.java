/*
 * Lite protobuf-style message with a flags int, a millisecond timestamp and a label. Its
 * dynamicMethod supplies the runtime with schema, instances, builders and a default instance
 * registered at class load.
 */
package unnamed;

public final class ProtoRecord extends BaseProtoMessage {
  private int flags;
  private long timestampMillis;
  private String label;

  public ProtoRecord() {
    this.label = "";
  }

  // 0: initialization flag, 2: message schema, 3: new instance, 4: builder, 5: default instance.
  @Override
  public final Object dynamicMethod(int m, BaseProtoMessage p) {
    // Shifts the selector down by one, so an m of 1 selects case 0 and an m of 6 returns the
    // default instance.
    switch (m - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new MessageSchemaInfo(
            DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
      case 3:
        return new ProtoRecord();
      case 4:
        return new ProtoMessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        break;
    }
    throw null;
  }

  private static final ProtoRecord DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ProtoRecord();
    BaseProtoMessage.registerDefaultInstance(ProtoRecord.class, DEFAULT_INSTANCE);
  }
}

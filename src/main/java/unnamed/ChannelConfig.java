/*
 * Holds a shared instance and a default channel buffer size, read once at class initialization
 * through a system property lookup.
 */
package unnamed;

public final class ChannelConfig {

  public static final ChannelConfig INSTANCE;

  public static final int defaultBuffer;

  static {
    ChannelConfig instance = new ChannelConfig();
    INSTANCE = instance;
    defaultBuffer = (int) SystemProps.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);
  }
}

/*
 * Holds a message's default instance, info string and object table, and decodes an integer of
 * flags from the start of the info string; getSyntax reads bits of those flags.
 */
package unnamed;

public final class RawMessageInfo {
  public final ProtoLists defaultInstance;
  public final String info;
  public final Object[] objects;
  public final int flags;

  public RawMessageInfo(ProtoLists defaultInstance, String info, Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.info = info;
    this.objects = objects;

    int i = 0;
    char c = info.charAt(i);
    if (c < '\uD800') {
      flags = c;
    } else {
      // The flags span several chars of 13 bits each; the first char below 0xD800 ends them
      c &= 0x1fff;
      int result = c;
      int shift = 13;
      while ((c = info.charAt(++i)) >= '\uD800') {
        result |= (c & 0x1fff) << shift;
        shift += 13;
      }
      // With chars 0xE001 then 0x0002, the result is 1 | 2 << 13 = 16385.
      result |= c << shift;
      flags = result;
    }
  }

  /**
   * Flags 1 gives 1, flags 4 gives 3, and flags 0 gives 2.
   */
  public int getSyntax() {
    boolean isProto2 = (flags & 1) != 0;
    return isProto2
        ? 1
        : ((flags & 4) == 4) ? 3 : 2;
  }


}

/*
 * Holds the standard Base64 alphabet as UTF-8 bytes, built once when the class loads, so index i
 * is the character for the 6-bit value i.
 */
package unnamed;

public abstract class Base64Alphabet {
  public static final byte[] STANDARD_ALPHABET;

  static {
    ByteSequence companion = ByteSequence.Companion;
    STANDARD_ALPHABET =
        ByteSequenceEncoding.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/")
            .data;
    // the URL-safe alphabet is encoded but not kept
    ByteSequenceEncoding.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
  }
}

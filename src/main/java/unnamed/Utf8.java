package unnamed;

/**
 * A set of low-level, high-performance static utility methods related
 * to the UTF-8 character encoding.
 */
public abstract class Utf8 {

    /**
     * UTF-8 processor selected from the platform's capabilities.
     */
    public static final Utf8Processor utf8Encoder;

    /**
     * Returns the number of bytes in the UTF-8 encoded form of a sequence.
     */
    public static int utf8Length(String sequence) {
        int utf16Length = sequence.length();
        int utf8Length = utf16Length;
        int i = 0;

        // This loop optimizes for pure ASCII.
        while (i < utf16Length && sequence.charAt(i) < 0x80) {
            i++;
        }

        // This loop optimizes for chars less than 0x800.
        for (; i < utf16Length; i++) {
            char c = sequence.charAt(i);
            if (c < 0x800) {
                utf8Length += ((0x7f - c) >>> 31); // branch free!
            } else {
                // General case for the remaining chars, including surrogate pairs.
                int remainingLength = sequence.length();
                int extraLength = 0;
                for (; i < remainingLength; i++) {
                    char ch = sequence.charAt(i);
                    if (ch < 0x800) {
                        extraLength += (0x7f - ch) >>> 31; // branch free!
                    } else {
                        extraLength += 2;
                        if (Character.MIN_SURROGATE <= ch && ch <= Character.MAX_SURROGATE) {
                            // Check that we have a well-formed surrogate pair.
                            int cp = Character.codePointAt(sequence, i);
                            if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                                throw new UnpairedSurrogateException(i, remainingLength);
                            }
                            i++;
                        }
                    }
                }
                utf8Length += extraLength;
                break;
            }
        }

        if (utf8Length < utf16Length) {
            // Necessary and sufficient condition for overflow because of maximum 3x expansion
            throw new IllegalArgumentException(
                    "UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
        }
        return utf8Length;
    }

    static {
        Utf8Processor encoder;

        if (UnsafeSupport.hasUnsafeArrayOperations && UnsafeSupport.hasUnsafeByteBufferOperations && !AndroidDetector.isAndroid()) {
            encoder = new DefaultUtf8Processor(1);
        } else {
            encoder = new DefaultUtf8Processor(0);
        }

        utf8Encoder = encoder;
    }
}

/*
 * UTF-8 helpers for Java strings: encodedLength counts the bytes a string encodes to, and
 * encodeUtf8 writes those bytes into a caller's array. Both methods first run a fast loop over the
 * leading ASCII chars and then a general loop. Both throw UnpairedSurrogateException2 on a lone
 * surrogate. A caller can size the array with encodedLength and pass that size as count to
 * encodeUtf8.
 */
package unnamed;

public abstract class Utf8Utils {
    static {
        if (PlatformSupport.hasArrayAccess && PlatformSupport.hasBufferAccess) {
            int mode = EncoderConfig.mode;
        }
    }

    public static int encodedLength(String sequence) {
        int length = sequence.length();
        int index = 0;
        while (index < length && sequence.charAt(index) < 128) {
            index++;
        }
        // Starts at one byte per char, and later steps add the extra bytes. For example, "aé€"
        // starts at 3; é (233) adds 1 and € (8364) adds 2, giving 6.
        int utf8Length = length;
        int total = sequence.length();
        while (index < total) {
            char charAt = sequence.charAt(index);
            if (charAt < 2048) {
                // adds one byte for every char above 0x7F
                utf8Length += (127 - charAt) >>> 31;
                index++;
            } else {
                int end = sequence.length();
                while (index < end) {
                    char current = sequence.charAt(index);
                    if (current < 2048) {
                        utf8Length += (127 - current) >>> 31;
                    } else {
                        utf8Length += 2;
                        // A valid surrogate pair gets 2 here plus 1 for each of its two chars, 4
                        // in all, and index skips the low half. A codePointAt result below 65536
                        // means the surrogate has no partner.
                        if (55296 <= current && current <= 57343) {
                            if (Character.codePointAt(sequence, index) < 65536) {
                                throw new UnpairedSurrogateException2(index, end);
                            }
                            index++;
                        }
                    }
                    index++;
                }
            }
        }
        // If the sum wrapped past Integer.MAX_VALUE it falls below the char count; the message
        // adds 2^32 to report the real length.
        if (utf8Length >= total) {
            return utf8Length;
        }
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (utf8Length + 4294967296L));
    }

    /**
     * Writes sequence into bytes starting at offset, using at most count bytes, and returns the
     * index just past the last byte written.
     */
    public static int encodeUtf8(int offset, int count, String sequence, byte[] bytes) {
        int position;
        int nextIndex;
        char current;
        int length = sequence.length();
        int limit = count + offset;
        int index = 0;
        while (true) {
            if (index >= length || (position = index + offset) >= limit || (current = sequence.charAt(index)) >= 128) {
                break;
            }
            bytes[position] = (byte) current;
            index++;
        }
        // The whole string was ASCII and fit, so no multi-byte work is needed.
        if (index == length) {
            return offset + length;
        }
        int out = offset + index;
        while (index < length) {
            char charAt = sequence.charAt(index);
            if (charAt < 128 && out < limit) {
                bytes[out] = (byte) charAt;
                out++;
            } else if (charAt < 2048 && out <= limit - 2) {
                int second = out + 1;
                // The byte cast keeps only the low 8 bits, so 960 here and 480 below give the 0xC0
                // and 0xE0 lead markers; 'é' (0xE9) becomes C3 A9.
                bytes[out] = (byte) ((charAt >>> 6) | 960);
                out += 2;
                bytes[second] = (byte) ((charAt & '?') | 128);
            } else if ((charAt < 55296 || 57343 < charAt) && out <= limit - 3) {
                int second = out + 1;
                bytes[out] = (byte) ((charAt >>> '\f') | 480);
                int third = second + 1;
                bytes[second] = (byte) ((63 & (charAt >>> 6)) | 128);
                bytes[third] = (byte) ((charAt & '?') | 128);
                out = third + 1;
            } else if (out <= limit - 4) {
                // Four-byte output needs a high surrogate followed by a low one; anything else
                // ends in UnpairedSurrogateException2.
                nextIndex = index + 1;
                if (nextIndex != sequence.length()) {
                    char low = sequence.charAt(nextIndex);
                    if (Character.isSurrogatePair(charAt, low)) {
                        // four-byte sequence for a supplementary code point
                        int codePoint = Character.toCodePoint(charAt, low);
                        int second = out + 1;
                        bytes[out] = (byte) ((codePoint >>> 18) | 240);
                        int third = second + 1;
                        bytes[second] = (byte) (((codePoint >>> 12) & 63) | 128);
                        int fourth = third + 1;
                        bytes[third] = (byte) (((codePoint >>> 6) & 63) | 128);
                        bytes[fourth] = (byte) ((codePoint & 63) | 128);
                        index = nextIndex + 1;
                        out = fourth + 1;
                        continue;
                    }
                } else {
                    nextIndex = index;
                }
                throw new UnpairedSurrogateException2(nextIndex - 1, length);
            } else {
                // When space runs out, a bad surrogate is still reported as such before the bounds
                // error is thrown.
                if (55296 <= charAt && charAt <= 57343) {
                    int following = index + 1;
                    if (following == sequence.length() || !Character.isSurrogatePair(charAt, sequence.charAt(following))) {
                        throw new UnpairedSurrogateException2(index, length);
                    }
                }
                throw new ArrayIndexOutOfBoundsException("Failed writing " + charAt + " at index " + out);
            }
            index++;
        }
        return out;
    }
}

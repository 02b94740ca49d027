/*
 * Static helpers that scan a ParsableByteArray in place: skipWhitespaceAndComments moves past
 * blanks and block comments, readToken gathers a run of name characters, and readIdentifier
 * combines them so that each call yields one name token or one single other character. Each helper
 * advances the scanner's position itself, so callers read tokens one after another from the same
 * buffer.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

import java.util.regex.Pattern;

/**
 * Reads CSS tokens from a byte buffer.
 */
public final class CssTokenizer {
    /**
     * Captures the text between the quotes of a [voice="..."] tag.
     */
    public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /**
     * Matches a size such as 1.5em, giving number 1.5 and unit em; only px, em and % are accepted,
     * and no sign is allowed.
     */
    public static final Pattern FONT_SIZE_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    public final ParsableByteArray scanner = new ParsableByteArray();
    public final StringBuilder tokenBuilder = new StringBuilder();

    public static String readToken(ParsableByteArray scanner, StringBuilder stringBuilder) {
        stringBuilder.setLength(0);
        int position = scanner.getPosition();
        int end = scanner.limit();
        boolean isEscapedNewLine = false;
        while (position < end && !isEscapedNewLine) {
            // Bytes are cast to char without masking, so a byte of 0x80 or above becomes a char
            // outside every accepted range and ends the token.
            char c = (char) scanner.getData()[position];
            if ((c >= 'A' && c <= 'Z') || ((c >= 'a' && c <= 'z') || ((c >= '0' && c <= '9') || (c == '#' || c == '-' || c == '.' || c == '_')))) {
                position++;
                stringBuilder.append(c);
            } else {
                isEscapedNewLine = true;
            }
        }
        // The scanner moves once, by the number of characters taken; for "div.a {" the result is
        // "div.a" and the position stops before the space.
        scanner.skipBytes(position - scanner.getPosition());
        return stringBuilder.toString();
    }

    public static String readIdentifier(ParsableByteArray scanner, StringBuilder tokenBuilder) {
        skipWhitespaceAndComments(scanner);
        if (scanner.bytesLeft() == 0) {
            return null;
        }
        String token = readToken(scanner, tokenBuilder);
        // An empty token means the next byte is not a name character, so that single byte is
        // consumed and returned, e.g. "{".
        return token.isEmpty() ? String.valueOf((char) scanner.readUnsignedByte()) : token;
    }

    public static void skipWhitespaceAndComments(ParsableByteArray scanner) {
        boolean more = true;
        while (scanner.bytesLeft() > 0 && more) {
            int position = scanner.getPosition();
            byte[] data = scanner.getData();
            char c = (char) data[position];
            if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
                scanner.skipBytes(1);
            } else {
                int limit = scanner.limit();
                int index = position + 2;
                // Skip a "/* ... */" comment; an unterminated one runs to the limit.
                if (index <= limit && data[position] == '/' && data[position + 1] == '*') {
                    while (index + 1 < limit) {
                        if ((char) data[index] == '*' && (char) data[index + 1] == '/') {
                            index += 2;
                            limit = index;
                        } else {
                            index++;
                        }
                    }
                    scanner.skipBytes(limit - scanner.getPosition());
                } else {
                    more = false;
                }
            }
        }
    }
}

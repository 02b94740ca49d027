/*
 * Static helpers for URI path strings: joining a path onto a base, collapsing '.' and '..'
 * segments, and percent-decoding and percent-encoding. The methods share only charset, read once
 * from a system property with UTF-8 as the default. decodePath uses it to turn escaped bytes back
 * into text, and encodePath uses it to turn non-ASCII text into bytes. When there is nothing to
 * do, each method gives back its argument unchanged.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public abstract class UriPaths implements Cloneable {
    /**
     * Read at class load, so later changes to the property have no effect.
     */
    public static final String charset = System.getProperty("org.eclipse.jetty.util.URI.charset", "UTF-8");

    public static String addPath(String base, String path) {
        // A null base, or an empty base with a non-null path, gives back path. After that, a null
        // or empty path gives back base.
        if ((base != null && base.length() != 0) || (base != null && path == null)) {
            if (path != null && path.length() != 0) {
                // The insertion point is the first ';' (code 59), or if there is none the first
                // '?' (code 63), or else the end.
                int indexOf = base.indexOf(59);
                if (indexOf < 0) {
                    indexOf = base.indexOf(63);
                }
                if (indexOf == 0) {
                    // A base that starts with ';' or '?' has nothing before its parameters, so
                    // path is simply put in front.
                    return path.concat(base);
                }
                if (indexOf < 0) {
                    indexOf = base.length();
                }
                // Exactly one slash ends up between base and path: "/a/" plus "/b" gives "/a/b",
                // "/a" plus "b" gives "/a/b", and "/a;x=1" plus "b" gives "/a/b;x=1".
                StringBuilder sb = new StringBuilder(base.length() + path.length() + 2);
                sb.append(base);
                int before = indexOf - 1;
                if (sb.charAt(before) == '/') {
                    if (path.startsWith("/")) {
                        sb.deleteCharAt(before);
                        sb.insert(before, path);
                    } else {
                        sb.insert(indexOf, path);
                    }
                } else if (path.startsWith("/")) {
                    sb.insert(indexOf, path);
                } else {
                    sb.insert(indexOf, '/');
                    sb.insert(indexOf + 1, path);
                }
                return sb.toString();
            }
            return base;
        }
        return path;
    }

    // Resolves "." and ".." segments; returns null when ".." climbs above the start of the path.
    public static String canonicalPath(String path) {
        if (path != null && path.length() != 0) {
            // The first pass walks segments from the end, each measured from its leading slash,
            // until it finds '.' (length 2) or '..' (length 3). When start is -1, the first
            // segment is measured as if a slash preceded it.
            int end = path.length();
            int start = path.lastIndexOf(47, end);
            while (end > 0) {
                int segment = end - start;
                if (segment != 2 ? segment == 3 && path.charAt(start + 1) == '.' && path.charAt(start + 2) == '.'
                        : path.charAt(start + 1) == '.') {
                    break;
                }
                int previous = path.lastIndexOf(47, start - 1);
                end = start;
                start = previous;
            }
            // Without a dot segment the walk runs off the start, and the text comes back as it
            // was, either here or after the second loop finds nothing to do.
            if (start >= end) {
                return path;
            }
            // The second pass edits a copy from that segment leftwards, so deletions never shift
            // indices still to be visited, and segments to its right stay as they are. skip counts
            // '..' segments still waiting to remove a parent, and deleteStart and deleteEnd mark
            // one pending range.
            StringBuilder sb = new StringBuilder(path);
            int skip = 0;
            int deleteEnd = -1;
            int deleteStart = -1;
            while (end > 0) {
                int segment = end - start;
                int previous;
                step:
                {
                    if (segment != 2) {
                        if (segment != 3) {
                            // An ordinary segment pays off one pending '..', and when skip reaches
                            // zero the range starts at this segment's slash.
                            if (skip > 0 && --skip == 0) {
                                deleteStart = start >= 0 ? start : 0;
                                // If the range runs to the end of the text and the text ends in
                                // '.', the slash is kept, so "/a/bcd/.." gives "/a/".
                                if (deleteEnd == sb.length() && sb.charAt(deleteEnd - 1) == '.') {
                                    deleteStart++;
                                }
                            }
                        } else {
                            // A '..' opens or extends the range, adds one to skip, and jumps
                            // straight to the previous segment, the one it will remove.
                            if (sb.charAt(start + 1) == '.' && sb.charAt(start + 2) == '.') {
                                if (deleteEnd < 0) {
                                    deleteEnd = end;
                                }
                                skip++;
                                int slash = start - 1;
                                while (slash >= 0 && sb.charAt(slash) != '/') {
                                    slash--;
                                }
                                deleteStart = start;
                                start = slash;
                                end = deleteStart;
                                continue;
                            }
                            // A three-character segment that is not '..' pays off a pending '..'
                            // the same way.
                            if (skip > 0 && --skip == 0) {
                                deleteStart = start >= 0 ? start : 0;
                                if (deleteStart > 0 && deleteEnd == sb.length() && sb.charAt(deleteEnd - 1) == '.') {
                                    deleteStart++;
                                }
                            }
                        }
                    } else {
                        int dot = start + 1;
                        if (sb.charAt(dot) == '.') {
                            // A '.' is left alone only when it is the first segment and the text
                            // starts with ".//".
                            if (start >= 0 || sb.length() <= 2 || sb.charAt(1) != '/' || sb.charAt(2) != '/') {
                                if (deleteEnd < 0) {
                                    deleteEnd = end;
                                }
                                // A middle '.' deletes from its slash, while a trailing '.'
                                // deletes only the dot to keep the trailing slash. The delete
                                // waits for the next segment, so runs of '.' merge into one range;
                                // "/a/./b" gives "/a/b".
                                if (start >= 0 && (start != 0 || sb.charAt(start) != '/')) {
                                    if (end == sb.length()) {
                                        deleteStart = dot;
                                    } else {
                                        deleteStart = start;
                                    }
                                    previous = start - 1;
                                    while (previous >= 0 && sb.charAt(previous) != '/') {
                                        previous--;
                                    }
                                    break step;
                                }
                                // A '.' at the very start, as in "./a" or "/./a", also takes the
                                // slash after it, giving "a" and "/a".
                                if (deleteEnd < sb.length() && sb.charAt(deleteEnd) == '/') {
                                    deleteEnd++;
                                }
                                deleteStart = dot;
                            }
                        } else if (skip > 0 && --skip == 0) {
                            // An ordinary two-character segment pays off a pending '..' the same
                            // way; for example "/a/b/.." gives "/a/" through this branch.
                            deleteStart = start >= 0 ? start : 0;
                            if (deleteStart > 0 && deleteEnd == sb.length() && sb.charAt(deleteEnd - 1) == '.') {
                                deleteStart++;
                            }
                        }
                    }
                    // The range is deleted only once no '..' is pending; after that, the loop
                    // steps to the previous slash.
                    if (skip <= 0 && deleteStart >= 0 && deleteEnd >= deleteStart) {
                        sb.delete(deleteStart, deleteEnd);
                        deleteEnd = skip > 0 ? end : -1;
                        deleteStart = -1;
                    }
                    previous = start - 1;
                    while (previous >= 0 && sb.charAt(previous) != '/') {
                        previous--;
                    }
                }
                end = start;
                start = previous;
            }
            // For example "/..", where the '..' finds no segment to remove.
            if (skip > 0) {
                return null;
            }
            // A range that is still open when the walk reaches the start is deleted here.
            if (deleteEnd >= 0) {
                sb.delete(deleteStart, deleteEnd);
            }
            return sb.toString();
        }
        return path;
    }

    // Percent-decodes the path; everything from the first ';' on is dropped.
    public static String decodePath(String path) {
        char[] chars = null;
        if (path == null) {
            return null;
        }
        int length = path.length();
        byte[] bytes = null;
        // Until an escape is seen, charCount keeps pace with i and nothing is copied; the prefix
        // is copied in one go when the buffers are first needed.
        int i = 0;
        int byteCount = 0;
        int charCount = 0;
        while (i < length) {
            char charAt = path.charAt(i);
            // A '%' is decoded only when two more characters follow it, so "%4" at the end stays
            // as written.
            if (charAt == '%' && i + 2 < length) {
                if (chars == null) {
                    chars = new char[length];
                    bytes = new byte[length];
                    path.getChars(0, i, chars, 0);
                }
                // Consecutive escapes collect in bytes and are decoded together, so a character
                // spread over several bytes comes out whole.
                bytes[byteCount] = (byte) (HexUtil.parseHex(i + 1, 2, path) & 255);
                byteCount++;
                i += 3;
                continue;
            }
            if (charAt == ';') {
                if (chars == null) {
                    chars = new char[length];
                    path.getChars(0, i, chars, 0);
                }
                break;
            }
            if (bytes == null) {
                charCount++;
            } else {
                // The first plain character after escapes flushes them; for example "/a%20b;x"
                // gives "/a b".
                if (byteCount > 0) {
                    String decoded;
                    try {
                        decoded = new String(bytes, 0, byteCount, charset);
                    } catch (UnsupportedEncodingException e) {
                        // If the charset is unsupported, the platform default charset decodes the
                        // bytes instead.
                        decoded = new String(bytes, 0, byteCount);
                    }
                    decoded.getChars(0, decoded.length(), chars, charCount);
                    charCount += decoded.length();
                    byteCount = 0;
                }
                chars[charCount] = charAt;
                charCount++;
            }
            i++;
        }
        // With no '%' and no ';', the argument comes back as is.
        if (chars == null) {
            return path;
        }
        // Escapes at the very end are flushed here, because no plain character followed them.
        if (byteCount > 0) {
            String decoded;
            try {
                decoded = new String(bytes, 0, byteCount, charset);
            } catch (UnsupportedEncodingException e) {
                decoded = new String(bytes, 0, byteCount);
            }
            decoded.getChars(0, decoded.length(), chars, charCount);
            charCount += decoded.length();
        }
        return new String(chars, 0, charCount);
    }

    // Escapes reserved characters; non-ASCII is escaped only when it comes before the first reserved one.
    public static String encodePath(String path) {
        if (path != null && path.length() != 0) {
            StringBuilder sb = null;
            byte[] bytes = null;
            int i = 0;
            int scan = 0;
            // The scan stops at the first reserved or non-ASCII character; if neither occurs, sb
            // stays null and path is returned.
            while (scan < path.length()) {
                char charAt = path.charAt(scan);
                if (charAt == ' ' || charAt == '%' || charAt == '\'' || charAt == '\"' || charAt == '#' || charAt == ';' || charAt == '<' || charAt == '>' || charAt == '?') {
                    sb = new StringBuilder(path.length() * 2);
                    break;
                }
                if (charAt > 127) {
                    try {
                        // A failure of getBytes for the charset name becomes an
                        // IllegalStateException.
                        bytes = path.getBytes(charset);
                    } catch (UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                    sb = new StringBuilder(path.length() * 2);
                    break;
                }
                scan++;
            }
            if (sb != null) {
                synchronized (sb) {
                    // In character mode only the nine listed characters are escaped, and every
                    // other character, non-ASCII included, is copied as is; "a b?" gives
                    // "a%20b%3F".
                    if (bytes == null) {
                        while (i < path.length()) {
                            char charAt2 = path.charAt(i);
                            if (charAt2 == ' ') {
                                sb.append("%20");
                            } else if (charAt2 == '%') {
                                sb.append("%25");
                            } else if (charAt2 == '\'') {
                                sb.append("%27");
                            } else if (charAt2 != '\"') {
                                switch (charAt2) {
                                    case '#':
                                        sb.append("%23");
                                        break;
                                    case ';':
                                        sb.append("%3B");
                                        break;
                                    case '<':
                                        sb.append("%3C");
                                        break;
                                    case '>':
                                        sb.append("%3E");
                                        break;
                                    case '?':
                                        sb.append("%3F");
                                        break;
                                    default:
                                        sb.append(charAt2);
                                        break;
                                }
                            } else {
                                sb.append("%22");
                            }
                            i++;
                        }
                    } else {
                        // In byte mode the whole string is re-encoded with the charset. Reserved
                        // bytes are escaped as before, every byte with the high bit set (negative
                        // as a Java byte) becomes '%' plus hex, and all other bytes are copied as
                        // characters.
                        while (i < bytes.length) {
                            byte b = bytes[i];
                            if (b == 32) {
                                sb.append("%20");
                            } else if (b == 37) {
                                sb.append("%25");
                            } else if (b == 39) {
                                sb.append("%27");
                            } else if (b != 34) {
                                if (b != 35) {
                                    if (b != 59) {
                                        if (b != 60) {
                                            if (b != 62) {
                                                if (b != 63) {
                                                    if (b < 0) {
                                                        sb.append('%');
                                                        HexUtil.appendHex(b, sb);
                                                    } else {
                                                        sb.append((char) b);
                                                    }
                                                } else {
                                                    sb.append("%3F");
                                                }
                                            } else {
                                                sb.append("%3E");
                                            }
                                        } else {
                                            sb.append("%3C");
                                        }
                                    } else {
                                        sb.append("%3B");
                                    }
                                } else {
                                    sb.append("%23");
                                }
                            } else {
                                sb.append("%22");
                            }
                            i++;
                        }
                    }
                }
            }
            return sb == null ? path : sb.toString();
        }
        return path;
    }
}

/*
 * Byte-level path helpers that accept both slash styles. rootLength measures the root prefix: a
 * slash, a UNC share or a drive letter. resolve joins a child onto a parent unless the child is
 * already rooted, then passes the result to normalize. normalize consumes a buffer and rebuilds
 * the path with one separator style. The style comes from the first separator seen, or from the
 * platform default.
 */
package unnamed;

import java.util.ArrayList;

public abstract class PathUtils {
    public static final ByteSeq SLASH;
    public static final ByteSeq BACKSLASH;
    public static final ByteSeq DIRECTORY_SEPARATORS;
    public static final ByteSeq DOT;
    public static final ByteSeq DOT_DOT;

    static {
        ByteSeq empty = ByteSeq.EMPTY;
        SLASH = ByteSeqs.of("/");
        BACKSLASH = ByteSeqs.of("\\");
        DIRECTORY_SEPARATORS = ByteSeqs.of("/\\");
        DOT = ByteSeqs.of(".");
        DOT_DOT = ByteSeqs.of("..");
    }

    /**
     * Returns the root's byte length, or -1 for a relative path. For example, "/a" gives 1, "C:\x"
     * gives 3, and "\\srv\share" gives 5, the index of the backslash after srv.
     */
    public static final int rootLength(FsPath path) {
        ByteSeq bytes = path.bytes;
        if (bytes.size() == 0) {
            return -1;
        }
        if (bytes.byteAt(0) == 47) {
            return 1;
        }
        if (bytes.byteAt(0) == 92) {
            // A single backslash, or a bare "\\" with nothing after it, counts as a one-byte root.
            if (bytes.size() <= 2 || bytes.byteAt(1) != 92) {
                return 1;
            }
            ByteSeq backslash = BACKSLASH;
            Preconditions.checkNotNullParameter(backslash, "other");
            int index = bytes.indexOf(2, backslash.internalArray());
            // With no later backslash, the whole string is the UNC root.
            return index == -1 ? bytes.size() : index;
        } else if (bytes.size() > 2 && bytes.byteAt(1) == 58 && bytes.byteAt(2) == 92) {
            // Drive letter root such as "C:\"
            char c = (char) bytes.byteAt(0);
            // '{' and '[' come right after 'z' and 'Z', so these ranges cover exactly the ASCII
            // letters.
            if ('a' <= c && c < '{') {
                return 3;
            }
            if ('A' <= c && c < '[') {
                return 3;
            }
        }
        return -1;
    }

    /**
     * A forward slash wins if the path has one; null means the path has neither separator.
     */
    public static final ByteSeq findDirectorySeparator(FsPath path) {
        ByteSeq bytes = path.bytes;
        ByteSeq slash = SLASH;
        if (ByteSeq.find(bytes, slash) != -1) {
            return slash;
        }
        ByteSeq bytes2 = path.bytes;
        ByteSeq backslash = BACKSLASH;
        if (ByteSeq.find(bytes2, backslash) != -1) {
            return backslash;
        }
        return null;
    }

    public static final FsPath normalize(ByteBuf source, boolean normalize) {
        ByteBuf result = new ByteBuf();
        ByteSeq separator = null;
        int leadingSlashes = 0;
        // Leading separators are consumed and counted, and the first one decides the output
        // separator.
        while (source.startsWith(SLASH) || source.startsWith(BACKSLASH)) {
            byte readByte = source.readByte();
            if (separator == null) {
                separator = byteSeparator(readByte);
            }
            leadingSlashes++;
        }
        // Two or more leading backslashes mark a UNC path and keep their double prefix; any other
        // run of leading separators collapses to one.
        boolean windowsUncPath = leadingSlashes >= 2 && Preconditions.areEqual(separator, BACKSLASH);
        if (windowsUncPath) {
            Preconditions.checkNotNull(separator);
            result.write(separator);
            result.write(separator);
        } else if (leadingSlashes > 0) {
            Preconditions.checkNotNull(separator);
            result.write(separator);
        } else {
            // For a relative path, the separator comes from the first separator byte, or from the
            // platform default when there is none.
            long limit = source.indexOfAny(DIRECTORY_SEPARATORS);
            if (separator == null) {
                if (limit == -1L) {
                    separator = stringSeparator(FsPath.DIRECTORY_SEPARATOR);
                } else {
                    separator = byteSeparator(source.getByte(limit));
                }
            }
            // Keep a drive letter prefix such as "C:" or "C:\"
            if (Preconditions.areEqual(separator, BACKSLASH) && source.size >= 2L && source.getByte(1L) == 58) {
                char c = (char) source.getByte(0L);
                if ('a' <= c && c < '{' || 'A' <= c && c < '[') {
                    // limit 2 means the first separator comes right after the colon, so three
                    // bytes "C:\" are moved; otherwise only "C:" is moved, as in "C:foo\bar".
                    if (limit == 2L) {
                        result.writeFrom(source, 3L);
                    } else {
                        result.writeFrom(source, 2L);
                    }
                }
            }
        }
        // Any root written so far, including a bare "C:", makes the path absolute, and that
        // changes how .. is handled below.
        boolean absolute = result.size > 0L;
        ArrayList list = new ArrayList<>();
        while (!source.isExhausted()) {
            long limit = source.indexOfAny(DIRECTORY_SEPARATORS);
            ByteSeq part;
            if (limit == -1L) {
                part = source.readBytes(source.size);
            } else {
                part = source.readBytes(limit);
                // Consumes the separator that ends this segment.
                source.readByte();
            }
            if (Preconditions.areEqual(part, DOT_DOT)) {
                // A .. directly under a root is dropped, so "/.." becomes "/".
                if (absolute && list.isEmpty()) {
                    continue;
                }
                // With normalize, .. removes the previous segment when there is one and it is not
                // itself ..; relative paths keep any .. that cannot cancel, so "a/../.." gives
                // "..".
                if (normalize && (absolute || !list.isEmpty() && !Preconditions.areEqual(Lists.last(list), DOT_DOT))) {
                    // In a UNC path the first segment is the server name, which .. never removes.
                    if (windowsUncPath && list.size() == 1 || list.isEmpty()) {
                        continue;
                    }
                    list.remove(ListIndices.lastIndex(list));
                    continue;
                }
                // Reached when normalize is off or the .. has nothing to cancel, so the segment is
                // kept as written.
                list.add(part);
                continue;
            }
            // Empty segments from repeated separators and "." segments are dropped, so "a//./b"
            // gives "a/b".
            if (!Preconditions.areEqual(part, DOT) && !Preconditions.areEqual(part, ByteSeq.EMPTY)) {
                list.add(part);
            }
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                // No separator goes before the first segment, because any root written earlier
                // already ends as it should.
                result.write(separator);
            }
            result.write((ByteSeq) list.get(i));
        }
        // An empty result, for example from "" or from "a/.." with normalize, becomes ".".
        if (result.size == 0L) {
            result.write(DOT);
        }
        return new FsPath(result.readBytes(result.size));
    }

    public static final FsPath resolve(FsPath parent, FsPath child, boolean normalize) {
        Preconditions.checkNotNullParameter(child, "child");
        // A child with a root or a volume letter replaces the parent outright.
        if (rootLength(child) != -1 || child.volumeLetter() != null) {
            return child;
        }
        // The separator follows the parent's style first, then the child's, then the platform
        // default.
        ByteSeq separator = findDirectorySeparator(parent);
        if (separator == null && (separator = findDirectorySeparator(child)) == null) {
            separator = stringSeparator(FsPath.DIRECTORY_SEPARATOR);
        }
        ByteBuf buffer = new ByteBuf();
        buffer.write(parent.bytes);
        // An empty parent gets no separator, so a relative child stays relative.
        if (buffer.size > 0) {
            buffer.write(separator);
        }
        buffer.write(child.bytes);
        // The joined buffer is parsed again, so resolved paths get the same cleanup as any other
        // path.
        return normalize(buffer, normalize);
    }

    public static final ByteSeq byteSeparator(byte b) {
        // 47 is the ASCII '/' and 92 is '\'; any other byte throws.
        if (b == 47) {
            return SLASH;
        }
        if (b == 92) {
            return BACKSLASH;
        }
        throw new IllegalArgumentException(CapacityGrowth.withPrefix(b, "not a directory separator: "));
    }

    public static final ByteSeq stringSeparator(String str) {
        if (Preconditions.areEqual(str, "/")) {
            return SLASH;
        }
        if (Preconditions.areEqual(str, "\\")) {
            return BACKSLASH;
        }
        throw new IllegalArgumentException(JsonBuilder.concat("not a directory separator: ", str));
    }
}

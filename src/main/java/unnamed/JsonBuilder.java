package unnamed;

import java.util.List;

/**
 * Small text helpers: joining parts into strings and builders, SQL LIMIT clauses, index messages;
 * and the check whether a web API request still needs its answer handler.
 */
public final class JsonBuilder {

    private JsonBuilder() {
    }

    /** Whether the request has no handler for its end yet (VKApiCall attaches its RetryHandler). */
    public static boolean shouldAttach(AuthRequest request) {
        return request != null && request.listener == null;
    }

    /** The three parts in a row, e.g. join("video", ".", "getAlbums") gives "video.getAlbums". */
    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    /** The string forms of the parts in a row. */
    public static String concat(Object... parts) {
        return builderOf(parts).toString();
    }

    /** A builder holding the string forms of the parts in a row. */
    public static StringBuilder builderOf(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** A builder starting with the given text. */
    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the string forms of the parts to the builder and returns it. */
    public static StringBuilder append(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** The text followed by the string forms of the parts. */
    public static String append(String text, Object... parts) {
        return append(new StringBuilder(text), parts).toString();
    }

    /** The name with the suffix after it, e.g. "a.mp4" and ".download" give "a.mp4.download". */
    public static String appendSuffix(String name, String suffix) {
        return name + suffix;
    }

    /** A LIMIT clause from the offset and the row count part, e.g. 60 and ",30" give "60,30". */
    public static String buildLimit(int offset, String rowCount) {
        return offset + rowCount;
    }

    /** The item the given number of places from the end, e.g. pick(1, list) is the last one. */
    public static Object pick(int fromEnd, List list) {
        return list.get(list.size() - fromEnd);
    }

    /** The value followed by the text, e.g. 3 and " != TYPE" give "3 != TYPE". */
    public static String describe(Object value, String text) {
        return value + text;
    }

    /** A message of two numbers, e.g. (4, 2, "Index ", ", Size ") gives "Index 4, Size 2". */
    public static String indexMessage(int first, int second, String before, String between) {
        return before + first + between + second;
    }

    /** The same message as indexMessage. */
    public static String formatPair(int first, int second, String before, String between) {
        return indexMessage(first, second, before, between);
    }

    /** The same message as indexMessage. */
    public static String format(int first, int second, String before, String between) {
        return indexMessage(first, second, before, between);
    }
}

package unnamed;

/**
 * Text joining helpers: a message with a number after its prefix, and four parts in a row.
 */
public final class BufferBridge {

    private BufferBridge() {
    }

    /** The prefix followed by the number, e.g. join(2, "at index ") gives "at index 2". */
    public static String join(int value, String prefix) {
        return prefix + value;
    }

    /** The four parts in a row, e.g. join("Auto", " (", "720p", ")") gives "Auto (720p)". */
    public static String join(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /** The string forms of the four parts in a row. */
    public static String concat(Object first, Object second, Object third, Object fourth) {
        return String.valueOf(first) + second + third + fourth;
    }
}

package unnamed;

/**
 * Helpers that finish a StringBuilder: append the given parts in order and return the text.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String concat(StringBuilder sb, Object first, Object second) {
        return sb.append(first).append(second).toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object first, Object second) {
        return sb.append(first).append(second).toString();
    }

    public static String buildString(StringBuilder sb, Object first, Object second, Object third) {
        return sb.append(first).append(second).append(third).toString();
    }
}

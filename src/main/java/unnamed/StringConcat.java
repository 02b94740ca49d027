package unnamed;

/**
 * Joins strings the way compiled string concatenation does: concat of two or three parts, and
 * appending the last parts to a builder and returning its text.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendAndBuild(StringBuilder builder, String part, String end) {
        builder.append(part);
        builder.append(end);
        return builder.toString();
    }
}

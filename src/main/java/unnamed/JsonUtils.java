package unnamed;

/**
 * Reads the values the app keeps in its preferences. The app stores its own data, such as the saved
 * accounts, as plain JSON objects, which decode hands back as they are. Strings that the program keeps
 * hidden are not decoded here: any other input throws IllegalArgumentException, which each caller
 * catches and skips.
 */
public final class JsonUtils {

    private JsonUtils() { }

    public static String decode(String value) {
        if (value != null && value.startsWith("{")) {
            return value;
        }
        throw new IllegalArgumentException("not a stored JSON value");
    }
}

package unnamed;

/**
 * Holds the decoder of the strings that the program keeps hidden in its code. Those strings are not
 * decoded in this build (see the README): decrypt throws IllegalArgumentException for every input, as
 * JsonUtils.decode does for hidden strings, so a caller that needs one fails where it would have read it.
 */
public final class StringCipher {

    private StringCipher() { }

    public static String decrypt(String value) {
        throw new IllegalArgumentException("hidden string not decoded");
    }
}

package unnamed;

/**
 * Holds the generated-message schema source that TaskRunner's version-1 setup puts first in its
 * composite; unset until a message library registers one.
 */
public final class RecipeSource {
    public static Object parser;
}

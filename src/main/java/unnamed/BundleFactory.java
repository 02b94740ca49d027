package unnamed;

import android.os.Bundle;

/**
 * Small static helpers that build one-entry result bundles for fragment results and arguments,
 * and join strings through a StringBuilder.
 */
public final class BundleFactory {

    private BundleFactory() {
    }

    /** A bundle holding one string value under key. */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** A bundle holding one int value under key; the value comes first. */
    public static Bundle bundleOf(int value, String key) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    /** Same as {@link #bundleOf(int, String)}. */
    public static Bundle ofInt(int value, String key) {
        return bundleOf(value, key);
    }

    /** Same as {@link #bundleOf(int, String)}. */
    public static Bundle create(int value, String key) {
        return bundleOf(value, key);
    }

    /** A bundle holding one string value under key; the key comes first. */
    public static Bundle createPair(String key, String value) {
        return bundleOf(key, value);
    }

    /** A builder holding first followed by second, for further appends. */
    public static StringBuilder concat(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    /** The three strings joined in order. */
    public static String concat(String first, String second, String third) {
        return concat(first, second).append(third).toString();
    }

    /** Same as {@link #concat(String, String)}. */
    public static StringBuilder newBuilder(String first, String second) {
        return concat(first, second);
    }

    /** Same as {@link #concat(String, String)}. */
    public static StringBuilder join(String first, String second) {
        return concat(first, second);
    }

    /** Same as {@link #concat(String, String)}. */
    public static StringBuilder builderOf(String first, String second) {
        return concat(first, second);
    }

    /** A LIKE pattern: the term between prefix and suffix (the callers pass "%"). */
    public static String likePattern(String prefix, String term, String suffix) {
        return concat(prefix, term, suffix);
    }

    /** Appends the number and then the suffix to builder and returns the whole text. */
    public static String appendWithSuffix(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}

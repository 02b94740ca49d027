/*
 * Declares six flag entries, each pairing a string key with a default value: five long defaults
 * and one boolean default of true.
 */
package unnamed;

public abstract class ContentFetchFlags {

    /**
     * ofLong takes the default before the key, while ofBoolean takes the key first; keep each
     * factory's argument order when adding entries.
     */
    public static final ImmutableMapBuilder contentAgeWeight =
            ImmutableMapBuilder.ofLong(1L, "gads:content_age_weight");
    public static final ImmutableMapBuilder enableContentFetching =
            ImmutableMapBuilder.ofBoolean("gads:enable_content_fetching", true);
    public static final ImmutableMapBuilder fingerprintNumber =
            ImmutableMapBuilder.ofLong(10L, "gads:fingerprint_number");
    public static final ImmutableMapBuilder contentLengthWeight =
            ImmutableMapBuilder.ofLong(1L, "gads:content_length_weight");
    public static final ImmutableMapBuilder minContentLen =
            ImmutableMapBuilder.ofLong(11L, "gads:min_content_len");
    public static final ImmutableMapBuilder sleepSec =
            ImmutableMapBuilder.ofLong(10L, "gads:sleep_sec");
}

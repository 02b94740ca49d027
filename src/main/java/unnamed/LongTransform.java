package unnamed;

/**
 * Transform a {@code long} value.
 *
 */
public interface LongTransform {
    /**
     * Returns the transformed value.
     */
    long transform(long value);
}

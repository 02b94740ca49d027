package unnamed;

/**
 * Declares one method that computes an int size for a given object.
 */
public interface SizeCalculator {
    int sizeOf(Object value);
}

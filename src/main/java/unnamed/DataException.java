/*
 * A checked exception type that adds nothing to Exception, not even a constructor beyond the
 * default.
 */
package unnamed;

public final class DataException extends Exception {
}

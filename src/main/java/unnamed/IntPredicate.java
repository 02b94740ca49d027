/*
 * Single-method test over a primitive int, returning true or false.
 */
package unnamed;

public interface IntPredicate {
    boolean test(int value);
}

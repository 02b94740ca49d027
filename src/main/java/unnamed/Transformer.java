/*
 * Generic single-method function that maps a value of type T to a result of type U.
 */
package unnamed;

public interface Transformer<T extends Object, U extends Object> {
    U apply(T from);
}

/*
 * Predicate deciding whether a given AbstractShape meets some match condition.
 */
package unnamed;

public interface ItemMatcher {
	boolean matches(AbstractShape shape);
}

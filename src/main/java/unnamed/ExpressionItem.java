/*
 * Marker interface extending BaseItem that adds no members of its own.
 */
package unnamed;

public interface ExpressionItem extends BaseItem {
}

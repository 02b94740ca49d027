/*
 * Abstract MapEquality subclass that adds no members of its own.
 */
package unnamed;

public abstract class BaseExtension extends MapEquality {
}

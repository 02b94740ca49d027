/*
 * Abstract subtype of BaseFacade that adds no members of its own.
 */
package unnamed;

public abstract class ExtendedBase extends BaseFacade {
}

/*
 * Empty abstract base that implements ServiceProvider and adds no members.
 */
package unnamed;

public abstract class AbstractSupport implements ServiceProvider {
}

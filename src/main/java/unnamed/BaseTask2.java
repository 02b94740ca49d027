/*
 * An abstract base that implements Interface and adds no members of its own.
 */
package unnamed;

public abstract class BaseTask2 implements Interface {
}

/*
 * Declares an empty abstract subclass of Preconditions2 that adds no members of its own.
 */
package unnamed;

public abstract class AbstractDelegate extends Preconditions2 {

}

/*
 * Declares a final subclass of ResponseListener that adds no members.
 */
package unnamed;

public final class BaseDelegate
        extends ResponseListener {
}

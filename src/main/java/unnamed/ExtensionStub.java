/*
 * Final subclass of ExtensionBase that adds no members and inherits all its behavior unchanged.
 */
package unnamed;

public final class ExtensionStub extends ExtensionBase {
}

/*
 * Returns the colorError attribute ID from AttrIds through a static getter.
 */
package unnamed;

public abstract class ErrorColorProvider {
	public static int getErrorColor() { return AttrIds.colorError; }
}

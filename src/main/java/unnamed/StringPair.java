/*
 * Mutable holder for two strings; both fields start null and are assigned directly.
 */
package unnamed;

public final class StringPair
{
	public String first;

	public String second;
}

/*
 * Builder for a generated message, created from its default instance.
 */
package unnamed;

public final class StatusBuilder extends GeneratedBuilder
{
	public StatusBuilder(final GeneratedMessage2 defaultInstance)
	{
		super(defaultInstance);
	}
}

/*
 * Callable that sends its key through the owner's delegate as a JsMessageSender and returns the
 * result; both modes do the same.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ServiceCallTask implements Callable
{
	public final int mode;
	public final FontSpec owner;
	public final String key;

	public ServiceCallTask(FontSpec owner, String key, int mode)
	{
		this.mode = mode;
		this.owner = owner;
		this.key = key;
	}

	@Override
	public final Object call()
	{
		switch (this.mode)
		{
			case 0:
				// The cast throws ClassCastException if the delegate is of another type.
				return ((JsMessageSender) this.owner.delegate).send(this.key);
			default:
				return ((JsMessageSender)this.owner.delegate).send(this.key);
		}
	}
}

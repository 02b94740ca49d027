/*
 * Runnable that delivers a stored what, arg and Bundle to the owner's ResultCallback when run.
 */
package unnamed;

import android.os.Bundle;

public final class MessageTask implements Runnable
{

	public final int what;
	public final int arg;
	public final Bundle data;
	public final CallbackHost owner;

	public MessageTask(CallbackHost owner, int what, int arg, Bundle bundle)
	{
		this.owner = owner;
		this.what = what;
		this.arg = arg;
		this.data = bundle;
	}

	@Override
	public final void run()
	{
		// The callback is read at run time, not at construction.
		ResultCallback callback = this.owner.callback;
		int what = this.what;
		callback.onResult(what, this.arg, this.data);
	}
}

/*
 * Holds a remote IBinder and returns it as this interface's binder.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy2 implements ServiceInterface {

	public IBinder remote;

	@Override
	public final IBinder asBinder() {
		return this.remote;
	}

}

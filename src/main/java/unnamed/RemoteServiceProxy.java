/*
 * Binder proxy that hands the binder, interface name and fixed argument count to its base class
 * and adds nothing else.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteServiceProxy extends BaseBinderProxy implements IInterface
{
	public RemoteServiceProxy(IBinder binder, String remoteInterfaceName, int fixedArgumentCount)
	{
		super(binder, remoteInterfaceName, fixedArgumentCount);
	}
}

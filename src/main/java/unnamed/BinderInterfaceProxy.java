/*
 * Binder proxy that adds IInterface to BaseBinderProxy and passes its arguments straight through.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderInterfaceProxy extends BaseBinderProxy implements IInterface
{
	public BinderInterfaceProxy(IBinder target, String descriptor, int transactionDone)
	{
		super(target, descriptor, transactionDone);
	}
}

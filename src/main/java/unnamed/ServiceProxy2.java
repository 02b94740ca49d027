package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceProxy2 extends BaseBinderProxy implements IInterface {
	public ServiceProxy2(IBinder remote, String interfaceDescriptor, int transactionId) {
		super(remote, interfaceDescriptor, transactionId);
	}
}

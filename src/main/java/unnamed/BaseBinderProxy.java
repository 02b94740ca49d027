package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: builds call data headed by the interface descriptor and
 * sends it to the remote binder, with or without waiting for a reply.
 */
public class BaseBinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;
    public final int version;

    public BaseBinderProxy(IBinder remote, String descriptor, int version) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.version = version;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** Call data with the interface token written. */
    public Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public Parcel obtainData() {
        return obtainParcel();
    }

    /**
     * Sends call code with data and returns the reply once the remote exception, if any, has been
     * read (and thrown). The data is recycled; the caller recycles the reply. The callers declare
     * no checked exception, so a failed transaction comes back as an IllegalStateException whose
     * cause is the RemoteException.
     */
    public Parcel transact(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            reply.recycle();
            throw new IllegalStateException(e);
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public Parcel transactAndRead(Parcel data, int code) {
        return transact(data, code);
    }

    public Parcel transactForReply(Parcel data, int code) {
        return transact(data, code);
    }

    /** Sends the call and drops the reply. */
    public void transactVoid(Parcel data, int code) {
        transact(data, code).recycle();
    }

    /** Sends the call without waiting for the remote side; a failure comes back as in transact. */
    public void transactOneWay(Parcel data, int code) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}

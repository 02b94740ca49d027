/*
 * Acts as the client-side binder proxy that sends an int command and a Bundle to a remote media
 * controller interface through a one-way transaction.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediaControllerProxy implements MediaControllerInterface {
    public IBinder remote;

    public final void sendCommand(int value, Bundle bundle) throws RemoteException {
        // The parcel comes from the shared pool and is recycled in finally, so it is returned even
        // when transact throws.
        Parcel obtain = Parcel.obtain();
        try {
            // The interface token has to be written first so the receiving stub can check the
            // descriptor before it reads the int and the bundle.
            obtain.writeInterfaceToken("androidx.media3.session.IMediaController");
            obtain.writeInt(value);
            ErrorReporter.writeBundle(obtain, bundle);
            // One-way transaction
            this.remote.transact(3001, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}

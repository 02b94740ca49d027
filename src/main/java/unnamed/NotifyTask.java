/*
 * Holds a package name, id and Notification, and sends them as one binder call to a remote
 * notification service by writing the arguments into a Parcel by hand.
 */
package unnamed;

import android.app.Notification;
import android.os.Parcel;
import android.os.RemoteException;

public final class NotifyTask {

    public final String packageName;
    public final int id;
    public final Notification notification;

    public NotifyTask(String packageName, int id, Notification notification) {

        this.packageName = packageName;
        this.id = id;
        this.notification = notification;
    }


    public final void send(
            RemoteNotificationService notificationService) throws RemoteException {

        String packageName = this.packageName;
        int id = this.id;
        Notification notification = this.notification;
        // The service must be a RemoteNotificationStub; getClass fails fast when it is null.
        RemoteNotificationStub remoteNotificationStub = (RemoteNotificationStub) notificationService;
        remoteNotificationStub.getClass();
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(RemoteNotificationService.DESCRIPTOR);
            obtain.writeString(packageName);
            obtain.writeInt(id);
            // The argument order follows the remote interface: package, id, a null tag, then 1
            // marking a present Notification before its flattened form.
            obtain.writeString(null);
            obtain.writeInt(1);
            notification.writeToParcel(obtain, 0);
            // Flag 1 is FLAG_ONEWAY, so the call does not wait and no reply parcel is passed.
            remoteNotificationStub.remote.transact(1, obtain, null, 1);
        } finally {
            // Recycled in finally so the pooled Parcel is returned even when transact throws.
            obtain.recycle();
        }
    }


    @Override
    public final String toString() {

        StringBuilder sb = new StringBuilder("NotifyTask[packageName:")
                .append(packageName)
                .append(", id:")
                .append(id)
                .append(", tag:null]");
        return sb.toString();
    }

}

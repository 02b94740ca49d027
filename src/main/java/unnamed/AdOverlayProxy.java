/*
 * Forwards overlay lifecycle and state events across a Binder to a remote object. Each method gets
 * a fresh data parcel from the base proxy, writes its arguments in a fixed order, and sends the
 * parcel with a transaction code that belongs to that method alone. Most methods send without
 * reading anything back. isLocked and restoreState instead wait for a reply parcel, read it, and
 * recycle it.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AdOverlayProxy extends BaseBinderProxy implements AdOverlay {
    public AdOverlayProxy(IBinder iBinder) {
        // The descriptor string must match the one the remote side checks, or the transactions
        // will not be accepted as calls on this interface.
        super(iBinder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay", 4);
    }

    @Override
    public final void onStart() {
        Parcel data = obtainData();
        sendTransaction(data, 5);
    }

    @Override
    public final void setWindowFocus(y43 wrapper) {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, wrapper);
        // The wrapper is written as a Binder interface rather than a value, so the remote side
        // receives a reference it can call back.
        sendTransaction(data, 13);
    }

    @Override
    public final void onStop() {
        Parcel data = obtainData();
        sendTransaction(data, 7);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Parcel data = obtainData();
        // The remote side reads these fields in the order written: requestCode, then resultCode,
        // then the Intent. Reordering the writes here would corrupt the call.
        data.writeInt(requestCode);
        data.writeInt(resultCode);
        ParcelHelper.writeParcelable(data, intent);
        sendTransaction(data, 12);
    }

    @Override
    public final void onPause() {
        Parcel data = obtainData();
        sendTransaction(data, 14);
    }

    @Override
    public final void onResume() {
        Parcel data = obtainData();
        sendTransaction(data, 8);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, bundle);
        sendTransaction(data, 1);
    }

    @Override
    public final void onDestroy() {
        Parcel data = obtainData();
        sendTransaction(data, 10);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Parcel data = obtainData();
        data.writeInt(requestCode);
        // The permission names and their grant results go in as two separate arrays in the same
        // order, so index i of one array pairs with index i of the other.
        data.writeStringArray(permissions);
        data.writeIntArray(grantResults);
        sendTransaction(data, 15);
    }

    @Override
    public final boolean isLocked() {
        Parcel reply = sendTransactionForReply(obtainData(), 11);
        ClassLoader classLoader = ParcelHelper.classLoader;
        // The reply carries a single int, and any nonzero value counts as locked: 1 gives true and
        // 0 gives false.
        boolean result = reply.readInt() != 0;
        // The reply parcel is recycled once it has been read, so the same parcel must not be read
        // after this point.
        reply.recycle();
        return result;
    }

    @Override
    public final void onBackPressed() {
        Parcel data = obtainData();
        sendTransaction(data, 2);
    }

    @Override
    public final void finish() {
        Parcel data = obtainData();
        sendTransaction(data, 4);
    }

    @Override
    public final void restoreState(Bundle bundle) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, bundle);
        Parcel reply = sendTransactionForReply(data, 6);
        // A nonzero leading int means a bundle follows, and it is read back into the caller's
        // bundle, which updates the argument in place. A zero leaves the bundle as it was.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onCreate() {
        Parcel data = obtainData();
        sendTransaction(data, 3);
    }

    @Override
    public final void onRestart() {
        Parcel data = obtainData();
        sendTransaction(data, 9);
    }
}

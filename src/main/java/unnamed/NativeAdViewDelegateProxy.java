/*
 * Client-side Binder proxy that forwards native ad view delegate calls to a remote object. Each
 * method obtains a parcel from the base class, writes its arguments in a fixed order and sends
 * them under its own transaction code. Only getAsset waits for a reply, which it reads back as an
 * object wrapper. The interface token and the 4 go to the BaseBinderProxy constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeAdViewDelegateProxy extends BaseBinderProxy implements NativeAdViewDelegate {
    public NativeAdViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate", 4);
    }

    @Override
    public final IObjectWrapper getAsset(String assetName) {
        Parcel parcel = obtainParcel();
        parcel.writeString(assetName);
        // Code 2 is the only call here that expects a reply, which is decoded into an
        // IObjectWrapper.
        return CapacityGrowth.readObjectWrapper(transactForReply(parcel, 2));
    }

    @Override
    public final void setClickConfirmingView(IObjectWrapper view) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, view);
        transactVoid(parcel, 9);
    }

    @Override
    public final void setImageScale(s64 wrapper, int imageScale) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeInt(imageScale);
        // The wrapper is written before the int, and the receiving side must read them in that
        // same order.
        transactVoid(parcel, 5);
    }

    @Override
    public final void setOverlayView(IObjectWrapper view) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, view);
        transactVoid(parcel, 7);
    }

    @Override
    public final void setTitleView(IObjectWrapper view) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, view);
        transactVoid(parcel, 3);
    }

    @Override
    public final void setAttachListener(PhotoSource listener) {
        Parcel parcel = obtainParcel();
        // The listener itself is not sent; a null binder is written in its place.
        parcel.writeStrongBinder(null);
        // Code 8 still sends a parcel, though it carries no listener.
        transactVoid(parcel, 8);
    }

    @Override
    public final void registerAsset(String assetName, IObjectWrapper view) {
        Parcel parcel = obtainParcel();
        parcel.writeString(assetName);
        ParcelHelper.writeInterface(parcel, view);
        // The asset name comes before the view wrapper; the receiver depends on that order.
        transactVoid(parcel, 1);
    }

    @Override
    public final void setMediaView(IObjectWrapper view) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, view);
        transactVoid(parcel, 6);
    }
}

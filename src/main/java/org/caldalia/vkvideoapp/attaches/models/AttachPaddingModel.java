/*
 * Three paddings (layout, images, link) as plain ints, passed through a Parcel. It has no equals,
 * hashCode or clone, so it compares by identity.
 */
package org.caldalia.vkvideoapp.attaches.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

public class AttachPaddingModel implements Parcelable {

    public final int layoutPadding;
    public final int imagesPadding;
    public final int linkPadding;

    public AttachPaddingModel(int layoutPadding, int imagesPadding, int linkPadding) {
        this.layoutPadding = layoutPadding;
        this.imagesPadding = imagesPadding;
        this.linkPadding = linkPadding;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written as layout, images, link; the Parcel constructor must read them in the same
        // order.
        parcel.writeInt(this.layoutPadding);
        parcel.writeInt(this.imagesPadding);
        parcel.writeInt(this.linkPadding);
    }

    public AttachPaddingModel(Parcel parcel) {
        this.layoutPadding = parcel.readInt();
        this.imagesPadding = parcel.readInt();
        this.linkPadding = parcel.readInt();
    }

    public static final Creator<AttachPaddingModel> CREATOR = new ParcelCreator(5);
}

package org.caldalia.vkvideoapp.attaches.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.sdk.api.model.VKApiSticker;

import unnamed.ParcelCreator;

/**
 * A sticker among an item's attachments. The app only tells whether a sticker is attached, so it
 * carries no fields.
 */
public class AttachStickerModel implements Parcelable, Cloneable {

    public AttachStickerModel() {
    }

    /**
     * Returns null only for a null sticker.
     */
    public static AttachStickerModel parse(VKApiSticker sticker) {
        if (sticker == null) return null;
        return new AttachStickerModel();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }

    @Override
    public AttachStickerModel clone() {
        try {
            return (AttachStickerModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    public AttachStickerModel(Parcel parcel) {
    }

    public static final Creator<AttachStickerModel> CREATOR = new ParcelCreator(8);
}

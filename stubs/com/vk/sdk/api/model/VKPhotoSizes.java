// This project's replacement of the VK SDK model class VKPhotoSizes (com.vk.sdk.api.model),
// written from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.ParcelCreatorFactory;

/**
 * The stored sizes of one photo (or of a document's preview), with the original photo's width and
 * height for sizes that give none.
 */
public class VKPhotoSizes extends VKList<VKApiPhotoSize> {

    public static final Parcelable.Creator<VKPhotoSizes> CREATOR = new ParcelCreatorFactory(3);

    private int originalWidth;
    private int originalHeight;

    public VKPhotoSizes() {
    }

    /**
     * A list for a photo of the given original size.
     */
    public VKPhotoSizes(int originalWidth, int originalHeight) {
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
    }

    /**
     * Reads sizes written by writeToParcel; the int is not read (the creator passes 0).
     */
    public VKPhotoSizes(Parcel in, int unused) {
        super(in);
        originalWidth = in.readInt();
        originalHeight = in.readInt();
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    @Override
    VKApiPhotoSize parseItem(JSONObject item) {
        return VKApiPhotoSize.parse(item, originalWidth, originalHeight);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(originalWidth);
        dest.writeInt(originalHeight);
    }
}

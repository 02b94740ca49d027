// This project's replacement of the VK SDK model class VKApiPhotoSize (com.vk.sdk.api.model),
// written from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * One stored size of a photo: its address and its width and height in pixels.
 */
public class VKApiPhotoSize extends VKApiModel implements Cloneable {

    public static final Parcelable.Creator<VKApiPhotoSize> CREATOR = new ModelCreator(16);

    public String src;
    public int width;
    public int height;

    public VKApiPhotoSize() {
    }

    /**
     * Reads a size written by writeToParcel; the int is not read (the creator passes 0).
     */
    public VKApiPhotoSize(Parcel in, int unused) {
        src = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * Reads one entry of sizes [{url, width, height}]; a size that gives no width or height takes
     * the original photo's.
     */
    public static VKApiPhotoSize parse(JSONObject source, int originalWidth, int originalHeight) {
        VKApiPhotoSize size = new VKApiPhotoSize().parse(source);
        if (size.width == 0) size.width = originalWidth;
        if (size.height == 0) size.height = originalHeight;
        return size;
    }

    /**
     * Reads one entry of sizes [{url, width, height}].
     */
    @Override
    public VKApiPhotoSize parse(JSONObject source) {
        src = source.optString("url", null);
        width = source.optInt("width");
        height = source.optInt("height");
        return this;
    }

    @Override
    public VKApiPhotoSize clone() {
        try {
            return (VKApiPhotoSize) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(src);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}

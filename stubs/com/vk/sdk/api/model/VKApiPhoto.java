// This project's replacement of the VK SDK model class VKApiPhoto (com.vk.sdk.api.model), written
// from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * A photo of the web API (attachments, link previews): its ids, access key and stored sizes.
 */
public class VKApiPhoto extends VKAttachments.VKApiAttachment {

    public static final Parcelable.Creator<VKApiPhoto> CREATOR = new ModelCreator(14);

    public long id;
    public long owner_id;
    public String access_key;
    public VKPhotoSizes sizes = new VKPhotoSizes();

    public VKApiPhoto() {
    }

    public VKApiPhoto(Parcel in) {
        id = in.readLong();
        owner_id = in.readLong();
        access_key = in.readString();
        sizes = in.readParcelable(VKPhotoSizes.class.getClassLoader());
    }

    /**
     * Reads a photo object: id, owner_id, access_key, width, height and sizes [{url, width,
     * height}].
     */
    @Override
    public VKApiPhoto parse(JSONObject source) throws JSONException {
        id = source.optLong("id");
        owner_id = source.optLong("owner_id");
        access_key = source.optString("access_key", null);
        sizes = new VKPhotoSizes(source.optInt("width"), source.optInt("height"));
        sizes.fill(source.optJSONArray("sizes"));
        return this;
    }

    @Override
    public String getType() {
        return "photo";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(owner_id);
        dest.writeString(access_key);
        dest.writeParcelable(sizes, flags);
    }
}

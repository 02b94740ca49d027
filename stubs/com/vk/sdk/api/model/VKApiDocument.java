// This project's replacement of the VK SDK model class VKApiDocument (com.vk.sdk.api.model),
// written from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * A document of the web API (attachments): its ids, title, size in bytes, address, access key,
 * kind and the sizes of its preview image.
 */
public class VKApiDocument extends VKAttachments.VKApiAttachment {

    public static final Parcelable.Creator<VKApiDocument> CREATOR = new ModelCreator(7);

    /** The API's document type for a GIF animation. */
    private static final int TYPE_GIF = 3;
    /** The API's document type for an image. */
    private static final int TYPE_IMAGE = 4;

    public long id;
    public long owner_id;
    public String title;
    /** File size in bytes. */
    public long size;
    public String url;
    public String access_key;
    public VKPhotoSizes sizes = new VKPhotoSizes();
    /** The API's document type (1 text, 2 archive, 3 GIF, 4 image …). */
    private int type;

    public VKApiDocument() {
    }

    public VKApiDocument(Parcel in) {
        id = in.readLong();
        owner_id = in.readLong();
        title = in.readString();
        size = in.readLong();
        url = in.readString();
        access_key = in.readString();
        sizes = in.readParcelable(VKPhotoSizes.class.getClassLoader());
        type = in.readInt();
    }

    public boolean isGif() {
        return type == TYPE_GIF;
    }

    public boolean isImage() {
        return type == TYPE_IMAGE;
    }

    /**
     * Reads a document object: id, owner_id, title, size, url, access_key, type and the preview
     * photo preview {photo {sizes [{url, width, height}]}}.
     */
    @Override
    public VKApiDocument parse(JSONObject source) throws JSONException {
        id = source.optLong("id");
        owner_id = source.optLong("owner_id");
        title = source.optString("title");
        size = source.optLong("size");
        url = source.optString("url", null);
        access_key = source.optString("access_key", null);
        type = source.optInt("type");
        sizes = new VKPhotoSizes();
        JSONObject preview = source.optJSONObject("preview");
        JSONObject photo = preview != null ? preview.optJSONObject("photo") : null;
        if (photo != null) {
            sizes.fill(photo.optJSONArray("sizes"));
        }
        return this;
    }

    @Override
    public String getType() {
        return "doc";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(owner_id);
        dest.writeString(title);
        dest.writeLong(size);
        dest.writeString(url);
        dest.writeString(access_key);
        dest.writeParcelable(sizes, flags);
        dest.writeInt(type);
    }
}

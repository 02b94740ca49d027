// This project's replacement of the VK SDK model class VKApiLink (com.vk.sdk.api.model), written
// from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * A link of the web API (attachments): its address, title, caption and preview photo.
 */
public class VKApiLink extends VKAttachments.VKApiAttachment {

    public static final Parcelable.Creator<VKApiLink> CREATOR = new ModelCreator(10);

    public String url;
    public String title;
    public String caption;
    /** The preview photo; null when the link has none. */
    public VKApiPhoto photo;

    public VKApiLink() {
    }

    /**
     * Reads a link written by writeToParcel; the int is not read (the creator passes 0).
     */
    public VKApiLink(Parcel in, int unused) {
        url = in.readString();
        title = in.readString();
        caption = in.readString();
        photo = in.readParcelable(VKApiPhoto.class.getClassLoader());
    }

    /**
     * Reads a link object: url, title, caption and photo (a photo object).
     */
    @Override
    public VKApiLink parse(JSONObject source) throws JSONException {
        url = source.optString("url", null);
        title = source.optString("title");
        caption = source.optString("caption");
        JSONObject photoObject = source.optJSONObject("photo");
        photo = photoObject != null ? new VKApiPhoto().parse(photoObject) : null;
        return this;
    }

    @Override
    public String getType() {
        return "link";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(caption);
        dest.writeParcelable(photo, flags);
    }
}

// This project's replacement of the VK SDK model class VKAttachments (com.vk.sdk.api.model),
// written from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * The attachments of a post, comment or message: photos, videos, documents, links and stickers,
 * in the order the API gives them.
 */
public class VKAttachments extends VKList<VKAttachments.VKApiAttachment> {

    public static final Parcelable.Creator<VKAttachments> CREATOR = new ModelCreator(27);

    public VKAttachments() {
    }

    public VKAttachments(JSONArray attachments) throws JSONException {
        fill(attachments);
    }

    public VKAttachments(Parcel in) {
        super(in);
    }

    /**
     * Reads one entry of attachments [{type, <type>: {…}}] for the types photo, video, doc, link
     * and sticker; other types give null and are left out.
     */
    @Override
    VKApiAttachment parseItem(JSONObject item) throws JSONException {
        String type = item.optString("type");
        JSONObject object = item.optJSONObject(type);
        if (object == null) return null;
        switch (type) {
            case "photo":
                return new VKApiPhoto().parse(object);
            case "video":
                return new VKApiVideo().parse(object);
            case "doc":
                return new VKApiDocument().parse(object);
            case "link":
                return new VKApiLink().parse(object);
            case "sticker":
                return new VKApiSticker().parse(object);
            default:
                return null;
        }
    }

    /**
     * One attachment; getType gives the API's name of its kind ("photo", "video", "doc", "link",
     * "sticker").
     */
    public abstract static class VKApiAttachment extends VKApiModel {

        public abstract String getType();
    }
}

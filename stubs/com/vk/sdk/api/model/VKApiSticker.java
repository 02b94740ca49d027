// This project's replacement of the VK SDK model class VKApiSticker (com.vk.sdk.api.model), written
// from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * A sticker of the web API (attachments of type sticker). The app counts stickers among a
 * message's attachments and reads none of their fields, so it keeps none.
 */
public class VKApiSticker extends VKAttachments.VKApiAttachment {

    public static final Parcelable.Creator<VKApiSticker> CREATOR = new ModelCreator(22);

    public VKApiSticker() {
    }

    /**
     * The creator passes 0 as the int, which is not read.
     */
    public VKApiSticker(Parcel in, int unused) {
    }

    @Override
    public VKApiSticker parse(JSONObject source) {
        return this;
    }

    @Override
    public String getType() {
        return "sticker";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

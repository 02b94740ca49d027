// This project's replacement of the VK SDK model class VKApiApplicationContent
// (com.vk.sdk.api.model), written from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.StorageModelCreator;

/**
 * Content of an application of the web API. The app names this class only in its parcel creator and
 * reads none of its fields, so it keeps none.
 */
public class VKApiApplicationContent extends VKApiModel {

    public static final Parcelable.Creator<VKApiApplicationContent> CREATOR = new StorageModelCreator(29);

    public VKApiApplicationContent() {
    }

    public VKApiApplicationContent(Parcel in) {
    }

    @Override
    public VKApiApplicationContent parse(JSONObject source) {
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

// This project's replacement of the VK SDK model class VKApiGetMessagesResponse
// (com.vk.sdk.api.model), written from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * The answer of the web API's message list. The app names this class only in its parcel creator and
 * reads none of its fields, so it keeps none.
 */
public class VKApiGetMessagesResponse extends VKApiModel {

    public static final Parcelable.Creator<VKApiGetMessagesResponse> CREATOR = new ModelCreator(9);

    public VKApiGetMessagesResponse() {
    }

    public VKApiGetMessagesResponse(Parcel in) {
    }

    @Override
    public VKApiGetMessagesResponse parse(JSONObject source) {
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

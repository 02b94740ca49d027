// This project's replacement of the VK SDK model class VKApiMessage (com.vk.sdk.api.model), written
// from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * A private message of the web API. The app names this class only in its parcel creator and reads
 * none of its fields, so it keeps none.
 */
public class VKApiMessage extends VKApiModel {

    public static final Parcelable.Creator<VKApiMessage> CREATOR = new ModelCreator(11);

    public VKApiMessage() {
    }

    public VKApiMessage(Parcel in) {
    }

    @Override
    public VKApiMessage parse(JSONObject source) {
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

// This project's replacement of the VK SDK model class VKApiGetDialogResponse
// (com.vk.sdk.api.model), written from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * The answer of the web API's dialog list. The app names this class only in its parcel creator and
 * reads none of its fields, so it keeps none.
 */
public class VKApiGetDialogResponse extends VKApiModel {

    public static final Parcelable.Creator<VKApiGetDialogResponse> CREATOR = new ModelCreator(8);

    public VKApiGetDialogResponse() {
    }

    public VKApiGetDialogResponse(Parcel in) {
    }

    @Override
    public VKApiGetDialogResponse parse(JSONObject source) {
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

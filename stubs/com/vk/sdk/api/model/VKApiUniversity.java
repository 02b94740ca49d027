// This project's replacement of the VK SDK model class VKApiUniversity (com.vk.sdk.api.model),
// written from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * A university of the web API. The app names this class only in its parcel creator and reads
 * none of its fields, so it keeps none.
 */
public class VKApiUniversity extends VKApiModel {

    public static final Parcelable.Creator<VKApiUniversity> CREATOR = new ModelCreator(23);

    public VKApiUniversity() {
    }

    public VKApiUniversity(Parcel in) {
    }

    @Override
    public VKApiUniversity parse(JSONObject source) {
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

// This project's replacement of the VK SDK model class VKApiCountry (com.vk.sdk.api.model), written
// from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * A country of the web API. The app names this class only in its parcel creator and reads
 * none of its fields, so it keeps none.
 */
public class VKApiCountry extends VKApiModel {

    public static final Parcelable.Creator<VKApiCountry> CREATOR = new ModelCreator(5);

    public VKApiCountry() {
    }

    public VKApiCountry(Parcel in) {
    }

    @Override
    public VKApiCountry parse(JSONObject source) {
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

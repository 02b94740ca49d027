// This project's replacement of the VK SDK model class VKApiUserFull (com.vk.sdk.api.model),
// written from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * A user of the web API with the full profile. The app names this class only in its parcel creator
 * and reads none of its fields, so it keeps none.
 */
public class VKApiUserFull extends VKApiModel {

    public static final Parcelable.Creator<VKApiUserFull> CREATOR = new ModelCreator(25);

    public VKApiUserFull() {
    }

    public VKApiUserFull(Parcel in) {
    }

    @Override
    public VKApiUserFull parse(JSONObject source) {
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

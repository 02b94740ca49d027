// This project's replacement of the VK SDK model class VKApiOwner (com.vk.sdk.api.model), written
// from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * The owner (user or community) of an object of the web API. The app names this class only in its
 * parcel creator and reads none of its fields, so it keeps none.
 */
public class VKApiOwner extends VKApiModel {

    public static final Parcelable.Creator<VKApiOwner> CREATOR = new ModelCreator(13);

    public VKApiOwner() {
    }

    public VKApiOwner(Parcel in) {
    }

    @Override
    public VKApiOwner parse(JSONObject source) {
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

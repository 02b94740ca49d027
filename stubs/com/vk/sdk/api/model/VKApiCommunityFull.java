// This project's replacement of the VK SDK model class VKApiCommunityFull (com.vk.sdk.api.model),
// written from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * A community of the web API with its full profile. The app names this class only in its parcel
 * creator and reads none of its fields, so it keeps none.
 */
public class VKApiCommunityFull extends VKApiModel {

    public static final Parcelable.Creator<VKApiCommunityFull> CREATOR = new ModelCreator(4);

    public VKApiCommunityFull() {
    }

    public VKApiCommunityFull(Parcel in) {
    }

    @Override
    public VKApiCommunityFull parse(JSONObject source) {
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

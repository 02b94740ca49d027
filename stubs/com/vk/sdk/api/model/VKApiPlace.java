// This project's replacement of the VK SDK model class VKApiPlace (com.vk.sdk.api.model), written
// from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * A place of the web API. The app names this class only in its parcel creator and reads
 * none of its fields, so it keeps none.
 */
public class VKApiPlace extends VKApiModel {

    public static final Parcelable.Creator<VKApiPlace> CREATOR = new ModelCreator(17);

    public VKApiPlace() {
    }

    public VKApiPlace(Parcel in) {
    }

    @Override
    public VKApiPlace parse(JSONObject source) {
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

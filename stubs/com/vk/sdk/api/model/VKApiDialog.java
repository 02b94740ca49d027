// This project's replacement of the VK SDK model class VKApiDialog (com.vk.sdk.api.model), written
// from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * A dialog of the web API. The app names this class only in its parcel creator and reads
 * none of its fields, so it keeps none.
 */
public class VKApiDialog extends VKApiModel {

    public static final Parcelable.Creator<VKApiDialog> CREATOR = new ModelCreator(6);

    public VKApiDialog() {
    }

    public VKApiDialog(Parcel in) {
    }

    @Override
    public VKApiDialog parse(JSONObject source) {
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

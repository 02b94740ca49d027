// This project's replacement of the VK SDK model class VKApiPhotoAlbum (com.vk.sdk.api.model),
// written from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * A photo album of the web API. The app names this class only in its parcel creator and reads
 * none of its fields, so it keeps none.
 */
public class VKApiPhotoAlbum extends VKApiModel {

    public static final Parcelable.Creator<VKApiPhotoAlbum> CREATOR = new ModelCreator(15);

    public VKApiPhotoAlbum() {
    }

    public VKApiPhotoAlbum(Parcel in) {
    }

    @Override
    public VKApiPhotoAlbum parse(JSONObject source) {
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

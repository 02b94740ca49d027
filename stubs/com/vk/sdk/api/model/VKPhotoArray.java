// This project's replacement of the VK SDK model class VKPhotoArray (com.vk.sdk.api.model), written
// from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ParcelCreatorFactory;

/**
 * A page of photos of the web API.
 */
public class VKPhotoArray extends VKList<VKApiPhoto> {

    public static final Parcelable.Creator<VKPhotoArray> CREATOR = new ParcelCreatorFactory(2);

    public VKPhotoArray() {
    }

    public VKPhotoArray(Parcel in) {
        super(in);
    }

    @Override
    VKApiPhoto parseItem(JSONObject item) throws JSONException {
        return new VKApiPhoto().parse(item);
    }
}

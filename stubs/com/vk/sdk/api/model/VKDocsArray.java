// This project's replacement of the VK SDK model class VKDocsArray (com.vk.sdk.api.model), written
// from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * A page of documents of the web API.
 */
public class VKDocsArray extends VKList<VKApiDocument> {

    public static final Parcelable.Creator<VKDocsArray> CREATOR = new ModelCreator(29);

    public VKDocsArray() {
    }

    public VKDocsArray(Parcel in) {
        super(in);
    }

    @Override
    VKApiDocument parseItem(JSONObject item) throws JSONException {
        return new VKApiDocument().parse(item);
    }
}

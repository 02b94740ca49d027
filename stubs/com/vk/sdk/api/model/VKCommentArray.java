// This project's replacement of the VK SDK model class VKCommentArray (com.vk.sdk.api.model),
// written from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * A page of comments of the web API (video.getComments, wall.getComments).
 */
public class VKCommentArray extends VKList<VKApiComment> {

    public static final Parcelable.Creator<VKCommentArray> CREATOR = new ModelCreator(28);

    public VKCommentArray() {
    }

    public VKCommentArray(Parcel in) {
        super(in);
    }

    @Override
    VKApiComment parseItem(JSONObject item) throws JSONException {
        return new VKApiComment().parse(item);
    }
}

// This project's replacement of the VK SDK model class VKWallPostResult (com.vk.sdk.api.model),
// written from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ParcelCreatorFactory;

/**
 * The answer of wall.post: the id of the new post.
 */
public class VKWallPostResult extends VKApiModel {

    public static final Parcelable.Creator<VKWallPostResult> CREATOR = new ParcelCreatorFactory(6);

    public int post_id;

    public VKWallPostResult() {
    }

    /**
     * Reads the answer {"response": {post_id}}, or the object that holds post_id.
     */
    @Override
    public VKWallPostResult parse(JSONObject source) throws JSONException {
        JSONObject response = source.has("response") ? source.getJSONObject("response") : source;
        post_id = response.getInt("post_id");
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(post_id);
    }
}

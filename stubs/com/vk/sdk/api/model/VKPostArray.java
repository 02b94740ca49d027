// This project's replacement of the VK SDK model class VKPostArray (com.vk.sdk.api.model), written
// from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ParcelCreatorFactory;

/**
 * A page of wall posts of the web API (wall.get, wall.search, fave.get), with the cursor of the
 * next page.
 */
public class VKPostArray extends VKList<VKApiPost> {

    public static final Parcelable.Creator<VKPostArray> CREATOR = new ParcelCreatorFactory(4);

    /** Cursor of the next page (next_from); null when the answer gives none. */
    public String nextFrom;

    public VKPostArray() {
    }

    public VKPostArray(Parcel in) {
        super(in);
        nextFrom = in.readString();
    }

    @Override
    void parseResponse(JSONObject response) {
        nextFrom = response.optString("next_from", null);
    }

    /** A post, or a bookmark item of fave.get ({"type": "post", "post": {…}}) read as the post inside it. */
    @Override
    VKApiPost parseItem(JSONObject item) throws JSONException {
        JSONObject post = item.optJSONObject("post");
        return new VKApiPost().parse(post != null ? post : item);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(nextFrom);
    }
}

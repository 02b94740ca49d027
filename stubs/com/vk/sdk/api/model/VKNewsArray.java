// This project's replacement of the VK SDK model class VKNewsArray (com.vk.sdk.api.model), written
// from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ParcelCreatorFactory;

/**
 * A page of the news feed (newsfeed.get), with the cursor of the next page.
 */
public class VKNewsArray extends VKList<VKApiNews> {

    public static final Parcelable.Creator<VKNewsArray> CREATOR = new ParcelCreatorFactory(1);

    /** Cursor of the next page (next_from); null when the answer gives none. */
    public String nextFrom;

    public VKNewsArray() {
    }

    public VKNewsArray(Parcel in) {
        super(in);
        nextFrom = in.readString();
    }

    @Override
    void parseResponse(JSONObject response) {
        nextFrom = response.optString("next_from", null);
    }

    @Override
    VKApiNews parseItem(JSONObject item) throws JSONException {
        return new VKApiNews().parse(item);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(nextFrom);
    }
}

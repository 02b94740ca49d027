// This project's replacement of the VK SDK model class VkVideoArray (com.vk.sdk.api.model), written
// from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ParcelCreatorFactory;

/**
 * A page of videos of the web API (video.get, video.search, catalog sections), with the catalog
 * and block objects of a catalog answer.
 */
public class VkVideoArray extends VKList<VKApiVideo> {

    public static final Parcelable.Creator<VkVideoArray> CREATOR = new ParcelCreatorFactory(11);

    /** The catalog object of a catalog answer (sections and their blocks); null otherwise. */
    public JSONObject catalog;
    /** The block object of a catalog section page (id, next_from, videos_ids); null otherwise. */
    public JSONObject block;

    public VkVideoArray() {
    }

    public VkVideoArray(Parcel in) {
        super(in);
        catalog = readJson(in);
        block = readJson(in);
    }

    /**
     * Catalog answers keep their videos under "videos", the others under "items".
     */
    @Override
    JSONArray items(JSONObject response) {
        JSONArray items = response.optJSONArray("items");
        return items != null ? items : response.optJSONArray("videos");
    }

    @Override
    void parseResponse(JSONObject response) {
        catalog = response.optJSONObject("catalog");
        block = response.optJSONObject("block");
    }

    @Override
    VKApiVideo parseItem(JSONObject item) throws JSONException {
        return new VKApiVideo().parse(item);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(catalog != null ? catalog.toString() : null);
        dest.writeString(block != null ? block.toString() : null);
    }

    private static JSONObject readJson(Parcel in) {
        String json = in.readString();
        try {
            return json != null ? new JSONObject(json) : null;
        } catch (JSONException e) {
            return null;
        }
    }
}

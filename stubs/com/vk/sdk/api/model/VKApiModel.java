// This project's replacement of the VK SDK model class VKApiModel (com.vk.sdk.api.model), written
// from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the web API's model objects: each one fills its fields from one JSON object of an API
 * response and travels through Parcels and Bundles.
 */
public abstract class VKApiModel implements Parcelable {

    public VKApiModel() {
    }

    /**
     * Fills this object's fields from one JSON object of the API response and returns this object.
     */
    public abstract VKApiModel parse(JSONObject source) throws JSONException;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A flag of the API, sent as true/false or as 1/0; anything else, or a missing key, is false.
     */
    static boolean optFlag(JSONObject source, String key) {
        Object value = source.opt(key);
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).intValue() != 0;
        return false;
    }

    /**
     * The count of an API counter object such as likes {count, user_likes}; 0 when it is missing.
     */
    static int optCount(JSONObject source, String key) {
        JSONObject counter = source.optJSONObject(key);
        return counter != null ? counter.optInt("count") : 0;
    }

    /**
     * A flag inside an API object such as likes {count, user_likes}; false when it is missing.
     */
    static boolean optFlag(JSONObject source, String key, String flag) {
        JSONObject object = source.optJSONObject(key);
        return object != null && optFlag(object, flag);
    }

    /**
     * The title of an API object such as city {id, title}; "" when it is missing.
     */
    static String optTitle(JSONObject source, String key) {
        JSONObject object = source.optJSONObject(key);
        return object != null ? object.optString("title") : "";
    }

    /**
     * The items array of an API object such as thread {count, items}; null when it is missing.
     */
    static JSONArray optItems(JSONObject source, String key) {
        JSONObject object = source.optJSONObject(key);
        return object != null ? object.optJSONArray("items") : null;
    }
}

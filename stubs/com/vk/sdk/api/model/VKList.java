// This project's replacement of the VK SDK model class VKList (com.vk.sdk.api.model), written from
// the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ParcelCreatorFactory;

/**
 * One page of a list answer of the web API: the parsed items, in the order of the answer, and the
 * total count that the API reports for all pages.
 */
public class VKList<T extends VKApiModel> extends ArrayList<T> implements Parcelable {

    public static final Parcelable.Creator<VKList> CREATOR = new ParcelCreatorFactory(0);

    /**
     * Total number of items on all pages; the page size when the answer gives no count.
     */
    private int count;

    public VKList() {
    }

    public VKList(Parcel in) {
        count = in.readInt();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            add(in.readParcelable(VKList.class.getClassLoader()));
        }
    }

    public int getCount() {
        return count;
    }

    /**
     * Reads an API answer, either the whole body {"response": {count, items}} or the object that
     * holds count and items, and appends its items. Throws when the answer holds no items.
     */
    public VKList<T> parse(JSONObject source) throws JSONException {
        Object response = source.has("response") ? source.get("response") : source;
        JSONArray items;
        if (response instanceof JSONArray) {
            items = (JSONArray) response;
        } else if (response instanceof JSONObject) {
            parseResponse((JSONObject) response);
            items = items((JSONObject) response);
        } else {
            items = null;
        }
        if (items == null) {
            throw new JSONException("No items in the answer");
        }
        fill(items);
        count = response instanceof JSONObject ? ((JSONObject) response).optInt("count", size()) : size();
        return this;
    }

    /**
     * Appends the items of a JSON array; entries that are not objects, or that the list does not
     * know, are skipped.
     */
    public void fill(JSONArray items) throws JSONException {
        if (items == null) return;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            T parsed = item != null ? parseItem(item) : null;
            if (parsed != null) {
                add(parsed);
            }
        }
        if (count < size()) count = size();
    }

    /**
     * The items array of the answer; a list whose answer keeps them under another key overrides it.
     */
    JSONArray items(JSONObject response) {
        return response.optJSONArray("items");
    }

    /**
     * Reads the fields that a list keeps beside its items (cursors and the like).
     */
    void parseResponse(JSONObject response) {
    }

    /**
     * Builds one item; each typed list parses its own model. A plain VKList knows no item type.
     */
    T parseItem(JSONObject item) throws JSONException {
        throw new JSONException("A plain VKList has no item type");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeInt(size());
        for (T item : this) {
            dest.writeParcelable(item, flags);
        }
    }
}

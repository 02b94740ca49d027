// This project's replacement of the VK SDK model class VKUsersArray (com.vk.sdk.api.model), written
// from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ParcelCreatorFactory;

/**
 * A page of users of the web API (users.get, friends.get, users.search).
 */
public class VKUsersArray extends VKList<VKApiUser> {

    public static final Parcelable.Creator<VKUsersArray> CREATOR = new ParcelCreatorFactory(5);

    public VKUsersArray() {
    }

    public VKUsersArray(Parcel in) {
        super(in);
    }

    @Override
    VKApiUser parseItem(JSONObject item) throws JSONException {
        return new VKApiUser().parse(item);
    }
}

// This project's replacement of the VK SDK model class VKApiCommunityArray (com.vk.sdk.api.model),
// written from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import org.json.JSONObject;

/**
 * A page of communities of the web API (groups.get, groups.search, and groups.getById,
 * whose answer is the array itself).
 */
public class VKApiCommunityArray extends VKList<VKApiCommunity> {

    public VKApiCommunityArray() {
    }

    @Override
    VKApiCommunity parseItem(JSONObject item) {
        return new VKApiCommunity().parse(item);
    }
}

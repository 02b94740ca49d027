/*
 * Turns VK API JSON into SourceItem records for the users and communities that content comes from.
 * parseSources unwraps the "response" object and passes its "profiles" and "groups" arrays to
 * parseItems. parseItems runs each entry through parseSourceItem and collects the results in a
 * SparseArray keyed by id. Community ids are stored negated, so a negative id marks a community
 * and cannot collide with a user id. createItem and createSimpleItem build items directly when no
 * JSON is involved.
 */
package org.caldalia.vkvideoapp;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Account2;

public class VKHelper {

    /**
     * Parcelable record for one user or community, and its non-final fields can be changed after
     * creation. writeToParcel and the Parcel constructor must use the same field order, and
     * booleans travel as single bytes, 1 for true.
     */
    public static class SourceItem implements Parcelable {
        public final int id;
        public String first_name;
        public String last_name;
        public final String photo;
        public int is_member;
        public final boolean is_admin_or_is_me;
        public final boolean can_message;
        public final int is_closed;
        public boolean is_hidden;
        public boolean is_favorite;
        public final boolean is_banned;
        public final boolean is_group;
        public final boolean is_advertiser;

        public SourceItem(int id, String first_name, String last_name, String photo, int is_member, boolean is_admin_or_is_me, boolean can_message, int is_closed, boolean is_hidden, boolean is_favorite, boolean is_banned, boolean is_group, boolean is_advertiser) {
            this.id = id;
            this.first_name = first_name;
            this.last_name = last_name;
            this.photo = photo;
            this.is_member = is_member;
            this.is_admin_or_is_me = is_admin_or_is_me;
            this.can_message = can_message;
            this.is_closed = is_closed;
            this.is_hidden = is_hidden;
            this.is_favorite = is_favorite;
            this.is_banned = is_banned;
            this.is_group = is_group;
            this.is_advertiser = is_advertiser;
        }

        public SourceItem(Parcel in) {
            id = in.readInt();
            first_name = in.readString();
            last_name = in.readString();
            photo = in.readString();
            is_member = in.readInt();
            is_admin_or_is_me = in.readByte() != 0;
            can_message = in.readByte() != 0;
            is_closed = in.readInt();
            is_hidden = in.readByte() != 0;
            is_favorite = in.readByte() != 0;
            is_banned = in.readByte() != 0;
            is_group = in.readByte() != 0;
            is_advertiser = in.readByte() != 0;
        }

        public static final Creator<SourceItem> CREATOR = new Creator<SourceItem>() {
            @Override
            public SourceItem createFromParcel(Parcel in) {
                return new SourceItem(in);
            }

            @Override
            public SourceItem[] newArray(int size) {
                return new SourceItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(first_name);
            dest.writeString(last_name);
            dest.writeString(photo);
            dest.writeInt(is_member);
            dest.writeByte((byte) (is_admin_or_is_me ? 1 : 0));
            dest.writeByte((byte) (can_message ? 1 : 0));
            dest.writeInt(is_closed);
            dest.writeByte((byte) (is_hidden ? 1 : 0));
            dest.writeByte((byte) (is_favorite ? 1 : 0));
            dest.writeByte((byte) (is_banned ? 1 : 0));
            dest.writeByte((byte) (is_group ? 1 : 0));
            dest.writeByte((byte) (is_advertiser ? 1 : 0));
        }
    }

    public static SourceItem createItem(int id, String first_name, String last_name, String photo, int is_member, boolean is_admin_or_is_me, boolean can_message, int is_closed, boolean is_hidden, boolean is_favorite, boolean is_banned, boolean is_group, boolean is_advertiser) {
        return new SourceItem(id, first_name, last_name, photo, is_member, is_admin_or_is_me, can_message, is_closed, is_hidden, is_favorite, is_banned, is_group, is_advertiser);
    }

    /**
     * Sets messaging allowed and leaves membership, closed, hidden, favorite, banned and
     * advertiser off. is_group comes from the sign of the id, so -15 gives a community and 15 a
     * user.
     */
    public static SourceItem createSimpleItem(int id, String first_name, String last_name, String photo, boolean is_admin_or_is_me) {
        return new SourceItem(id, first_name, last_name, photo, 0, is_admin_or_is_me, true, 0, false, false, false, (id < 0), false);
    }

    /**
     * Never returns null. A null json gives an empty array. A missing "response" or a wrongly
     * typed list logs the JSONException and returns the array, which is still empty at that point.
     */
    public SparseArray<SourceItem> parseSources(JSONObject json, String photo_size) {
        SparseArray<SourceItem> sourcesItems_list = new SparseArray<>();
        if (json == null) {
            return sourcesItems_list;
        }
        try {
            json = json.getJSONObject("response");
            // Either list may be absent, and an empty array is used instead so parseItems runs the
            // same way.
            JSONArray json_profiles = json.has("profiles") ? json.getJSONArray("profiles") : new JSONArray();
            JSONArray json_groups = json.has("groups") ? json.getJSONArray("groups") : new JSONArray();
            sourcesItems_list = parseItems(json_profiles, json_groups, photo_size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sourcesItems_list;
    }

    /**
     * Reads with opt getters, so missing keys fall back to 0, false or "" instead of throwing. A
     * community uses "name", "is_admin" and an integer "is_closed". A user uses first and last
     * names, takes "friend_status" as is_member and turns a boolean "is_closed" into 1 or 0. A
     * user counts as admin only when its id equals Account2.current.userId.
     */
    public final SourceItem parseSourceItem(JSONObject json, boolean is_group, String photo_size) {
        String f_name, l_name;
        int id;
        boolean is_admin_or_is_me;
        boolean can_message;
        boolean is_hidden = json.optInt("is_hidden_from_feed", 0) == 1;
        boolean is_favorite = json.optInt("is_favorite", 0) == 1;
        // Any non-empty "deactivated" value marks the item banned, whatever its text.
        boolean is_banned = !"".equals(json.optString("deactivated", ""));
        int is_member, is_closed;
        boolean is_advertiser;

        if (is_group) {
            // Negated so communities share the SparseArray with users without clashing: a
            // community with id 42 is stored as -42.
            id = -json.optInt("id", 0);
            f_name = json.optString("name", "");
            l_name = "";
            is_member = json.optInt("is_member", 0);
            is_admin_or_is_me = json.optInt("is_admin", 0) == 1;
            is_closed = json.optInt("is_closed", 0);
            can_message = json.optInt("can_message", 0) == 1;
            is_advertiser = json.optInt("is_advertiser", 0) == 1;
        } else {
            id = json.optInt("id", 0);
            f_name = json.optString("first_name", "");
            l_name = json.optString("last_name", "");
            is_member = json.optInt("friend_status", 0);
            is_admin_or_is_me = id == Account2.current.userId;
            is_closed = json.optBoolean("is_closed", false) ? 1 : 0;
            can_message = json.optInt("can_write_private_message", 0) == 1;
            is_advertiser = false;
        }

        // The photo is the string under the key passed as photo_size, or "" when that key is
        // missing.
        return new SourceItem(id, f_name, l_name, json.optString(photo_size, ""), is_member, is_admin_or_is_me, can_message, is_closed, is_hidden, is_favorite, is_banned, is_group, is_advertiser);
    }

    /**
     * Users are added first, then communities, and an entry whose id is already present replaces
     * the earlier one.
     */
    public final SparseArray<SourceItem> parseItems(JSONArray json_profiles, JSONArray json_groups, String photo_size) {
        SparseArray<SourceItem> sourcesItems_list = new SparseArray<>();
        JSONObject source;
        SourceItem sourceItem;

        for (int i = 0; i < json_profiles.length(); i++) {
            source = json_profiles.optJSONObject(i);
            sourceItem = parseSourceItem(source, false, photo_size);
            sourcesItems_list.put(sourceItem.id, sourceItem);
        }

        for (int i = 0; i < json_groups.length(); i++) {
            source = json_groups.optJSONObject(i);
            sourceItem = parseSourceItem(source, true, photo_size);
            sourcesItems_list.put(sourceItem.id, sourceItem);
        }
        return sourcesItems_list;
    }
}

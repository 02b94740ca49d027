// This project's replacement of the VK SDK model class VKApiUser (com.vk.sdk.api.model), written
// from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * A user of the web API (users.get, friends.get, search): id, names, photo, city and country
 * titles, last visit, friendship, rights and state.
 */
public class VKApiUser extends VKApiModel {

    public static final Parcelable.Creator<VKApiUser> CREATOR = new ModelCreator(24);

    public long id;
    public String first_name;
    public String last_name;
    public String photo_200;
    /** Title of the user's city; "" when not given. */
    public String city = "";
    /** Title of the user's country; "" when not given. */
    public String country = "";
    /** Time of the last visit, Unix seconds. */
    public long last_seen;
    /** 0 none, 1 request sent, 2 request received, 3 friends. */
    public int friend_status;
    public boolean can_write_private_message;
    public boolean is_closed;
    public boolean is_hidden_from_feed;
    public boolean is_favorite;
    /** Why the page is blocked ("deleted", "banned"); "" when it is not. */
    public String deactivated = "";

    public VKApiUser() {
    }

    public VKApiUser(Parcel in) {
        id = in.readLong();
        first_name = in.readString();
        last_name = in.readString();
        photo_200 = in.readString();
        city = in.readString();
        country = in.readString();
        last_seen = in.readLong();
        friend_status = in.readInt();
        can_write_private_message = in.readByte() != 0;
        is_closed = in.readByte() != 0;
        is_hidden_from_feed = in.readByte() != 0;
        is_favorite = in.readByte() != 0;
        deactivated = in.readString();
    }

    /**
     * Reads a user object: id, first_name, last_name, photo_200, city {title}, country {title},
     * last_seen {time}, friend_status, can_write_private_message, is_closed, is_hidden_from_feed,
     * is_favorite and deactivated.
     */
    @Override
    public VKApiUser parse(JSONObject source) {
        id = source.optLong("id");
        first_name = source.optString("first_name");
        last_name = source.optString("last_name");
        photo_200 = source.optString("photo_200", null);
        city = optTitle(source, "city");
        country = optTitle(source, "country");
        JSONObject lastSeen = source.optJSONObject("last_seen");
        last_seen = lastSeen != null ? lastSeen.optLong("time") : 0;
        friend_status = source.optInt("friend_status");
        can_write_private_message = optFlag(source, "can_write_private_message");
        is_closed = optFlag(source, "is_closed");
        is_hidden_from_feed = optFlag(source, "is_hidden_from_feed");
        is_favorite = optFlag(source, "is_favorite");
        deactivated = source.optString("deactivated");
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(photo_200);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeLong(last_seen);
        dest.writeInt(friend_status);
        dest.writeByte(can_write_private_message ? (byte) 1 : (byte) 0);
        dest.writeByte(is_closed ? (byte) 1 : (byte) 0);
        dest.writeByte(is_hidden_from_feed ? (byte) 1 : (byte) 0);
        dest.writeByte(is_favorite ? (byte) 1 : (byte) 0);
        dest.writeString(deactivated);
    }
}

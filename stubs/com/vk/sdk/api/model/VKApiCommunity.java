// This project's replacement of the VK SDK model class VKApiCommunity (com.vk.sdk.api.model),
// written from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * A community (group, public page, event) of the web API: id, name, photo, member count, the
 * viewer's membership and rights, and its state.
 */
public class VKApiCommunity extends VKApiModel {

    public static final Parcelable.Creator<VKApiCommunity> CREATOR = new ModelCreator(3);

    /** Positive id of the community. */
    public long id;
    public String name;
    public String photo_200;
    /** -1 when the API does not give the count. */
    public int members_count = -1;
    public boolean is_member;
    public boolean is_admin;
    public boolean can_message;
    /** 0 open, 1 closed, 2 private. */
    public int is_closed;
    public boolean is_hidden_from_feed;
    public boolean is_favorite;
    /** Why the community is blocked ("deleted", "banned"); "" when it is not. */
    public String deactivated = "";
    public String deactivated_message;

    public VKApiCommunity() {
    }

    public VKApiCommunity(Parcel in) {
        id = in.readLong();
        name = in.readString();
        photo_200 = in.readString();
        members_count = in.readInt();
        is_member = in.readByte() != 0;
        is_admin = in.readByte() != 0;
        can_message = in.readByte() != 0;
        is_closed = in.readInt();
        is_hidden_from_feed = in.readByte() != 0;
        is_favorite = in.readByte() != 0;
        deactivated = in.readString();
        deactivated_message = in.readString();
    }

    /**
     * Reads a community object: id, name, photo_200, members_count, is_member, is_admin,
     * can_message, is_closed, is_hidden_from_feed, is_favorite, deactivated and
     * deactivated_message. A null object leaves every field as it is.
     */
    @Override
    public VKApiCommunity parse(JSONObject source) {
        if (source == null) return this;
        id = source.optLong("id");
        name = source.optString("name");
        photo_200 = source.optString("photo_200", null);
        members_count = source.optInt("members_count", -1);
        is_member = optFlag(source, "is_member");
        is_admin = optFlag(source, "is_admin");
        can_message = optFlag(source, "can_message");
        is_closed = source.optInt("is_closed");
        is_hidden_from_feed = optFlag(source, "is_hidden_from_feed");
        is_favorite = optFlag(source, "is_favorite");
        deactivated = source.optString("deactivated");
        deactivated_message = source.optString("deactivated_message", null);
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(photo_200);
        dest.writeInt(members_count);
        dest.writeByte(is_member ? (byte) 1 : (byte) 0);
        dest.writeByte(is_admin ? (byte) 1 : (byte) 0);
        dest.writeByte(can_message ? (byte) 1 : (byte) 0);
        dest.writeInt(is_closed);
        dest.writeByte(is_hidden_from_feed ? (byte) 1 : (byte) 0);
        dest.writeByte(is_favorite ? (byte) 1 : (byte) 0);
        dest.writeString(deactivated);
        dest.writeString(deactivated_message);
    }
}

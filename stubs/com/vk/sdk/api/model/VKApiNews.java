// This project's replacement of the VK SDK model class VKApiNews (com.vk.sdk.api.model), written
// from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * An item of the news feed (newsfeed.get): its kind, source, post id, date, text, attachments,
 * the reposted original, counters, rights and flags.
 */
public class VKApiNews extends VKApiModel {

    public static final Parcelable.Creator<VKApiNews> CREATOR = new ModelCreator(12);

    public long id;
    /** The user (positive) or community (negative) whose item this is. */
    public long source_id;
    /** The item's kind: "post", "video", "photo" … */
    public String type;
    /** Publication time, Unix seconds. */
    public long date;
    public String text = "";
    public VKAttachments attachments = new VKAttachments();
    /** For a repost, the reposted post first. */
    public VKList<VKApiNews> copy_history = new VKList<>();
    /** Whether the post is an advertisement. */
    public boolean ads;
    public int views_count;
    public int comments_count;
    public boolean can_post_comment;
    public int reposts_count;
    public boolean user_reposted;
    public int likes_count;
    public boolean user_likes;
    public boolean can_like;
    public boolean can_publish;
    public boolean is_favorite;

    public VKApiNews() {
    }

    public VKApiNews(Parcel in) {
        id = in.readLong();
        source_id = in.readLong();
        type = in.readString();
        date = in.readLong();
        text = in.readString();
        attachments = in.readParcelable(VKAttachments.class.getClassLoader());
        copy_history = in.readParcelable(VKList.class.getClassLoader());
        ads = in.readByte() != 0;
        views_count = in.readInt();
        comments_count = in.readInt();
        can_post_comment = in.readByte() != 0;
        reposts_count = in.readInt();
        user_reposted = in.readByte() != 0;
        likes_count = in.readInt();
        user_likes = in.readByte() != 0;
        can_like = in.readByte() != 0;
        can_publish = in.readByte() != 0;
        is_favorite = in.readByte() != 0;
    }

    /**
     * Reads a news item: post_id (id in the reposted originals of copy_history), source_id, type,
     * date, text, attachments, copy_history, marked_as_ads, views {count}, comments {count,
     * can_post}, reposts {count, user_reposted}, likes {count, user_likes, can_like, can_publish}
     * and is_favorite.
     */
    @Override
    public VKApiNews parse(JSONObject source) throws JSONException {
        id = source.optLong("post_id", source.optLong("id"));
        source_id = source.optLong("source_id");
        type = source.optString("type");
        date = source.optLong("date");
        text = source.optString("text");
        attachments = new VKAttachments(source.optJSONArray("attachments"));
        copy_history = new VKList<>();
        JSONArray history = source.optJSONArray("copy_history");
        if (history != null) {
            for (int i = 0; i < history.length(); i++) {
                JSONObject item = history.optJSONObject(i);
                if (item != null) copy_history.add(new VKApiNews().parse(item));
            }
        }
        ads = optFlag(source, "marked_as_ads");
        views_count = optCount(source, "views");
        comments_count = optCount(source, "comments");
        can_post_comment = optFlag(source, "comments", "can_post");
        reposts_count = optCount(source, "reposts");
        user_reposted = optFlag(source, "reposts", "user_reposted");
        likes_count = optCount(source, "likes");
        user_likes = optFlag(source, "likes", "user_likes");
        can_like = optFlag(source, "likes", "can_like");
        can_publish = optFlag(source, "likes", "can_publish");
        is_favorite = optFlag(source, "is_favorite");
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(source_id);
        dest.writeString(type);
        dest.writeLong(date);
        dest.writeString(text);
        dest.writeParcelable(attachments, flags);
        dest.writeParcelable(copy_history, flags);
        dest.writeByte(ads ? (byte) 1 : (byte) 0);
        dest.writeInt(views_count);
        dest.writeInt(comments_count);
        dest.writeByte(can_post_comment ? (byte) 1 : (byte) 0);
        dest.writeInt(reposts_count);
        dest.writeByte(user_reposted ? (byte) 1 : (byte) 0);
        dest.writeInt(likes_count);
        dest.writeByte(user_likes ? (byte) 1 : (byte) 0);
        dest.writeByte(can_like ? (byte) 1 : (byte) 0);
        dest.writeByte(can_publish ? (byte) 1 : (byte) 0);
        dest.writeByte(is_favorite ? (byte) 1 : (byte) 0);
    }
}

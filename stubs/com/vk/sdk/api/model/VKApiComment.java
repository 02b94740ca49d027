// This project's replacement of the VK SDK model class VKApiComment (com.vk.sdk.api.model),
// written from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * A comment of the web API (video.getComments, wall.getComments): id, author, date, text, likes,
 * attachments and the replies of its thread.
 */
public class VKApiComment extends VKApiModel {

    public static final Parcelable.Creator<VKApiComment> CREATOR = new ModelCreator(2);

    public long id;
    public long from_id;
    /** Publication time, Unix seconds. */
    public long date;
    public String text = "";
    public int likes;
    public boolean user_likes;
    public boolean can_like;
    public VKAttachments attachments = new VKAttachments();
    /** The replies to this comment, in the order the API gives them. */
    public VKList<VKApiComment> thread = new VKList<>();

    public VKApiComment() {
    }

    public VKApiComment(Parcel in) {
        id = in.readLong();
        from_id = in.readLong();
        date = in.readLong();
        text = in.readString();
        likes = in.readInt();
        user_likes = in.readByte() != 0;
        can_like = in.readByte() != 0;
        attachments = in.readParcelable(VKAttachments.class.getClassLoader());
        thread = in.readParcelable(VKList.class.getClassLoader());
    }

    /**
     * Reads a comment object: id, from_id, date, text, likes {count, user_likes, can_like},
     * attachments and thread {items} (comment objects).
     */
    @Override
    public VKApiComment parse(JSONObject source) throws JSONException {
        id = source.optLong("id");
        from_id = source.optLong("from_id");
        date = source.optLong("date");
        text = source.optString("text");
        likes = optCount(source, "likes");
        user_likes = optFlag(source, "likes", "user_likes");
        can_like = optFlag(source, "likes", "can_like");
        attachments = new VKAttachments(source.optJSONArray("attachments"));
        thread = new VKList<>();
        JSONArray replies = optItems(source, "thread");
        if (replies != null) {
            for (int i = 0; i < replies.length(); i++) {
                JSONObject item = replies.optJSONObject(i);
                if (item != null) thread.add(new VKApiComment().parse(item));
            }
        }
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(from_id);
        dest.writeLong(date);
        dest.writeString(text);
        dest.writeInt(likes);
        dest.writeByte(user_likes ? (byte) 1 : (byte) 0);
        dest.writeByte(can_like ? (byte) 1 : (byte) 0);
        dest.writeParcelable(attachments, flags);
        dest.writeParcelable(thread, flags);
    }
}

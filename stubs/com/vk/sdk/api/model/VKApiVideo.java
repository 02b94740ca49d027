// This project's replacement of the VK SDK model class VKApiVideo (com.vk.sdk.api.model), written
// from the app's callers; the served com.vk:androidsdk is not used.
package com.vk.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ModelCreator;

/**
 * A video of the web API (video.get, video.search, wall and news attachments): its ids, texts,
 * counters, rights, live state, frame size, restriction, stream links, subtitles and timeline
 * thumbnails.
 */
public class VKApiVideo extends VKAttachments.VKApiAttachment {

    public static final Parcelable.Creator<VKApiVideo> CREATOR = new ModelCreator(26);

    public long id;
    public long owner_id;
    public String title = "";
    public String description = "";
    /** Length in seconds. */
    public int duration;
    public String photo_160;
    public String photo_320;
    public String photo_800;
    /** Upload time, Unix seconds. */
    public long date;
    public int views;
    public int comments;
    public String player;
    public String access_key;
    /** 1 when comments may be added. */
    public int can_comment;
    public boolean can_repost;
    public int likes;
    public boolean user_likes;
    public boolean can_add;
    public boolean can_like;
    public boolean can_add_to_faves;
    public boolean can_edit;
    public boolean can_download;
    public boolean is_favorite;
    public int privacy_view;
    public int privacy_comment;
    /** Name of the outside platform that hosts the video; "" for videos the network hosts. */
    public String platform = "";
    /** Page of the video on the outside platform. */
    public String external;
    public boolean isLive;
    /** Live state as the API names it: "upcoming", "waiting", "started", "finished" … */
    public String live_status;
    public boolean upcoming;
    /** Start time of an upcoming broadcast, Unix seconds. */
    public long live_start_time;
    public int spectators;
    public int content_restricted;
    public int width;
    public int height;
    public Size size;
    public Restriction restriction;
    public String hls;
    public String live;
    public String mp4_240;
    public String mp4_360;
    public String mp4_480;
    public String mp4_720;
    public String mp4_1080;
    public String mp4_1440;
    public String mp4_2160;
    public Links links;
    public boolean has_subtitles;
    public List<Subtitles> subtitles = new ArrayList<>();
    public PreviewModel timeLineThumbs;

    public VKApiVideo() {
    }

    public VKApiVideo(Parcel in) {
        id = in.readLong();
        owner_id = in.readLong();
        title = in.readString();
        description = in.readString();
        duration = in.readInt();
        photo_160 = in.readString();
        photo_320 = in.readString();
        photo_800 = in.readString();
        date = in.readLong();
        views = in.readInt();
        comments = in.readInt();
        player = in.readString();
        access_key = in.readString();
        can_comment = in.readInt();
        can_repost = in.readByte() != 0;
        likes = in.readInt();
        user_likes = in.readByte() != 0;
        can_add = in.readByte() != 0;
        can_like = in.readByte() != 0;
        can_add_to_faves = in.readByte() != 0;
        can_edit = in.readByte() != 0;
        can_download = in.readByte() != 0;
        is_favorite = in.readByte() != 0;
        privacy_view = in.readInt();
        privacy_comment = in.readInt();
        platform = in.readString();
        external = in.readString();
        isLive = in.readByte() != 0;
        live_status = in.readString();
        upcoming = in.readByte() != 0;
        live_start_time = in.readLong();
        spectators = in.readInt();
        content_restricted = in.readInt();
        width = in.readInt();
        height = in.readInt();
        size = in.readParcelable(Size.class.getClassLoader());
        restriction = in.readParcelable(Restriction.class.getClassLoader());
        hls = in.readString();
        live = in.readString();
        mp4_240 = in.readString();
        mp4_360 = in.readString();
        mp4_480 = in.readString();
        mp4_720 = in.readString();
        mp4_1080 = in.readString();
        mp4_1440 = in.readString();
        mp4_2160 = in.readString();
        links = in.readParcelable(Links.class.getClassLoader());
        has_subtitles = in.readByte() != 0;
        subtitles = in.createTypedArrayList(Subtitles.CREATOR);
        timeLineThumbs = in.readParcelable(PreviewModel.class.getClassLoader());
    }

    /**
     * Reads a video object: id, owner_id, title, description, duration, photo_160/320/800, date,
     * views, comments, player, access_key, the can_* rights, likes {count, user_likes},
     * is_favorite, privacy_view, privacy_comment, platform, live, live_status, upcoming,
     * live_start_time, spectators, content_restricted, width, height, restriction {text, can_play,
     * need_confirm}, files {external, hls, live, mp4_144 … mp4_2160}, has_subtitles, subtitles
     * [{lang, name, link}] and timeline_thumbs.
     */
    @Override
    public VKApiVideo parse(JSONObject source) {
        id = source.optLong("id");
        owner_id = source.optLong("owner_id");
        title = source.optString("title");
        description = source.optString("description");
        duration = source.optInt("duration");
        photo_160 = source.optString("photo_160", null);
        photo_320 = source.optString("photo_320", null);
        photo_800 = source.optString("photo_800", null);
        date = source.optLong("date");
        views = source.optInt("views");
        comments = source.optInt("comments");
        player = source.optString("player", null);
        access_key = source.optString("access_key", null);
        can_comment = source.optInt("can_comment");
        can_repost = optFlag(source, "can_repost");
        likes = optCount(source, "likes");
        user_likes = optFlag(source, "likes", "user_likes");
        can_add = optFlag(source, "can_add");
        can_like = optFlag(source, "can_like");
        can_add_to_faves = optFlag(source, "can_add_to_faves");
        can_edit = optFlag(source, "can_edit");
        can_download = optFlag(source, "can_download");
        is_favorite = optFlag(source, "is_favorite");
        privacy_view = source.optInt("privacy_view");
        privacy_comment = source.optInt("privacy_comment");
        platform = source.optString("platform");
        isLive = optFlag(source, "live");
        live_status = source.optString("live_status", null);
        upcoming = optFlag(source, "upcoming");
        live_start_time = source.optLong("live_start_time");
        spectators = source.optInt("spectators");
        content_restricted = source.optInt("content_restricted");
        width = source.optInt("width");
        height = source.optInt("height");
        size = new Size(width, height);
        JSONObject restrictionObject = source.optJSONObject("restriction");
        restriction = restrictionObject != null ? new Restriction(restrictionObject) : null;
        JSONObject files = source.optJSONObject("files");
        if (files != null) {
            external = files.optString("external", null);
            hls = files.optString("hls", null);
            live = files.optString("live", null);
            mp4_240 = files.optString("mp4_240", null);
            mp4_360 = files.optString("mp4_360", null);
            mp4_480 = files.optString("mp4_480", null);
            mp4_720 = files.optString("mp4_720", null);
            mp4_1080 = files.optString("mp4_1080", null);
            mp4_1440 = files.optString("mp4_1440", null);
            mp4_2160 = files.optString("mp4_2160", null);
            links = new Links(files);
        }
        has_subtitles = optFlag(source, "has_subtitles");
        subtitles = new ArrayList<>();
        JSONArray subtitlesArray = source.optJSONArray("subtitles");
        if (subtitlesArray != null) {
            for (int i = 0; i < subtitlesArray.length(); i++) {
                JSONObject item = subtitlesArray.optJSONObject(i);
                if (item != null) subtitles.add(new Subtitles(item, i));
            }
        }
        JSONObject thumbs = source.optJSONObject("timeline_thumbs");
        timeLineThumbs = thumbs != null ? new PreviewModel(thumbs) : null;
        return this;
    }

    @Override
    public String getType() {
        return "video";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(owner_id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(duration);
        dest.writeString(photo_160);
        dest.writeString(photo_320);
        dest.writeString(photo_800);
        dest.writeLong(date);
        dest.writeInt(views);
        dest.writeInt(comments);
        dest.writeString(player);
        dest.writeString(access_key);
        dest.writeInt(can_comment);
        dest.writeByte(can_repost ? (byte) 1 : (byte) 0);
        dest.writeInt(likes);
        dest.writeByte(user_likes ? (byte) 1 : (byte) 0);
        dest.writeByte(can_add ? (byte) 1 : (byte) 0);
        dest.writeByte(can_like ? (byte) 1 : (byte) 0);
        dest.writeByte(can_add_to_faves ? (byte) 1 : (byte) 0);
        dest.writeByte(can_edit ? (byte) 1 : (byte) 0);
        dest.writeByte(can_download ? (byte) 1 : (byte) 0);
        dest.writeByte(is_favorite ? (byte) 1 : (byte) 0);
        dest.writeInt(privacy_view);
        dest.writeInt(privacy_comment);
        dest.writeString(platform);
        dest.writeString(external);
        dest.writeByte(isLive ? (byte) 1 : (byte) 0);
        dest.writeString(live_status);
        dest.writeByte(upcoming ? (byte) 1 : (byte) 0);
        dest.writeLong(live_start_time);
        dest.writeInt(spectators);
        dest.writeInt(content_restricted);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeParcelable(size, flags);
        dest.writeParcelable(restriction, flags);
        dest.writeString(hls);
        dest.writeString(live);
        dest.writeString(mp4_240);
        dest.writeString(mp4_360);
        dest.writeString(mp4_480);
        dest.writeString(mp4_720);
        dest.writeString(mp4_1080);
        dest.writeString(mp4_1440);
        dest.writeString(mp4_2160);
        dest.writeParcelable(links, flags);
        dest.writeByte(has_subtitles ? (byte) 1 : (byte) 0);
        dest.writeTypedList(subtitles);
        dest.writeParcelable(timeLineThumbs, flags);
    }

    /**
     * Frame size of a video in pixels.
     */
    public static class Size implements Parcelable, Cloneable {

        public static final Parcelable.Creator<Size> CREATOR = new Parcelable.Creator<Size>() {
            @Override
            public Size createFromParcel(Parcel in) {
                return new Size(in.readInt(), in.readInt());
            }

            @Override
            public Size[] newArray(int size) {
                return new Size[size];
            }
        };

        public int width;
        public int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public Size clone() {
            return new Size(width, height);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(width);
            dest.writeInt(height);
        }
    }

    /**
     * Why a video may not be played as usual: the text to show, whether it may be played at all
     * and whether the viewer must confirm first.
     */
    public static class Restriction implements Parcelable, Cloneable {

        public static final Parcelable.Creator<Restriction> CREATOR = new Parcelable.Creator<Restriction>() {
            @Override
            public Restriction createFromParcel(Parcel in) {
                return new Restriction(in.readString(), in.readByte() != 0, in.readByte() != 0);
            }

            @Override
            public Restriction[] newArray(int size) {
                return new Restriction[size];
            }
        };

        public String text;
        public boolean can_play;
        public boolean need_confirm;

        public Restriction(String text, boolean can_play, boolean need_confirm) {
            this.text = text;
            this.can_play = can_play;
            this.need_confirm = need_confirm;
        }

        /**
         * Reads restriction {text, can_play, need_confirm}.
         */
        Restriction(JSONObject source) {
            this(source.optString("text"), optFlag(source, "can_play"), optFlag(source, "need_confirm"));
        }

        @Override
        public Restriction clone() {
            return new Restriction(text, can_play, need_confirm);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeByte(can_play ? (byte) 1 : (byte) 0);
            dest.writeByte(need_confirm ? (byte) 1 : (byte) 0);
        }
    }

    /**
     * Stream addresses of a video by kind and quality; each is null when the API gives none.
     */
    public static class Links implements Parcelable, Cloneable {

        public static final Parcelable.Creator<Links> CREATOR = new Parcelable.Creator<Links>() {
            @Override
            public Links createFromParcel(Parcel in) {
                return new Links(in);
            }

            @Override
            public Links[] newArray(int size) {
                return new Links[size];
            }
        };

        public String live;
        public String hls;
        public String mp4_144p;
        public String mp4_240p;
        public String mp4_360p;
        public String mp4_480p;
        public String mp4_720p;
        public String mp4_1080p;
        public String mp4_1440p;
        public String mp4_2160p;

        public Links() {
        }

        /**
         * Reads files {live, hls, mp4_144, mp4_240 … mp4_2160}.
         */
        Links(JSONObject files) {
            live = files.optString("live", null);
            hls = files.optString("hls", null);
            mp4_144p = files.optString("mp4_144", null);
            mp4_240p = files.optString("mp4_240", null);
            mp4_360p = files.optString("mp4_360", null);
            mp4_480p = files.optString("mp4_480", null);
            mp4_720p = files.optString("mp4_720", null);
            mp4_1080p = files.optString("mp4_1080", null);
            mp4_1440p = files.optString("mp4_1440", null);
            mp4_2160p = files.optString("mp4_2160", null);
        }

        Links(Parcel in) {
            live = in.readString();
            hls = in.readString();
            mp4_144p = in.readString();
            mp4_240p = in.readString();
            mp4_360p = in.readString();
            mp4_480p = in.readString();
            mp4_720p = in.readString();
            mp4_1080p = in.readString();
            mp4_1440p = in.readString();
            mp4_2160p = in.readString();
        }

        /**
         * Whether any MP4 file is there; with streams true, an HLS or live stream counts too.
         */
        public boolean hasVideoLinks(boolean streams) {
            if (mp4_144p != null || mp4_240p != null || mp4_360p != null || mp4_480p != null
                    || mp4_720p != null || mp4_1080p != null || mp4_1440p != null || mp4_2160p != null) {
                return true;
            }
            return streams && (hls != null || live != null);
        }

        @Override
        public Links clone() {
            try {
                return (Links) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(live);
            dest.writeString(hls);
            dest.writeString(mp4_144p);
            dest.writeString(mp4_240p);
            dest.writeString(mp4_360p);
            dest.writeString(mp4_480p);
            dest.writeString(mp4_720p);
            dest.writeString(mp4_1080p);
            dest.writeString(mp4_1440p);
            dest.writeString(mp4_2160p);
        }
    }

    /**
     * One subtitle track of a video: its language code, shown name, file address and its position
     * in the video's list.
     */
    public static class Subtitles implements Parcelable, Cloneable {

        public static final Parcelable.Creator<Subtitles> CREATOR = new Parcelable.Creator<Subtitles>() {
            @Override
            public Subtitles createFromParcel(Parcel in) {
                return new Subtitles(in.readString(), in.readString(), in.readString(), in.readInt());
            }

            @Override
            public Subtitles[] newArray(int size) {
                return new Subtitles[size];
            }
        };

        public String lang;
        public String name;
        public String link;
        public int index;

        public Subtitles(String lang, String name, String link, int index) {
            this.lang = lang;
            this.name = name;
            this.link = link;
            this.index = index;
        }

        /**
         * Reads one entry of subtitles [{lang, name, link}]; index is its position in that array.
         */
        Subtitles(JSONObject source, int index) {
            this(source.optString("lang", null), source.optString("name", null), source.optString("link", null), index);
        }

        @Override
        public Subtitles clone() {
            return new Subtitles(lang, name, link, index);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lang);
            dest.writeString(name);
            dest.writeString(link);
            dest.writeInt(index);
        }
    }

    /**
     * Thumbnails along a video's timeline, shown while seeking.
     */
    public static class PreviewModel implements Parcelable, Cloneable {

        public static final Parcelable.Creator<PreviewModel> CREATOR = new Parcelable.Creator<PreviewModel>() {
            @Override
            public PreviewModel createFromParcel(Parcel in) {
                return new PreviewModel(in);
            }

            @Override
            public PreviewModel[] newArray(int size) {
                return new PreviewModel[size];
            }
        };

        public PreviewModel() {
        }

        PreviewModel(JSONObject source) {
        }

        PreviewModel(Parcel in) {
        }

        @Override
        public PreviewModel clone() {
            try {
                return (PreviewModel) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * One audio track of the playing video: the player's track group id and its label.
     */
    public static class AudioTrack implements Parcelable {

        public static final Parcelable.Creator<AudioTrack> CREATOR = new Parcelable.Creator<AudioTrack>() {
            @Override
            public AudioTrack createFromParcel(Parcel in) {
                return new AudioTrack(in.readString(), in.readString());
            }

            @Override
            public AudioTrack[] newArray(int size) {
                return new AudioTrack[size];
            }
        };

        public String id;
        public String label;

        public AudioTrack(String id, String label) {
            this.id = id;
            this.label = label;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(label);
        }
    }
}

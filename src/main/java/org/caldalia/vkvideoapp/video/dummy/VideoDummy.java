/*
 * Turns a VKApiVideo from the VK SDK into a Parcelable Item holding display strings, permission
 * flags, privacy ints, stream links and like state. create splits videos on their platform field
 * and builds a Links set only when platform is empty. It fills the rest of the Item from the API
 * object and also overwrites external and platform on the VKApiVideo it was given. Item, Links and
 * Size each write their fields to a Parcel and read them back in the same order, and Item nests
 * Size, Links and a likes object as child Parcelables.
 */
package org.caldalia.vkvideoapp.video.dummy;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.vk.sdk.api.model.VKApiVideo;

import org.caldalia.vkvideoapp.R;
import org.caldalia.vkvideoapp.a;
import org.caldalia.vkvideoapp.likes.dummy.LikesDummy$Item;

public class VideoDummy {

    /**
     * Returns null for a null video and a new Item otherwise. The input object is changed in
     * place, because external and platform are overwritten on it before they are copied into the
     * Item.
     */
    public static Item create(Context context, VKApiVideo video) {
        if (video != null) {
            // Built from the owner and video ids: owner_id -5 and id 123 give the suffix
            // video-5_123.
            String url = "https://m.vk.com/video" + video.owner_id + "_" + video.id;

            boolean isVkVideo;

            Links links = null;

            // Stays -1 when platform is non-empty. Only the empty-platform branch assigns a.B() to
            // it.
            long lastUpdate = -1;

            // A non-empty platform sets isVkVideo to false. An empty one leads to the else branch,
            // where links, platform and lastUpdate are derived.
            if (!video.platform.isEmpty()) {
                isVkVideo = false;

                // These videos keep their own external value unless a.L returns true for it, in
                // which case the mobile page URL replaces it.
                if (a.L(video.external)) {
                    video.external = url;
                }
            } else {
                isVkVideo = true;

                // When platform is empty, external is always replaced with the mobile page URL,
                // whatever the API sent.
                video.external = url;

                // prefer HLS, fall back to the live stream, otherwise nothing
                String direct = video.hls;
                if (a.L(direct)) {
                    direct = a.L(video.live) ? null : video.live;
                }

                // direct fills the first Links slot, whose field is named live. That slot can
                // therefore hold the hls value, while the hls slot also gets video.hls directly.
                links = new Links(direct, video.hls, video.mp4_2160, video.mp4_1440, video.mp4_1080, video.mp4_720, video.mp4_480, video.mp4_360, video.mp4_240);
                // platform is overwritten here. Live videos get the fixed label Live, and the
                // others get whatever a.P returns for the links.
                if (video.isLive) {
                    video.platform = "Live";
                } else {
                    video.platform = a.P(links);
                }

                // An N/A platform discards the links, so the Item gets links null.
                if ("N/A".equals(video.platform)) {
                    links = null;
                }

                lastUpdate = a.B();
            }

            // Only the emptiness test uses the trimmed title. A title of three spaces becomes the
            // no_title string, while " Cat " is kept with its spaces.
            String title = video.title.trim().isEmpty() ? context.getString(R.string.no_title) : video.title;

            // The arguments are positional and must follow the Item constructor order.
            // restriction.text fills restricted, between access_key and can_add, and clicked_like
            // starts false. Views, comments and likes pass through a.S, duration through a.g0 and
            // date through a.o0 before being stored.
            return new Item(video.id,
                    video.owner_id,
                    title,
                    video.description,
                    video.photo_320,
                    a.g0(video.duration),
                    video.external,
                    video.player,
                    video.platform,
                    isVkVideo,
                    new Size(video.width, video.height),
                    a.S(video.views),
                    a.S(video.comments),
                    a.o0(context, video.date, false, false),
                    video.access_key,
                    video.restriction.text,
                    video.can_add,
                    video.can_like,
                    video.can_repost,
                    video.can_add_to_faves,
                    video.can_edit,
                    video.can_comment,
                    video.privacy_view,
                    video.privacy_comment,
                    links,
                    new LikesDummy$Item(a.S(video.likes), video.user_likes, true, false),
                    video.is_favorite,
                    lastUpdate,
                    false
            );
        }
        return null;
    }

    /**
     * Every field is public and non-final. Adding a field means changing writeToParcel and
     * Item(Parcel) together, or every later value is misread.
     */
    public static class Item implements Parcelable {
        public int id;
        public int owner_id;
        public String title;
        public String descr;
        public String image;
        public String duration;
        public String external;
        public String player;
        public String platform;
        public boolean isVkVideo;
        public Size size;
        public String views;
        public String comments;
        public String added;
        public String access_key;
        public boolean can_add;
        public boolean can_like;
        public boolean can_repost;
        public boolean can_add_to_faves;
        public boolean can_edit;
        public int can_comment;
        public int privacy_view;
        public int privacy_comment;
        public String restricted;
        public LikesDummy$Item likes;
        public Links links;
        public boolean is_favorite;
        /**
         * create leaves this at -1 when platform is non-empty, while the no-arg constructor leaves
         * it at 0.
         */
        public long lastUpdate;
        public boolean clicked_like;

        /**
         * Leaves every field at its Java default (0, false or null), so size, links and likes stay
         * null until assigned.
         */
        public Item() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(owner_id);
            dest.writeString(title);
            dest.writeString(descr);
            dest.writeString(image);
            dest.writeString(duration);
            dest.writeString(external);
            dest.writeString(player);
            dest.writeString(platform);
            // Each boolean travels as one byte, 1 or 0, and any nonzero byte reads back as true.
            dest.writeByte((byte) (isVkVideo ? 1 : 0));
            dest.writeParcelable(size, flags);
            dest.writeString(views);
            dest.writeString(comments);
            dest.writeString(added);
            dest.writeString(access_key);
            // restricted is written right after access_key rather than in field declaration order,
            // and Item(Parcel) follows this same sequence.
            dest.writeString(restricted);
            dest.writeByte((byte) (can_add ? 1 : 0));
            dest.writeByte((byte) (can_like ? 1 : 0));
            dest.writeByte((byte) (can_repost ? 1 : 0));
            dest.writeByte((byte) (can_add_to_faves ? 1 : 0));
            dest.writeByte((byte) (can_edit ? 1 : 0));
            dest.writeInt(can_comment);
            dest.writeInt(privacy_view);
            dest.writeInt(privacy_comment);
            // links is null whenever platform was non-empty or became N/A. writeParcelable records
            // a null marker and readParcelable returns null, so that state survives the round
            // trip. It is written before likes even though the fields are declared the other way
            // round.
            dest.writeParcelable(links, flags);
            dest.writeParcelable(likes, flags);
            dest.writeByte((byte) (is_favorite ? 1 : 0));
            dest.writeLong(lastUpdate);
            dest.writeByte((byte) (clicked_like ? 1 : 0));
        }

        /**
         * Copies each argument straight into its field with no checks, so null strings and null
         * nested objects are stored as given.
         */
        public Item(int id, int owner_id, String title, String descr, String image, String duration, String external, String player, String platform, boolean isVkVideo, Size size, String views, String comments, String added, String access_key, String restricted, boolean can_add, boolean can_like, boolean can_repost, boolean can_add_to_faves, boolean can_edit, int can_comment, int privacy_view, int privacy_comment, Links links, LikesDummy$Item likes, boolean is_favorite, long lastUpdate, boolean clicked_like) {
            this.id = id;
            this.owner_id = owner_id;
            this.title = title;
            this.descr = descr;
            this.image = image;
            this.duration = duration;
            this.external = external;
            this.player = player;
            this.platform = platform;
            this.isVkVideo = isVkVideo;
            this.size = size;
            this.views = views;
            this.comments = comments;
            this.added = added;
            this.access_key = access_key;
            this.access_key = access_key;
            this.can_add = can_add;
            this.can_like = can_like;
            this.can_repost = can_repost;
            this.can_add_to_faves = can_add_to_faves;
            this.can_edit = can_edit;
            this.can_comment = can_comment;
            this.privacy_view = privacy_view;
            this.privacy_comment = privacy_comment;
            this.restricted = restricted;
            this.links = links;
            this.likes = likes;
            this.is_favorite = is_favorite;
            this.lastUpdate = lastUpdate;
            this.clicked_like = clicked_like;
        }

        /**
         * Reads in exactly the order writeToParcel writes. Each nested Parcelable is read with its
         * own class's loader so that its Creator can be found.
         */
        public Item(Parcel in) {
            id = in.readInt();
            owner_id = in.readInt();
            title = in.readString();
            descr = in.readString();
            image = in.readString();
            duration = in.readString();
            external = in.readString();
            player = in.readString();
            platform = in.readString();
            isVkVideo = in.readByte() != 0;
            size = in.readParcelable(Size.class.getClassLoader());
            views = in.readString();
            comments = in.readString();
            added = in.readString();
            access_key = in.readString();
            restricted = in.readString();
            can_add = in.readByte() != 0;
            can_like = in.readByte() != 0;
            can_repost = in.readByte() != 0;
            can_add_to_faves = in.readByte() != 0;
            can_edit = in.readByte() != 0;
            can_comment = in.readInt();
            privacy_view = in.readInt();
            privacy_comment = in.readInt();
            links = in.readParcelable(Links.class.getClassLoader());
            likes = in.readParcelable(LikesDummy$Item.class.getClassLoader());
            is_favorite = in.readByte() != 0;
            lastUpdate = in.readLong();
            clicked_like = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }

    /**
     * Nine final strings filled by create: the chosen direct stream, video.hls and the seven mp4
     * values from 2160 down to 240.
     */
    public static class Links implements Parcelable {
        public final String live;
        public final String hls;
        public final String mp4_2160p;
        public final String mp4_1440p;
        public final String mp4_1080p;
        public final String mp4_720p;
        public final String mp4_480p;
        public final String mp4_360p;
        public final String mp4_240p;

        public Links(String live, String hls, String mp4_2160p, String mp4_1440p, String mp4_1080p, String mp4_720p, String mp4_480p, String mp4_360p, String mp4_240p) {
            this.live = live;
            this.hls = hls;
            this.mp4_2160p = mp4_2160p;
            this.mp4_1440p = mp4_1440p;
            this.mp4_1080p = mp4_1080p;
            this.mp4_720p = mp4_720p;
            this.mp4_480p = mp4_480p;
            this.mp4_360p = mp4_360p;
            this.mp4_240p = mp4_240p;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The nine strings go out in declaration order, and Links(Parcel) reads them back the
            // same way. Null entries for absent qualities stay null.
            dest.writeString(live);
            dest.writeString(hls);
            dest.writeString(mp4_2160p);
            dest.writeString(mp4_1440p);
            dest.writeString(mp4_1080p);
            dest.writeString(mp4_720p);
            dest.writeString(mp4_480p);
            dest.writeString(mp4_360p);
            dest.writeString(mp4_240p);
        }

        public Links(Parcel in) {
            live = in.readString();
            hls = in.readString();
            mp4_2160p = in.readString();
            mp4_1440p = in.readString();
            mp4_1080p = in.readString();
            mp4_720p = in.readString();
            mp4_480p = in.readString();
            mp4_360p = in.readString();
            mp4_240p = in.readString();
        }

        public static final Creator<Links> CREATOR = new Creator<Links>() {
            @Override
            public Links createFromParcel(Parcel in) {
                return new Links(in);
            }

            @Override
            public Links[] newArray(int size) {
                return new Links[size];
            }
        };
    }

    /**
     * Holds video.width and video.height from create, written and read as two ints, width first.
     */
    public static class Size implements Parcelable {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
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

        public Size(Parcel in) {
            width = in.readInt();
            height = in.readInt();
        }

        public static final Creator<Size> CREATOR = new Creator<Size>() {
            @Override
            public Size createFromParcel(Parcel in) {
                return new Size(in);
            }

            @Override
            public Size[] newArray(int size) {
                return new Size[size];
            }
        };
    }
}

/*
 * Holds one post for display: its id, its text split by EllipsizeModel, date, view and repost
 * strings, the comment count with its formatted string, the owner, likes, attaches and state
 * flags. Both constructors keep owner non-null, and the main one derives commentsStr from
 * comments; updateCommentsCounter keeps the two in step afterwards. clone builds a new post
 * through the main constructor, using cloned text, owner, likes and attaches. Objects pass through
 * a Parcel in the field order of writeToParcel.
 */
package org.caldalia.vkvideoapp.posts.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.caldalia.vkvideoapp.attaches.models.AttachesModel;
import org.caldalia.vkvideoapp.likes.models.LikeModel;
import org.caldalia.vkvideoapp.models.EllipsizeModel;
import org.caldalia.vkvideoapp.models.SourceModel;

import unnamed.AppUtils;
import unnamed.StorageModelCreator;

public class PostModel implements Parcelable, Cloneable {
    public final long post_id;
    public final EllipsizeModel text;
    public final String date;
    public final String views;
    public int comments;
    /**
     * Kept in step with comments: empty when the count is 0 or less, otherwise the result of
     * AppUtils.formatCount.
     */
    public String commentsStr;
    public final boolean can_comment;
    public String reposts;
    public boolean user_reposted;
    /**
     * Neither constructor leaves this null; both substitute an empty SourceModel.
     */
    public final SourceModel owner;
    public final LikeModel likes;
    public final AttachesModel attaches;
    public boolean is_favorite;
    public long clicked_repost;
    public long clicked_like;
    public final boolean is_video;
    public final boolean is_pinned;


    public PostModel(long post_id,
                     EllipsizeModel text,
                     String date,
                     String views,
                     int comments,
                     boolean can_comment,
                     String reposts,
                     boolean user_reposted,
                     SourceModel owner,
                     LikeModel likes,
                     AttachesModel attaches,
                     boolean is_favorite,
                     long clicked_repost,
                     long clicked_like,
                     boolean is_video,
                     boolean is_pinned) {
        this.post_id = post_id;
        this.text = text;
        this.date = date;
        this.views = views;
        this.comments = comments;
        // Computed here instead of passed in, so a caller cannot supply a string that disagrees
        // with comments.
        this.commentsStr = getCommentsStr(comments);
        this.can_comment = can_comment;
        this.reposts = reposts;
        this.user_reposted = user_reposted;
        // A null owner becomes an empty SourceModel, so code reading owner fields needs no null
        // check; that owner's getOwnerName returns null.
        this.owner = owner == null ? new SourceModel() : owner;
        this.likes = likes;
        this.attaches = attaches;
        this.is_favorite = is_favorite;
        this.clicked_repost = clicked_repost;
        this.clicked_like = clicked_like;
        this.is_video = is_video;
        this.is_pinned = is_pinned;
    }

    /**
     * 0 or -5 both give "", while any positive count is formatted by AppUtils.formatCount.
     */
    private String getCommentsStr(int comments) {
        if (comments > 0) {
            return AppUtils.formatCount(comments);
        } else {
            return "";
        }
    }


    /**
     * Clamps negative values to 0 and updates both fields; for example, -3 sets comments to 0 and
     * commentsStr to "".
     */
    public void updateCommentsCounter(int value) {
        int comments_formatted = 0;
        if (value > 0) {
            comments_formatted = value;
        }
        comments = comments_formatted;
        commentsStr = getCommentsStr(comments_formatted);
    }

    public static final Creator<PostModel> CREATOR = new StorageModelCreator(17);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.post_id);
        // Nested models go through writeParcelable, which also handles a null text, likes or
        // attaches; the Parcel constructor reads each one with its own class's loader.
        dest.writeParcelable(this.text, flags);
        dest.writeString(this.date);
        dest.writeString(this.views);
        dest.writeInt(this.comments);
        dest.writeString(this.commentsStr);
        dest.writeByte(this.can_comment ? (byte) 1 : (byte) 0);
        dest.writeString(this.reposts);
        dest.writeByte(this.user_reposted ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.owner, flags);
        dest.writeParcelable(this.likes, flags);
        dest.writeParcelable(this.attaches, flags);
        dest.writeByte(this.is_favorite ? (byte) 1 : (byte) 0);
        dest.writeLong(this.clicked_repost);
        dest.writeLong(this.clicked_like);
        dest.writeByte(this.is_video ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_pinned ? (byte) 1 : (byte) 0);
    }

    public PostModel(Parcel in) {
        this.post_id = in.readLong();
        this.text = in.readParcelable(EllipsizeModel.class.getClassLoader());
        this.date = in.readString();
        this.views = in.readString();
        this.comments = in.readInt();
        // Taken as written instead of recomputed, so it matches whatever was stored when the
        // Parcel was written.
        this.commentsStr = in.readString();
        this.can_comment = in.readByte() != 0;
        this.reposts = in.readString();
        this.user_reposted = in.readByte() != 0;
        SourceModel sourceModel = in.readParcelable(SourceModel.class.getClassLoader());
        // Same null fallback as the main constructor, so owner stays non-null after unparceling.
        this.owner = sourceModel != null ? sourceModel : new SourceModel();
        this.likes = in.readParcelable(LikeModel.class.getClassLoader());
        this.attaches = in.readParcelable(AttachesModel.class.getClassLoader());
        this.is_favorite = in.readByte() != 0;
        this.clicked_repost = in.readLong();
        this.clicked_like = in.readLong();
        this.is_video = in.readByte() != 0;
        this.is_pinned = in.readByte() != 0;
    }


    @Override
    public PostModel clone() {
        try {
            EllipsizeModel new_text = null;
            if (text != null) {
                new_text = text.clone();
            }

            // The empty default applies only if owner is null; since the constructors never leave
            // it null, the owner is normally cloned.
            SourceModel new_owner = new SourceModel();
            if (owner != null) {
                new_owner = owner.clone();
            }

            LikeModel new_likes = null;
            if (likes != null) {
                new_likes = likes.clone();
            }

            AttachesModel new_attaches = null;
            if (attaches != null) {
                new_attaches = attaches.clone();
            }

            // Going through the constructor recomputes commentsStr from comments, while strings
            // and primitives are copied as they are.
            return new PostModel(
                    post_id,
                    new_text,
                    date,
                    views,
                    comments,
                    can_comment,
                    reposts,
                    user_reposted,
                    new_owner,
                    new_likes,
                    new_attaches,
                    is_favorite,
                    clicked_repost,
                    clicked_like,
                    is_video,
                    is_pinned
            );
        } catch (Exception e) {
            // Any exception from the nested clones ends up here as an AssertionError with no
            // message.
            throw new AssertionError();
        }
    }
}

/*
 * Builds a display-ready comment from a VK API comment and moves it through Parcel and clone.
 * parse prepares and collapses the text, wraps the like state in a LikeModel, parses attachments
 * with an AttachSource of (0, comment id) and formats the date. writeToParcel and the Parcel
 * constructor share one field order. clone copies each nested model and copies the id, date string
 * and flag directly.
 */
package org.caldalia.vkvideoapp.comments.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.vk.sdk.api.model.VKApiComment;

import org.caldalia.vkvideoapp.CollapsibleText;
import org.caldalia.vkvideoapp.attaches.models.AttachSource;
import org.caldalia.vkvideoapp.attaches.models.AttachesModel;
import org.caldalia.vkvideoapp.likes.models.LikeModel;
import org.caldalia.vkvideoapp.models.EllipsizeModel;
import org.caldalia.vkvideoapp.models.SourceModel;

import unnamed.AppUtils;
import unnamed.AttachesParser;
import unnamed.ParcelCreator;
import unnamed.StringResourceIds;

public class CommentModel implements Parcelable, Cloneable {

    public final long comment_id;
    public final SourceModel owner;
    /**
     * text is the only mutable reference, so a caller can swap in a different EllipsizeModel after
     * construction.
     */
    public EllipsizeModel text;
    public final LikeModel likes;
    public final AttachesModel attaches;
    public final String added;
    public boolean clicked_like;

    public CommentModel(long comment_id, EllipsizeModel text, SourceModel owner, LikeModel likes, AttachesModel attaches, String added, boolean clicked_like) {
        this.comment_id = comment_id;
        this.text = text;
        this.owner = owner;
        this.likes = likes;
        this.attaches = attaches;
        this.added = added;
        this.clicked_like = clicked_like;
    }

    /**
     * owner must be non-null. When owner.id is 0, parse overwrites the owner's names and the
     * comment's text in place, so the caller's objects keep those changes.
     */
    public static CommentModel parse(final Context context, VKApiComment comment, SourceModel owner, int maxLines) {
        if (owner.id == 0) {
            owner.first_name = context.getString(StringResourceIds.unknown);
            owner.last_name = "";

            // The deleted-comment placeholder replaces the text before ellipsizing, so it goes
            // through the same preparation and collapsing as real text.
            comment.text = context.getString(StringResourceIds.comment_deleted);
        }

        // clicked_like always starts false, and the final LikeModel argument is false as well; the
        // numbers passed to ellipsize and formatDate are handed through unchanged.
        return new CommentModel(comment.id,
                CollapsibleText.ellipsize(5, maxLines, AppUtils.prepareText(comment.text)),
                owner, new LikeModel(comment.likes, comment.user_likes, comment.can_like, false),
                AttachesParser.parseAttaches(comment.attachments, new AttachSource(0, comment.id)),
                AppUtils.formatDate(context, comment.date, 1, false), false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.comment_id);
        dest.writeParcelable(this.text, flags);
        dest.writeParcelable(this.owner, flags);
        dest.writeParcelable(this.likes, flags);
        dest.writeParcelable(this.attaches, flags);
        dest.writeString(this.added);
        dest.writeByte((byte) (this.clicked_like ? 1 : 0));
    }

    public static final Creator<CommentModel> CREATOR = new ParcelCreator(14);

    @Override
    public CommentModel clone() {
        // Each nested model is cloned separately, and a null one stays null.
        final EllipsizeModel text = (this.text != null) ? this.text.clone() : null;
        final SourceModel owner = (this.owner != null) ? this.owner.clone() : null;
        final LikeModel likes = (this.likes != null) ? this.likes.clone() : null;
        final AttachesModel attaches = (this.attaches != null) ? this.attaches.clone() : null;

        return new CommentModel(comment_id, text, owner, likes, attaches, added, clicked_like);
    }

    public CommentModel(Parcel in) {
        this.comment_id = in.readLong();
        // Each nested model is read with its own class's loader, in the order writeToParcel wrote
        // them.
        this.text = in.readParcelable(EllipsizeModel.class.getClassLoader());
        this.owner = in.readParcelable(SourceModel.class.getClassLoader());
        this.likes = in.readParcelable(LikeModel.class.getClassLoader());
        this.attaches = in.readParcelable(AttachesModel.class.getClassLoader());
        this.added = in.readString();
        this.clicked_like = in.readByte() != 0;
    }
}

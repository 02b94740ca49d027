/*
 * Handles a tap in a comment's option menu by matching the tapped label against the owner dialog's
 * localized strings and running that action: opening, copying or sharing the link, reporting,
 * replying, editing or deleting. The listener keeps the labels it was shown with, plus the context
 * and link, and reads the comment and its source from the CommentDialog owner at click time.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;

public final class CommentMenuListener implements DialogInterface.OnClickListener {
    public final CommentDialog owner;
    public final CharSequence[] items;
    public final Context context;
    public final String url;
    public final boolean isVideoComment;

    public CommentMenuListener(CommentDialog owner, CharSequence[] items, Context context,
                        String url, boolean isVideoComment) {
        this.owner = owner;
        this.items = items;
        this.context = context;
        this.url = url;
        this.isVideoComment = isVideoComment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Labels are compared by text, not by position, so the items array may hold any subset in
        // any order; the first matching branch wins, and a label matching none does nothing.
        if (items[which].equals(owner.getString(StringResourceIds.open_with_browser))) {
            AppUtils.openLink(context, url, null, true);
        } else if (items[which].equals(
                owner.getString(StringResourceIds.copy_link))) {
            AppUtils.copyText(context, url, StringResourceIds.link_copied);
        } else if (items[which].equals(owner.getString(
                StringResourceIds.share))) {
            AppUtils.shareText(context, url,
                    owner.getString(StringResourceIds.comment));
        } else if (items[which].equals(
                owner.getString(StringResourceIds.report))) {
            // The report type depends only on isVideoComment, and the owner id comes from the
            // comment source rather than the comment.
            String t = isVideoComment ?
                    "video_comment" : "wall_comment";
            AppUtils.showDialog(context,
                    ReportDialog.newInstance(owner.commentSource.owner_id,
                            owner.comment.comment_id, t));
        } else if (items[which].equals(owner.getString(StringResourceIds.reply))) {
            int source_type = owner.commentSource.type;
            long comment_id = owner.comment.comment_id;
            AppUtils.showDialog(context,
                    AlbumCreateFragment.newInstance(owner.comment.owner.first_name,
                            source_type, comment_id));
        } else if (items[which].equals(owner.getString(StringResourceIds.edit))) {
            // The editable text is rebuilt by appending rest_text to cropped_text, so the edit
            // dialog starts from the full comment rather than its shortened form.
            String old_text = owner.comment.text.cropped_text +
                    owner.comment.text.rest_text;
            long comment_id = owner.comment.comment_id;
            int source_type = owner.commentSource.type;
            EditCommentDialog editCommentDialog = new EditCommentDialog();
            Bundle args = new Bundle();
            args.putLong("comment_id", comment_id);
            args.putString("old_text", old_text);
            args.putInt("type", source_type);
            editCommentDialog.setArguments(args);
            AppUtils.showDialog(context, editCommentDialog);
        } else if (items[which].equals(owner.getString(StringResourceIds.delete))) {
            long comment_id = owner.comment.comment_id;
            CommentSourceModel commentSource = owner.commentSource;
            // The delete dialog receives the whole comment source as a Parcelable, together with
            // the owner's instanceId.
            int instanceId = owner.instanceId;
            DeleteCommentDialog deleteCommentDialog = new DeleteCommentDialog();
            Bundle args = new Bundle();
            args.putLong("comment_id", comment_id);
            args.putParcelable("comment_source", commentSource);
            args.putInt("instance_id", instanceId);
            deleteCommentDialog.setArguments(args);
            AppUtils.showDialog(context, deleteCommentDialog);
        }
    }
}

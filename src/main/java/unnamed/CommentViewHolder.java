/*
 * Binds one comment row and turns clicks on it into actions on that comment. The constructor finds
 * the child views, wires the listeners, and adapts the row to the host's data state. The comment
 * field is assigned from outside and must be set before any click arrives. Each click first checks
 * host.isFinished() and only shows a toast if it returns true. Otherwise it dispatches on the
 * clicked view to toggle the text, open the author, reply, like, open the menu, or open the link's
 * photo or URL.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.CollapsibleText;
import org.caldalia.vkvideoapp.attaches.models.AttachPhotoModel;
import org.caldalia.vkvideoapp.comments.models.CommentModel;
import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;

public final class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, AttachedRecyclerProvider {

    public final View view;

    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView addedView;

    public final View dotsMenuView;

    public final TextView textView;
    public final TextView showMoreView;

    public final View replyButton;

    public final MaterialButton likeCountButton;

    public final RecyclerView attachedRecycler;
    public final ImageView attachedLinkImage;
    public final MaterialButton attachedLinkButton;
    public final ImageView attachedStickerImage;

    public final CommentListAdapter callbacks;
    public final CommentsPresenter host;

    public final boolean isVideo;

    public CommentModel comment;

    public CommentViewHolder(View view, VideoListViewModel vm, CommentListAdapter vh, AttachmentListener am, boolean isVideo) {
        super(view);

        this.view = view;
        // The presenter is reached by casting the view model, so a model of another type fails
        // here with a ClassCastException.
        this.host = (CommentsPresenter) vm;
        this.callbacks = vh;
        this.isVideo = isVideo;

        avatarView = view.findViewById(ViewIds.avatar);
        nameView = view.findViewById(ViewIds.name);
        addedView = view.findViewById(ViewIds.added);

        dotsMenuView = view.findViewById(ViewIds.dots_menu);

        textView = view.findViewById(ViewIds.text);
        showMoreView = view.findViewById(ViewIds.show_more);

        replyButton = view.findViewById(ViewIds.reply_button);

        likeCountButton = view.findViewById(ViewIds.like_count);
        attachedRecycler = view.findViewById(ViewIds.attached_recycler);
        attachedLinkImage = view.findViewById(ViewIds.attached_link_image);
        attachedLinkButton = view.findViewById(ViewIds.attached_link);
        attachedStickerImage = view.findViewById(ViewIds.attached_sticker_image);

        am.attach(attachedRecycler, new MultiCallback(9, this));

        view.setOnClickListener(this);
        avatarView.setOnClickListener(this);

        // The like count is wired to onClick only in keyboard mode, so elsewhere the like branch
        // is not reached through this holder.
        if(AppUtils.isKeyboardMode()) {
            likeCountButton.setClickable(true);
            likeCountButton.setFocusable(true);
            likeCountButton.setOnClickListener(this);
        }

        attachedLinkImage.setOnClickListener(this);
        attachedLinkImage.setOnLongClickListener(this);
        attachedLinkButton.setOnClickListener(this);

        // Whole-row long clicks are handled only in TV mode; the link image gets its long-click
        // listener either way.
        if(Application.tvMode) view.setOnLongClickListener(this);

        // For this source the name and text are recolored and the dots menu is hidden. Neither the
        // menu nor the reply button gets a listener, so those onClick branches stay unreachable
        // for it.
        if(host.dataState.from == 43) {
            Context context = view.getContext();

            nameView.setTextColor(ColorResources.getColor(context, AttrRes.white));
            textView.setTextColor(ColorResources.getColor(context, AttrRes.lightGray));

            dotsMenuView.setVisibility(View.GONE);
        } else {
            dotsMenuView.setOnClickListener(this);
            replyButton.setOnClickListener(this);
        }
    }

    @Override
    public final RecyclerView getAttachedRecycler() { return attachedRecycler; }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        if(host.isFinished()) {
            AppUtils.showToast(context, null, StringResourceIds.wait_to_load_list);
            return;
        }

        int id = view.getId();
        CommentSourceModel sourceObject = (CommentSourceModel) host.extraObject;
        // The parameter shadows the field, so comparing it with this.view tells a click on the row
        // itself apart from clicks on its children.
        if(view == this.view) {
            CollapsibleText.toggleText(comment.text, textView, showMoreView, isVideo);
        } else if(id == ViewIds.avatar) {
            // The group tabs open only when the owner is present, its id is non-zero, and
            // canOpenOwner returns false.
            if(comment.owner != null && comment.owner.id != 0 && !AppUtils.canOpenOwner(context, comment.owner, true)) AppUtils.openFragment(context, GroupsTabsFragment.newInstance(comment.owner));
        } else if(id == ViewIds.reply_button) {
            // An owner id of 0 ends the reply silently, while closed sources and banned owners get
            // a toast instead.
            if(comment.owner.id == 0) return;

            if(sourceObject.is_closed) {
                AppUtils.showToast(context, null, StringResourceIds.comments_closed);
                return;
            }

            if(comment.owner.is_banned) {
                AppUtils.showToast(context, null, StringResourceIds.page_deleted);
                return;
            }

            AppUtils.showFragment(context, AlbumCreateFragment.newInstance(comment.owner.first_name, sourceObject.type, comment.comment_id));
        } else if(id == ViewIds.like_count) {
            // clicked_like is set before the request is sent, so a second tap on the same comment
            // returns here instead of sending another request.
            if(comment.clicked_like || comment.owner.id == 0) return;
            if(comment.owner.is_banned) {
                AppUtils.showToast(context, null, StringResourceIds.page_deleted);
                return;
            }

            comment.clicked_like = true;

            String type;
            long sourceId = sourceObject.owner_id;
            // The item type follows the source. For example, a topic source with owner_id 123
            // sends type topic_comment with owner_id -123, while a video source or a video holder
            // sends video_comment with the id unchanged.
            if(sourceObject.type == 1 || isVideo) {
                type = "video_comment";
            } else if(sourceObject.type == 4) {
                type = "topic_comment";
                sourceId = -sourceId;
            } else type = "comment";

            long commentId = comment.comment_id;
            boolean userLikes = comment.likes.user_likes;

            int instanceId = host.cacheKey();

            if(AppUtils.isOffline()) return;

            // The view model is looked up by the host's cache key and handed to ActionCallback
            // together with the source id and comment id.
            VideoListViewModel viewModel = AppUtils.findViewModel(instanceId);
            // The current user_likes flag picks the direction: an unliked comment sends likes.add,
            // a liked one sends likes.delete.
            String methodName = !userLikes ? "likes.add" : "likes.delete";
            new VKApiCall(methodName, RequestParams.of("type", type, "owner_id", sourceId, "item_id", commentId), null)
                    .setListener(new ActionCallback(viewModel, sourceId, commentId, 0));
        } else if(id == ViewIds.dots_menu) {
            if(comment.owner.id == 0) return;
            if(comment.owner.is_banned) {
                AppUtils.showToast(context, null, StringResourceIds.page_deleted);
                return;
            }

            int instanceId = host.cacheKey();

            CommentDialog commentDialog = new CommentDialog();
            Bundle args = new Bundle();
            // The dialog receives the source, the comment and the host's cache key through its
            // arguments bundle.
            args.putParcelable("comment_source", sourceObject);
            args.putParcelable("comment", comment);
            args.putInt("instance_id", instanceId);

            commentDialog.setArguments(args);

            AppUtils.showFragment(context, commentDialog);
        } else if(view.getId() == ViewIds.attached_link_image) {
            ArrayList<AttachPhotoModel> files = new ArrayList<>();
            AttachPhotoModel po = comment.attaches.link.photo;
            // The link photo is copied into a new model and sent as a one-item list opened at
            // index 0. For these two sources it opens in an image dialog, and otherwise through
            // openPhotos.
            files.add(new AttachPhotoModel(po.id, po.owner_id, po.sizes, po.access_key));

            if(host.dataState.from == 43 || host.dataState.from == 25) AppUtils.showFragment(context, ViewImageDialog.newInstance(0, files));
            else AppUtils.openPhotos(context, files, 0);
        } else if(id == ViewIds.attached_link) {
            AppUtils.openLink(context, comment.attaches.link.url, null, false);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        Context context = view.getContext();
        if(host.isFinished()) {
            AppUtils.showToast(context, null, StringResourceIds.wait_to_load_list);
            return true;
        }

        // Long clicks are always consumed; only the link image opens the photo options dialog, and
        // only when the comment's link has a photo.
        if(view.getId() == ViewIds.attached_link_image && comment.attaches.link != null && comment.attaches.link.photo != null)
            AppUtils.showFragment(context, PhotoOptionsDialog.newInstance(comment.attaches.link.photo));

        return true;
    }
}

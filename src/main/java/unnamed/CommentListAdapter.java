/*
 * Adapts a list of comment items to RecyclerView rows, choosing a TV or standard row layout. The
 * constructor reads the comment source type from the view model and sets a hint flag, which every
 * holder and every text bind receives. A full bind fills attachments, link, sticker, text, author,
 * date, reply button, like state and avatar. A partial bind with an integer payload can refresh
 * just the text and likes. Every list submitted is copied before it reaches the base adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.CollapsibleText;
import org.caldalia.vkvideoapp.attaches.models.AttachLinkModel;
import org.caldalia.vkvideoapp.attaches.models.AttachStickerModel;
import org.caldalia.vkvideoapp.comments.models.CommentModel;
import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;

public final class CommentListAdapter extends BaseRecyclerAdapter {

    public final VideoListViewModel viewModel;
    public final AttachmentListener attachmentsHelper;
    public final com.bumptech.glide.request.RequestOptions imageOptions;
    public final boolean showAttachmentsHint;

    /**
     * The view model must be a CommentsPresenter whose extraObject is a CommentSourceModel, or
     * these casts throw ClassCastException. A source type of 2 or 3 turns the attachments hint on.
     * The blacklist ids are passed to the shared AttachmentListener.
     */
    public CommentListAdapter(VideoListViewModel mainViewModel, int ... blacklist_ids) {
        super(CommentsFragment2.LIST_CONFIG);
        viewModel = mainViewModel;
        imageOptions = AppUtils.imageRequestOptions(com.bumptech.glide.load.DecodeFormat.DEFAULT, false, true);
        attachmentsHelper = new AttachmentListener(false, blacklist_ids);
        int type = ((CommentSourceModel) ((CommentsPresenter) mainViewModel).extraObject).type;
        showAttachmentsHint = type == 2 || type == 3;
    }

    /**
     * An oldSize above zero means rows already existed, so a ScrollAction runs as the commit
     * callback once the new list is applied. For example, oldSize 20 attaches the callback, while
     * oldSize 0 on a first load submits without one.
     */
    public void submitListAndScroll(List newList, RecyclerView recycler, int oldSize) {
        if (oldSize > 0) {
            submitList(newList, new ScrollAction(this, recycler, oldSize, 7));
        } else {
            submitList(newList);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All holders share this adapter's single AttachmentListener and hint flag.
        int layoutId = Application.tvMode ? LayoutRes.fragment_comments_tv : LayoutRes.fragment_comments;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        AttachmentListener helper = attachmentsHelper;
        boolean attachmentsHint = showAttachmentsHint;
        return new CommentViewHolder(view, viewModel, this, helper, attachmentsHint);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Holder init
        CommentViewHolder commentHolder = (CommentViewHolder) holder;
        // Holders are reused between positions, so the holder's comment is replaced on every full
        // bind before any view reads it.
        commentHolder.comment = (CommentModel) getItem(position);

        final Context context = commentHolder.view.getContext();
        final View attachedRecycler = commentHolder.attachedRecycler;
        final MaterialButton likeCountButton = commentHolder.likeCountButton;
        final ImageView attachedStickerImage = commentHolder.attachedStickerImage;
        final View replyButton = commentHolder.replyButton;

        // The attachment strip is shown and bound only when the comment has images; the comment id
        // and data state go to the helper with them.
        if (commentHolder.comment.attaches.isNoImages()) {
            attachedRecycler.setVisibility(View.GONE);
        } else {
            attachedRecycler.setVisibility(View.VISIBLE);

            attachmentsHelper.bindAttachments(commentHolder.comment.attaches, commentHolder, viewModel.dataState, commentHolder.comment.comment_id);
        }

        AttachLinkModel attachedLink = commentHolder.comment.attaches.link;

        // With no link, both link views are hidden here; for a present link, visibility is left to
        // bindLink, which also gets the no-images flag.
        if (attachedLink == null) {
            commentHolder.attachedLinkImage.setVisibility(View.GONE);
            commentHolder.attachedLinkButton.setVisibility(View.GONE);
        } else {
            ImageView linkImage = commentHolder.attachedLinkImage;
            MaterialButton linkButton = commentHolder.attachedLinkButton;
            boolean noImages = commentHolder.comment.attaches.isNoImages();
            attachmentsHelper.bindLink(context, attachedLink, linkImage, linkButton, noImages);
        }

        AttachStickerModel attachedSticker = commentHolder.comment.attaches.sticker;

        // As with the link, a present sticker's visibility is not set here but left to
        // bindSticker.
        if (attachedSticker == null) {
            attachedStickerImage.setVisibility(View.GONE);
        } else {
            attachmentsHelper.bindSticker(context, attachedSticker, attachedStickerImage);
        }

        CollapsibleText.bindText(commentHolder.comment.text, commentHolder.textView, commentHolder.showMoreView, showAttachmentsHint);
        // String concatenation writes "null" for a missing first or last name instead of throwing.
        String name = commentHolder.comment.owner.first_name + " " + commentHolder.comment.owner.last_name;
        commentHolder.nameView.setText(name);
        commentHolder.addedView.setText(commentHolder.comment.added);

        // The reply button appears only for authors that are neither admin nor the current user,
        // and only when dataState.from is not 43.
        if (!commentHolder.comment.owner.is_admin_or_is_me
                && viewModel.dataState.from != 43) {
            replyButton.setVisibility(View.VISIBLE);
        } else {
            replyButton.setVisibility(View.GONE);
        }

        // The heart tint marks comments the user has liked; all other comments get the gray tint.
        int iconTheme = commentHolder.comment.likes.user_likes ? AttrRes.iconHeart : AttrRes.iconGray;
        likeCountButton.setIconTintResource(iconTheme);
        likeCountButton.setText(commentHolder.comment.likes.countStr);

        // The avatar is requested only when AppUtils allows loading images for this context.
        if (AppUtils.canLoadImages(context)) {
            com.bumptech.glide.Glide.with(context).load(commentHolder.comment.owner.photo).transition(AppUtils.transitionOptions()).apply(imageOptions).into(
                    commentHolder.avatarView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is read and it must be an Integer, or the cast throws. A payload
        // of 0 or less changes nothing. Any positive payload refreshes the holder's comment. Only
        // payload 1 also rebinds the text and like views, so payload 2 updates the data with no
        // visible change. An empty payload list falls back to the base class.
        if (!payloads.isEmpty()) {
            CommentViewHolder commentHolder = (CommentViewHolder) holder;

            Integer payload = (Integer) payloads.get(0);

            if (payload > 0) {
                commentHolder.comment = (CommentModel) getItem(position);
            }

            if (payload == 1) {
                final MaterialButton likeCountButton = commentHolder.likeCountButton;

                CollapsibleText.bindText(commentHolder.comment.text, commentHolder.textView, commentHolder.showMoreView, showAttachmentsHint);

                int iconTheme = commentHolder.comment.likes.user_likes ? AttrRes.iconHeart : AttrRes.iconGray;
                likeCountButton.setIconTintResource(iconTheme);
                likeCountButton.setText(commentHolder.comment.likes.countStr);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }

    }

    /**
     * Returning true tells RecyclerView to recycle the holder even when its views could not be
     * recycled normally.
     */
    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        CommentViewHolder commentHolder = (CommentViewHolder) holder;
        return true;
    }

    @Override
    public void submitList(@Nullable List list) {
        // Routing through the two-argument overload means both submit paths copy the list.
        submitList(list, null);
    }

    @Override
    public void submitList(@Nullable List list, @Nullable Runnable commitCallback) {
        // The adapter receives its own ArrayList copy, so later changes to the caller's list
        // object do not reach it; null is passed through unchanged.
        super.submitList(list != null ? new ArrayList<>(list) : null, commitCallback);
    }
}

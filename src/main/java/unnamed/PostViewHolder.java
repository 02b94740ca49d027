/*
 * Binds one newsfeed post row. The constructor looks up each child view once, wires the attachment
 * grid through the attachment listener, and sends clicks and long clicks back to this holder.
 * onClick and onLongClick read the mutable post field, so it must be set before any click arrives,
 * and while the video list view model reports isFinished they only show a wait message. onClick
 * dispatches on the view or its id to open the owner, the comments, or the repost or options
 * dialogs, to toggle a like through a VKApiCall, or to open the link photo or URL.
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

import org.caldalia.vkvideoapp.attaches.models.AttachPhotoModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.posts.models.PostModel;

public final class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, AttachedRecyclerProvider {
    public final View rootView;
    /**
     * Supplies the list source (dataState.from) and the cacheKey handed to fragments and dialogs,
     * and gates every click through isFinished.
     */
    public final VideoListViewModel videoListVM;
    public final NewsfeedAdapter listener;
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView addedView;
    public final ImageView pinView;
    public final View dotsMenuView;
    public final TextView descrView;
    public final TextView showMoreView;
    public final View bottomBarView;
    public final MaterialButton viewsCountButton;
    public final MaterialButton commentsCountButton;
    public final MaterialButton repostCountButton;
    public final MaterialButton likeCountButton;
    public final RecyclerView attachedRecycler;
    public final ImageView attachedLinkImage;
    public final MaterialButton attachedLinkButton;
    /**
     * Assigned outside the constructor and read on every click path, so it must be non-null once
     * the row is bound.
     */
    public PostModel post;

    public PostViewHolder(View itemView, VideoListViewModel videoListVM, NewsfeedAdapter listener, AttachmentListener attachmentListener) {
        super(itemView);
        rootView = itemView;
        this.videoListVM = videoListVM;
        this.listener = listener;

        avatarView = itemView.findViewById(ViewIds.avatar);
        nameView = itemView.findViewById(ViewIds.name);
        addedView = itemView.findViewById(ViewIds.added);
        pinView = itemView.findViewById(ViewIds.pin);
        dotsMenuView = itemView.findViewById(ViewIds.dots_menu);
        descrView = itemView.findViewById(ViewIds.descr);
        showMoreView = itemView.findViewById(ViewIds.show_more);

        bottomBarView = itemView.findViewById(ViewIds.bottom_bar);
        viewsCountButton = itemView.findViewById(ViewIds.views_count);
        commentsCountButton = itemView.findViewById(ViewIds.comments_count);
        repostCountButton = itemView.findViewById(ViewIds.repost_count);
        likeCountButton = itemView.findViewById(ViewIds.like_count);

        attachedRecycler = itemView.findViewById(ViewIds.attached_recycler);
        attachedLinkImage = itemView.findViewById(ViewIds.attached_link_image);
        attachedLinkButton = itemView.findViewById(ViewIds.attached_link);

        // The callback receives a grid position and a separate index; entries whose type is not 2
        // go to AttachmentViews.onHidden with the list source and cache key.
        attachmentListener.setupRecycler(attachedRecycler, (pos, apos) -> {
            // The grid holds photos and documents before the videos: those open as in comments.
            if (post.attaches.grid.get(pos).type != 2) {
                AttachmentViews.onHidden(attachedRecycler, pos, post.attaches, videoListVM.dataState.from, videoListVM.cacheKey());
                return;
            }
            // apos indexes the videos list rather than the grid, and it is used only after the
            // entry at pos is confirmed to be type 2.
            VideoModel video = post.attaches.videos.get(apos);
            listener.onAttachedVideoItemClick(video, getBindingAdapterPosition(), apos);
        });

        itemView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        dotsMenuView.setOnClickListener(this);
        commentsCountButton.setOnClickListener(this);
        repostCountButton.setOnClickListener(this);

        // When the feature is off the like button is never given this listener, so like_count
        // clicks do not reach onClick.
        if(AppUtils.isLikeButtonEnabled()) {
            likeCountButton.setClickable(true);
            likeCountButton.setFocusable(true);
            likeCountButton.setOnClickListener(this);
        }

        // The link image takes both clicks and long clicks; it is the only view onLongClick acts
        // on.
        attachedLinkImage.setOnClickListener(this);
        attachedLinkImage.setOnLongClickListener(this);
        attachedLinkButton.setOnClickListener(this);
    }

    @Override
    public RecyclerView getAttachedRecycler() {
        return attachedRecycler;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        final int viewId = v.getId();

        // While the list reports isFinished, every click only shows the wait message, whichever
        // view was tapped.
        if(videoListVM.isFinished()) {
            AppUtils.showMessage(context, null, StringResourceIds.wait_to_load_list);
        }
        else if(v == rootView) {
            // A tap on the row itself expands or collapses the post text along with its show-more
            // label.
            org.caldalia.vkvideoapp.CollapsibleText.toggleText(post.text, descrView, showMoreView, false);
        }
        else if(viewId == ViewIds.avatar) {
            // Nothing opens when the list source is 21; otherwise handleSource gets the first
            // chance, and GroupsTabsFragment opens only when it returns false.
            if(videoListVM.dataState.from != 21) {
                SourceModel owner = post.owner;
                if(owner != null && !AppUtils.handleSource(context, owner, true))
                    AppUtils.openFragment(context, GroupsTabsFragment.newInstance(post.owner));
            }
        }
        else if(viewId == ViewIds.comments_count) {
            // Passes the negation of can_comment, together with the list source and cache key, to
            // the comments screen.
            CommentsFragment2 fragment = CommentsFragment2.newInstance(post.owner.id, post.post_id, !post.can_comment, 0, videoListVM.dataState.from, videoListVM.cacheKey());
            AppUtils.openFragment(context, fragment);
        }
        else if(viewId == ViewIds.repost_count) {
            // -1 marks a click in progress, other values are the time of the last click
            if(post.clicked_repost == 0 || (post.clicked_repost != -1 && System.currentTimeMillis() > (post.clicked_repost + 1000))) {
                // Example: if the last click was stored as 5000, a new dialog opens only once the
                // current time exceeds 6000; storing -1 makes later taps fail the check until
                // clicked_repost is changed again.
                post.clicked_repost = -1;
                int instanceId = videoListVM.cacheKey();
                RepostDialog dialog = new RepostDialog();
                // The post travels as a Parcelable in the fragment arguments Bundle, which the
                // dialog keeps when it is recreated.
                Bundle args = new Bundle();
                args.putParcelable("item", post);
                args.putInt("instance_id", instanceId);
                dialog.setArguments(args);
                AppUtils.showDialog(context, dialog);
            }
        }
        else if(viewId == ViewIds.like_count) {
            // Uses the same one-second guard and -1 marker as reposts, with clicked_like.
            if(post.clicked_like == 0 || (post.clicked_like != -1 && System.currentTimeMillis() > (post.clicked_like + 1000))) {
                post.clicked_like = -1;

                // These values are captured at click time and passed to the response handler, so
                // it acts on the post's state when it was tapped.
                long ownerId = post.owner.id;
                long postId = post.post_id;
                boolean liked = post.likes.user_likes;
                int vm_id = videoListVM.cacheKey();

                if(!AppUtils.isRequestBlocked()) {
                    VideoListViewModel vm = AppUtils.getListViewModel(vm_id);
                    // An unliked post sends likes.add and a liked one sends likes.delete; the
                    // handler receives the new state !liked and the view model found by the cache
                    // key.
                    String method = !liked ? "likes.add" : "likes.delete";
                    new VKApiCall(method, RequestParams.of("type", "post", "owner_id", ownerId, "item_id", postId), null)
                            .setListener(new LikeResponseHandler(vm, ownerId, postId, !liked, 2));
                }
            }
        }
        else if(v.getId() == ViewIds.dots_menu) {
            // The options dialog receives the post, the list source and the cache key through its
            // arguments Bundle.
            int from = videoListVM.dataState.from;
            int instanceId = videoListVM.cacheKey();
            NewsOptionsDialog dialog = new NewsOptionsDialog();
            Bundle args = new Bundle();
            args.putParcelable("post_item", post);
            args.putInt("from", from);
            args.putInt("instance_id", instanceId);
            dialog.setArguments(args);
            AppUtils.showDialog(context, dialog);
        }
        else if(v.getId() == ViewIds.attached_link_image) {
            // Builds a one-element list from the link photo's id, owner, sizes and access key, so
            // the viewer opens at index 0.
            ArrayList<AttachPhotoModel> photo = new ArrayList<>();
            photo.add(new AttachPhotoModel(
                    this.post.attaches.link.photo.id,
                    this.post.attaches.link.photo.owner_id,
                    this.post.attaches.link.photo.sizes,
                    this.post.attaches.link.photo.access_key));

            AppUtils.openPhotoViewer(context, photo, 0);
        }
        else if(viewId == ViewIds.attached_link) {
            AppUtils.openUrl(context, post.attaches.link.url, null, false);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Context context = v.getContext();

        // Long clicks pass through the same isFinished gate as onClick.
        if(videoListVM.isFinished()) {
            AppUtils.showMessage(context, null, StringResourceIds.wait_to_load_list);
        }
        else if(v.getId() == ViewIds.attached_link_image) {
            // The photo options dialog appears only when both the link and its photo are present.
            if(this.post.attaches.link != null && this.post.attaches.link.photo != null)
                AppUtils.showDialog(context, PhotoOptionsDialog.newInstance(this.post.attaches.link.photo));
        }

        // Returns true in every case, so the long press is consumed even when nothing is shown.
        return true;
    }
}

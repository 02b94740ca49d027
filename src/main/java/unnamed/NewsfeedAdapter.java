package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.CollapsibleText;
import org.caldalia.vkvideoapp.attaches.models.AttachLinkModel;
import org.caldalia.vkvideoapp.posts.models.PostModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * Binds the post rows of the news feed, a wall, a single post and wall search; one attachment
 * helper, built once here, is shared by every holder this adapter creates.
 */
public final class NewsfeedAdapter extends BaseRecyclerAdapter {

    /** Rows stand for the same post when owner and post id match; content changes by replacement. */
    public static final DiffUtil.ItemCallback<Object> DIFF_CALLBACK = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            PostModel oldPost = (PostModel) oldItem;
            PostModel newPost = (PostModel) newItem;
            return oldPost.post_id == newPost.post_id && oldPost.owner.id == newPost.owner.id;
        }

        @Override
        @SuppressWarnings("ReferenceEquality")
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return oldItem == newItem;
        }
    };

    public final VideoListViewModel viewModel;
    public final AttachmentListener attachmentsHelper;
    public final RequestOptions imageOptions;
    public RecyclerView recyclerView;

    public NewsfeedAdapter(VideoListViewModel viewModel, int... blacklistIds) {
        super(DIFF_CALLBACK);
        this.viewModel = viewModel;
        imageOptions = AppUtils.imageRequestOptions(DecodeFormat.DEFAULT, false, true);
        attachmentsHelper = new AttachmentListener(true, blacklistIds);
    }

    /**
     * A positive load type (a reload) scrolls back to the first post once the new list is shown;
     * other submits keep the position.
     */
    public void submitAndScroll(List newList, RecyclerView recycler, int type) {
        if (type > 0) {
            submitList(newList, new ScrollAction(this, recycler, type, 6));
        } else {
            submitList(newList);
        }
    }

    /** A click on a video attached to a post plays it, from this list's screen. */
    public void onAttachedVideoItemClick(VideoModel video, int position, int attachIndex) {
        if (recyclerView != null) {
            AppUtils.openVideo(recyclerView.getContext(), video, null, viewModel.dataState.from, viewModel.cacheKey());
        }
    }

    /**
     * In TV mode, an attachment that lost focus is remembered as postId * 100 + index, so focus
     * returns to it when the list is shown again.
     */
    public void onItemHidden(int index, long postId) {
        viewModel.dataState.focus = (postId * 100) + index;
        viewModel.dataState.focusRestored = false;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_post, parent, false);
        return new PostViewHolder(view, viewModel, this, attachmentsHelper);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PostViewHolder postHolder = (PostViewHolder) holder;
        PostModel post = (PostModel) getItem(position);
        postHolder.post = post;
        Context context = postHolder.rootView.getContext();

        // Holders are recycled, so each optional part is hidden explicitly when absent.
        if (post.attaches.isNoImages()) {
            postHolder.attachedRecycler.setVisibility(View.GONE);
        } else {
            postHolder.attachedRecycler.setVisibility(View.VISIBLE);
            attachmentsHelper.bindAttachments(post.attaches, postHolder, viewModel.dataState, post.post_id);
        }

        AttachLinkModel link = post.attaches.link;
        if (link == null) {
            postHolder.attachedLinkImage.setVisibility(View.GONE);
            postHolder.attachedLinkButton.setVisibility(View.GONE);
        } else {
            attachmentsHelper.bindLink(context, link, postHolder.attachedLinkImage, postHolder.attachedLinkButton, post.attaches.isNoImages());
        }

        CollapsibleText.bindText(post.text, postHolder.descrView, postHolder.showMoreView, false);
        postHolder.nameView.setText(post.owner.first_name + " " + post.owner.last_name);
        postHolder.addedView.setText(post.date);
        postHolder.pinView.setVisibility(post.is_pinned ? View.VISIBLE : View.GONE);

        postHolder.viewsCountButton.setText(post.views);
        postHolder.commentsCountButton.setText(post.commentsStr);
        postHolder.commentsCountButton.setVisibility(post.can_comment || post.comments > 0 ? View.VISIBLE : View.GONE);
        postHolder.repostCountButton.setText(post.reposts);
        postHolder.repostCountButton.setIconTintResource(post.user_reposted ? AttrRes.iconHeart : AttrRes.iconGray);
        postHolder.likeCountButton.setText(post.likes.countStr);
        postHolder.likeCountButton.setIconTintResource(post.likes.user_likes ? AttrRes.iconHeart : AttrRes.iconGray);

        if (AppUtils.canLoadImages(context)) {
            com.bumptech.glide.Glide.with(context).load(post.owner.photo).transition(AppUtils.transitionOptions()).apply(imageOptions).into(postHolder.avatarView);
        }
    }

    @Override
    public void submitList(@Nullable List list) {
        submitList(list, null);
    }

    @Override
    public void submitList(@Nullable List list, @Nullable Runnable commitCallback) {
        // A new list instance is passed on each time, so a resubmitted, mutated list is still
        // diffed; null clears the list.
        super.submitList(list != null ? new ArrayList<>(list) : null, commitCallback);
    }
}

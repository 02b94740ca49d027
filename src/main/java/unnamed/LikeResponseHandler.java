package unnamed;

/**
 * Answer of a like or unlike of a post (kind 2, PostViewHolder): the list that shows the post
 * (viewModel, may be null) takes the new like state when the answer holds "likes"; otherwise the
 * post keeps its state and the list shows the failure. Either way the list's updateLikeState ends
 * the click in progress.
 */
public final class LikeResponseHandler extends CommonUtils {

    public final VideoListViewModel viewModel;
    public final long ownerId;
    public final long itemId;
    /** The like state that was asked for: true for likes.add, false for likes.delete. */
    public final boolean liked;
    public final int kind;

    public LikeResponseHandler(VideoListViewModel viewModel, long ownerId, long itemId, boolean liked, int kind) {
        this.viewModel = viewModel;
        this.ownerId = ownerId;
        this.itemId = itemId;
        this.liked = liked;
        this.kind = kind;
    }

    @Override
    public final void dispatchEvent(ApiResponse response) {
        if (viewModel == null) return;
        if (AppUtils.hasKey("likes", response)) {
            updateLikeState(true);
        } else {
            updateLikeState(false);
            viewModel.showMessage(StringResourceIds.this_action_failed);
        }
    }

    @Override
    public final void applyState(ErrorInfo2 error) {
        if (viewModel == null) return;
        updateLikeState(false);
        viewModel.showError(error);
    }

    /** changed true applies the asked state to the post; false leaves it as it was. */
    private void updateLikeState(boolean changed) {
        if (viewModel instanceof PagingState) {
            ((PagingState) viewModel).updateLikeState(ownerId, itemId, changed);
        }
    }
}

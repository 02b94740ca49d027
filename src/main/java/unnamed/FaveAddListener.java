package unnamed;

import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * Result of fave.addVideo (adding a video to the bookmarks): the view model that asked is told the video's new bookmark state,
 * or, on failure, its unchanged state and the error.
 */
public final class FaveAddListener extends CommonUtils {
    public final int kind;
    public final VideoListViewModel viewModel;
    public final VideoModel video;

    public FaveAddListener(int kind, VideoListViewModel viewModel, VideoModel video) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.video = video;
    }

    @Override
    public void applyState(ErrorInfo2 errorInfo) {
        if (viewModel != null) {
            viewModel.onVideoChanged(video, false);
            viewModel.showError(errorInfo);
        }
    }

    @Override
    public void dispatchEvent(ApiResponse response) {
        if (viewModel == null) return;
        if (AppUtils.isSuccessful(response)) {
            // A list sets the flag on its row through its own bookmark update; the player and
            // the comment and message lists follow onVideoChanged (each ignores the other call).
            viewModel.updateFavorite(video.owner_id, video.id, true);
            viewModel.onVideoChanged(video, true);
        } else {
            viewModel.onVideoChanged(video, false);
            viewModel.showError(StringResourceIds.this_action_failed);
        }
    }
}

package unnamed;

import org.caldalia.vkvideoapp.models.SourceModel;

/**
 * Handles the reply to fave.addPage for a user (kind 1) or group (kind 0) page: on success the
 * source is marked as bookmarked; an error goes to the list's view model when there is one.
 */
public final class AddPageCallback extends CommonUtils {
    public final VideoListViewModel viewModel;
    public final SourceModel source;
    public final int kind;

    public AddPageCallback(VideoListViewModel viewModel, SourceModel source, int kind) {
        this.viewModel = viewModel;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final void applyState(ErrorInfo2 errorInfo) {
        if (viewModel != null) {
            viewModel.postErrorValue(errorInfo);
        }
    }

    @Override
    public final void dispatchEvent(ApiResponse response) {
        if (AppUtils.isSuccessful(response)) {
            source.is_favorite = true;
        }
    }
}

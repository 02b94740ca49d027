package unnamed;

import java.util.List;

/**
 * Answer of the video.get request that fills a history list: the stored history entries (cached)
 * are matched with the videos of the response off the main thread (ResponseParseTask kind 5), and
 * the list goes to the view model (CallbackDispatcher2 kind 28). An error is posted to the view
 * model as its pending data.
 */
public final class VideoListConsumer extends CommonUtils {
    public final VideoListUpdater viewModel;
    /** The same view model, as ResponseParseTask names it: it gets the stale entries. */
    public final VideoListUpdater updater;
    public final List cached;

    public VideoListConsumer(VideoListUpdater viewModel, List cached) {
        this.viewModel = viewModel;
        this.updater = viewModel;
        this.cached = cached;
    }

    @Override
    public void applyState(ErrorInfo2 errorInfo) {
        if (viewModel.hasMore) {
            viewModel.setPendingData(errorInfo);
            viewModel.postState(2, viewModel.currentState().type);
        }
    }

    @Override
    public void dispatchEvent(ApiResponse response) {
        if (viewModel.hasMore) {
            viewModel.setTask(TaskRunner.getInstance().submitTask(
                    new ResponseParseTask(this, response, cached, 5), new CallbackDispatcher2(28, this)));
        }
    }
}

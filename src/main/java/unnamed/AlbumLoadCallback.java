package unnamed;

/**
 * Answer of the request for one page of a player album's videos: the page is parsed off the main
 * thread (LoadTask kind 22, through the album's parseVideos) and the list goes to the album's view
 * model (CallbackDispatcher2's list-with-update branch). An error is posted to the view model as
 * its pending data.
 */
public final class AlbumLoadCallback extends CommonUtils {
    public final PlayerAlbumBase viewModel;
    /** The same view model, as LoadTask names it. */
    public final PlayerAlbumBase target;

    public AlbumLoadCallback(PlayerAlbumBase viewModel) {
        this.viewModel = viewModel;
        this.target = viewModel;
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
                    new LoadTask(this, response, 22), new CallbackDispatcher2(29, this)));
        }
    }
}

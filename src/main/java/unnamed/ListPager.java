package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.caldalia.vkvideoapp.custom.AdapterStateView;

/**
 * Scroll listener of the drawer's list tabs (friends, messages, downloads, wall): near the end of
 * the list it asks the tab's view model for its next page, unless a load runs or the content has
 * ended, and shows the state view's bottom loader while that page loads.
 */
public final class ListPager extends EndlessScrollListener {
    public final VideoListViewModel viewModel;
    public final AdapterStateView stateView;

    public ListPager(VideoListViewModel viewModel, AdapterStateView stateView, LinearLayoutManager manager) {
        super(manager);
        this.viewModel = viewModel;
        this.stateView = stateView;
    }

    @Override
    public boolean canLoadMore() {
        if (!viewModel.isStateLoading() && !viewModel.dataState.endContent) {
            viewModel.reload(0);
            return true;
        }
        return false;
    }

    /** True while the first page is loading and nothing is shown yet. */
    @Override
    public boolean shouldLoadMore() {
        return viewModel.isStateLoading() && viewModel.dataState.getCurPage() == 0 && viewModel.isListEmpty();
    }

    @Override
    public void onLoadingStateChanged(boolean loading) {
        if (loading) {
            stateView.showBottomLoader();
        } else {
            stateView.hideBottomLoader();
        }
    }
}

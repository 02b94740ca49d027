/*
 * Pages a list for one of two host types chosen by kind: kind 15 reads the view model of a
 * ChartScreen host, and every other kind reads that of a PagedListFragment. canLoadMore starts the
 * next page unless a load is running or the content has ended. shouldLoadMore reports a first page
 * that is still loading while the list is empty. onLoadingStateChanged shows or hides the host
 * state view's bottom loader.
 */
package unnamed;

// kinds of LoadMoreTrigger for screens that the first commit does not hold and that nothing in the program opens; moved out of the build unchanged
/**
 * The branches of LoadMoreTrigger for kind 15 (ChartScreen) and every other unlisted kind
 * (PagedListFragment), kept here unchanged.
 */
public final class LoadMoreTriggerUnreachedKinds extends EndlessScrollListener {
    public final int kind = -1;
    public final androidx.fragment.app.Fragment host = null;

    /**
     * Gives true only after it has asked for a page itself, since loadPage(0) runs before the
     * return; the isLoading check keeps a second request from starting while one runs, and
     * endContent stops requests after the last page.
     */
    public final boolean canLoadMore() {
        switch (kind) {
            case 15:
                if (!((ChartScreen) host).viewModel.isLoading() && !((ChartScreen) host).viewModel.paging.endContent) {
                    ((ChartScreen) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            default:
                if (!((PagedListFragment) host).viewModel.isLoading() && !((PagedListFragment) host).viewModel.paging.endContent) {
                    ((PagedListFragment) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
        }
    }

    /**
     * True only while page number 0 is loading and the view model holds no items yet; a later page
     * loading over a filled list gives false.
     */
    public final boolean shouldLoadMore() {
        switch (kind) {
            case 15: return ((ChartScreen) host).viewModel.isLoading() && ((ChartScreen) host).viewModel.currentPage().number == 0 && !((ChartScreen) host).viewModel.hasItems();
            default: return ((PagedListFragment) host).viewModel.isLoading() && ((PagedListFragment) host).viewModel.currentPage().number == 0 && !((PagedListFragment) host).viewModel.hasItems();
        }
    }

    public final void onLoadingStateChanged(boolean isLoading) {
        switch (kind) {
            case 15:
                if (isLoading) {
                    ((ChartScreen) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((ChartScreen) host).stateView.hideBottomLoader();
                    return;
                }
            default:
                if (isLoading) {
                    ((PagedListFragment) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((PagedListFragment) host).stateView.hideBottomLoader();
                    return;
                }
        }
    }
}

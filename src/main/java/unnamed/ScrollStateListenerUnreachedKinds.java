/*
 * Drives paging for one of two fragment classes chosen by mode: 4 casts host to PagingFragmentFour
 * and any other value to PagingFragmentNine. onLoadingStateChanged shows or hides that host's
 * bottom loader, shouldLoadMore reports whether a load is running on a state of type 0 that is not
 * a refresh, and canLoadMore starts loading page 0 when nothing is loading and the content has not
 * ended. Both fields must be set before any call.
 */
package unnamed;

/**
 * kinds of ScrollStateListener for screens that the first commit does not hold and that nothing in
 * the program opens; moved out of the build unchanged. Mode 4 served
 * PagingFragmentFour and every unlisted mode PagingFragmentNine; no program file constructs them.
 */
public class ScrollStateListenerUnreachedKinds {
    /**
     * Must agree with the class of host; the default of 0 means PagingFragmentNine, and a mismatch
     * fails with ClassCastException on the first call.
     */
    public int mode;
    /**
     * Not set by this class; any call while it is null fails with NullPointerException.
     */
    public androidx.fragment.app.Fragment host;

    public final void onLoadingStateChanged(boolean isLoadingMore) {
        switch (this.mode) {
            case 4:
                PagingFragmentFour fragmentFour = (PagingFragmentFour) this.host;
                if (isLoadingMore) {
                    fragmentFour.stateView.showBottomLoader();
                    return;
                } else {
                    fragmentFour.stateView.hideBottomLoader();
                    return;
                }
            default:
                PagingFragmentNine fragmentNine = (PagingFragmentNine) this.host;
                if (isLoadingMore) {
                    fragmentNine.stateView.showBottomLoader();
                    return;
                } else {
                    fragmentNine.stateView.hideBottomLoader();
                    return;
                }
        }
    }

    public final boolean shouldLoadMore() {
        switch (this.mode) {
            case 4:
                PagingFragmentFour fragmentFour = (PagingFragmentFour) this.host;
                // True only while a load runs, the current state's type is 0 and no refresh is
                // running; it starts nothing itself.
                return fragmentFour.viewModel.isLoading() && fragmentFour.viewModel.currentState().type == 0 && !fragmentFour.viewModel.isRefreshing;
            default:
                PagingFragmentNine fragmentNine = (PagingFragmentNine) this.host;
                return fragmentNine.viewModel.isLoading() && fragmentNine.viewModel.currentState().type == 0 && !fragmentNine.viewModel.isRefreshing;
        }
    }

    public final boolean canLoadMore() {
        switch (this.mode) {
            case 4:
                // A running load or a data state at its end returns false without a request, so no
                // second load starts on top of the first; otherwise page 0 is requested and true
                // returned.
                if (((PagingFragmentFour) this.host).viewModel.isLoading() || ((PagingFragmentFour) this.host).viewModel.dataState.endContent) {
                    return false;
                }
                ((PagingFragmentFour) this.host).viewModel.loadPage(0);
                return true;
            default:
                // Same check and request as mode 4, on PagingFragmentNine's view model.
                if (((PagingFragmentNine) this.host).viewModel.isLoading() || ((PagingFragmentNine) this.host).viewModel.dataState.endContent) {
                    return false;
                }
                ((PagingFragmentNine) this.host).viewModel.loadPage(0);
                return true;
        }
    }
}

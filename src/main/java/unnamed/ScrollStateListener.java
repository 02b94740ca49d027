package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Connects endless-scroll callbacks to one of ten fragment classes, chosen by mode. host must be
 * the class its mode expects, or every callback throws ClassCastException.
 */
public final class ScrollStateListener extends EndlessScrollListener {
    public final int mode;
    public final androidx.fragment.app.Fragment host;

    /**
     * Mode 0 expects AlbumFragment and 7 expects PlayerFragment. Modes 1 to 6 and 8 expect the
     * matching PagingFragment class, and any other value expects PagingFragmentNine.
     */
    public ScrollStateListener(androidx.fragment.app.Fragment host, LinearLayoutManager layoutManager, boolean[] flags, int mode) {
        super(layoutManager, flags);
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onLoadingStateChanged(boolean isLoadingMore) {
        switch (this.mode) {
            case 0:
                AlbumFragment albumFragment = (AlbumFragment) this.host;
                if (isLoadingMore) {
                    albumFragment.stateView.show();
                    return;
                } else {
                    albumFragment.stateView.hide();
                    return;
                }
            case 1:
                PagingFragmentOne fragmentOne = (PagingFragmentOne) this.host;
                if (isLoadingMore) {
                    fragmentOne.stateView.show();
                    return;
                } else {
                    fragmentOne.stateView.hide();
                    return;
                }
            case 2:
                PagingFragmentTwo fragmentTwo = (PagingFragmentTwo) this.host;
                if (isLoadingMore) {
                    fragmentTwo.stateView.show();
                    return;
                } else {
                    fragmentTwo.stateView.hide();
                    return;
                }
            case 3:
                PagingFragmentThree fragmentThree = (PagingFragmentThree) this.host;
                if (isLoadingMore) {
                    fragmentThree.stateView.show();
                    return;
                } else {
                    fragmentThree.stateView.hide();
                    return;
                }
            case 4:
                PagingFragmentFour fragmentFour = (PagingFragmentFour) this.host;
                if (isLoadingMore) {
                    fragmentFour.stateView.show();
                    return;
                } else {
                    fragmentFour.stateView.hide();
                    return;
                }
            case 5:
                PagingFragmentFive fragmentFive = (PagingFragmentFive) this.host;
                if (isLoadingMore) {
                    fragmentFive.stateView.show();
                    return;
                } else {
                    fragmentFive.stateView.hide();
                    return;
                }
            case 6:
                PagingFragmentSix fragmentSix = (PagingFragmentSix) this.host;
                if (isLoadingMore) {
                    fragmentSix.stateView.show();
                    return;
                } else {
                    fragmentSix.stateView.hide();
                    return;
                }
            case 7:
                PlayerFragment playerFragment = (PlayerFragment) this.host;
                if (isLoadingMore) {
                    playerFragment.commentsState.show();
                    return;
                } else {
                    playerFragment.commentsState.hide();
                    return;
                }
            case 8:
                PagingFragmentEight fragmentEight = (PagingFragmentEight) this.host;
                if (isLoadingMore) {
                    fragmentEight.stateView.show();
                    return;
                } else {
                    fragmentEight.stateView.hide();
                    return;
                }
            // Any mode not listed above is treated as PagingFragmentNine.
            default:
                PagingFragmentNine fragmentNine = (PagingFragmentNine) this.host;
                if (isLoadingMore) {
                    fragmentNine.stateView.show();
                    return;
                } else {
                    fragmentNine.stateView.hide();
                    return;
                }
        }
    }

    @Override
    public final boolean shouldLoadMore() {
        switch (this.mode) {
            case 0:
                AlbumFragment albumFragment = (AlbumFragment) this.host;
                // A page status other than 0 yields false whatever the loading and refreshing
                // flags say.
                return albumFragment.albumViewModel.isLoading() && albumFragment.albumViewModel.getPageState().status == 0 && !albumFragment.albumViewModel.isRefreshing();
            case 1:
                PagingFragmentOne fragmentOne = (PagingFragmentOne) this.host;
                return fragmentOne.viewModel.isLoading() && fragmentOne.viewModel.getPageState().status == 0 && !fragmentOne.viewModel.isRefreshing();
            case 2:
                PagingFragmentTwo fragmentTwo = (PagingFragmentTwo) this.host;
                return fragmentTwo.viewModel.isLoading() && fragmentTwo.viewModel.getPageState().status == 0 && !fragmentTwo.viewModel.isRefreshing();
            case 3:
                PagingFragmentThree fragmentThree = (PagingFragmentThree) this.host;
                return fragmentThree.viewModel.isLoading() && fragmentThree.viewModel.getPageState().status == 0 && !fragmentThree.viewModel.isRefreshing();
            case 4:
                PagingFragmentFour fragmentFour = (PagingFragmentFour) this.host;
                return fragmentFour.viewModel.isLoading() && fragmentFour.viewModel.getPageState().status == 0 && !fragmentFour.viewModel.isRefreshing();
            case 5:
                PagingFragmentFive fragmentFive = (PagingFragmentFive) this.host;
                return fragmentFive.viewModel.isLoading() && fragmentFive.viewModel.getPageState().status == 0 && !fragmentFive.viewModel.isRefreshing();
            case 6:
                PagingFragmentSix fragmentSix = (PagingFragmentSix) this.host;
                return fragmentSix.viewModel.isLoading() && fragmentSix.viewModel.getPageState().status == 0 && !fragmentSix.viewModel.isRefreshing();
            case 7:
                PlayerFragment playerFragment = (PlayerFragment) this.host;
                return playerFragment.commentsViewModel.isLoading() && playerFragment.commentsViewModel.getPageState().status == 0 && !playerFragment.commentsViewModel.isRefreshing();
            case 8:
                PagingFragmentEight fragmentEight = (PagingFragmentEight) this.host;
                return fragmentEight.viewModel.isLoading() && fragmentEight.viewModel.getPageState().status == 0 && !fragmentEight.viewModel.isRefreshing();
            default:
                PagingFragmentNine fragmentNine = (PagingFragmentNine) this.host;
                return fragmentNine.viewModel.isLoading() && fragmentNine.viewModel.getPageState().status == 0 && !fragmentNine.viewModel.isRefreshing();
        }
    }

    @Override
    public final boolean canLoadMore() {
        switch (this.mode) {
            case 0:
                // Both checks read the view model before loadPage runs, so a second call while
                // loading returns false and starts nothing.
                if (((AlbumFragment) this.host).albumViewModel.isLoading() || ((AlbumFragment) this.host).albumViewModel.pager.endContent) {
                    return false;
                }
                ((AlbumFragment) this.host).albumViewModel.loadPage(0);
                return true;
            case 1:
                if (((PagingFragmentOne) this.host).viewModel.isLoading() || ((PagingFragmentOne) this.host).viewModel.pager.endContent) {
                    return false;
                }
                ((PagingFragmentOne) this.host).viewModel.loadPage(0);
                return true;
            case 2:
                if (((PagingFragmentTwo) this.host).viewModel.isLoading() || ((PagingFragmentTwo) this.host).viewModel.pager.endContent) {
                    return false;
                }
                ((PagingFragmentTwo) this.host).viewModel.loadPage(0);
                return true;
            case 3:
                if (((PagingFragmentThree) this.host).viewModel.isLoading() || ((PagingFragmentThree) this.host).viewModel.pager.endContent) {
                    return false;
                }
                ((PagingFragmentThree) this.host).viewModel.loadPage(0);
                return true;
            case 4:
                if (((PagingFragmentFour) this.host).viewModel.isLoading() || ((PagingFragmentFour) this.host).viewModel.pager.endContent) {
                    return false;
                }
                ((PagingFragmentFour) this.host).viewModel.loadPage(0);
                return true;
            case 5:
                if (((PagingFragmentFive) this.host).viewModel.isLoading() || ((PagingFragmentFive) this.host).viewModel.pager.endContent) {
                    return false;
                }
                ((PagingFragmentFive) this.host).viewModel.loadPage(0);
                return true;
            case 6:
                if (((PagingFragmentSix) this.host).viewModel.isLoading() || ((PagingFragmentSix) this.host).viewModel.pager.endContent) {
                    return false;
                }
                ((PagingFragmentSix) this.host).viewModel.loadPage(0);
                return true;
            case 7:
                // The player host also refuses while its player view model reports busy, so no
                // comment page is requested during that state.
                if (((PlayerFragment) this.host).playerViewModel.isBusy() || ((PlayerFragment) this.host).commentsViewModel.isLoading() || ((PlayerFragment) this.host).commentsViewModel.pager.endContent) {
                    return false;
                }
                ((PlayerFragment) this.host).commentsViewModel.loadPage(0);
                return true;
            case 8:
                if (((PagingFragmentEight) this.host).viewModel.isLoading() || ((PagingFragmentEight) this.host).viewModel.pager.endContent) {
                    return false;
                }
                ((PagingFragmentEight) this.host).viewModel.loadPage(0);
                return true;
            // Unlisted modes fall through to PagingFragmentNine here too, matching the other two
            // callbacks.
            default:
                if (((PagingFragmentNine) this.host).viewModel.isLoading() || ((PagingFragmentNine) this.host).viewModel.pager.endContent) {
                    return false;
                }
                ((PagingFragmentNine) this.host).viewModel.loadPage(0);
                return true;
        }
    }
}

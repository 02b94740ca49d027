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
     * Mode 0 expects AlbumFragment, 1 CommentsFragment, 2 VideoAlbumFragment, 3 VideoAlbumsFragment2,
     * 4 PagingFragmentFour, 5 VideoHistoryFragment, 6 VideoHistorySearchFragment, 7
     * VideoPlayerFragment, 8 VideoSearchFragment, and any other value expects PagingFragmentNine.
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
                    albumFragment.stateView.showBottomLoader();
                    return;
                } else {
                    albumFragment.stateView.hideBottomLoader();
                    return;
                }
            case 1:
                CommentsFragment fragmentOne = (CommentsFragment) this.host;
                if (isLoadingMore) {
                    fragmentOne.stateView.showBottomLoader();
                    return;
                } else {
                    fragmentOne.stateView.hideBottomLoader();
                    return;
                }
            case 2:
                VideoAlbumFragment fragmentTwo = (VideoAlbumFragment) this.host;
                if (isLoadingMore) {
                    fragmentTwo.stateView.showBottomLoader();
                    return;
                } else {
                    fragmentTwo.stateView.hideBottomLoader();
                    return;
                }
            case 3:
                VideoAlbumsFragment2 fragmentThree = (VideoAlbumsFragment2) this.host;
                if (isLoadingMore) {
                    fragmentThree.stateView.showBottomLoader();
                    return;
                } else {
                    fragmentThree.stateView.hideBottomLoader();
                    return;
                }
            case 4:
                PagingFragmentFour fragmentFour = (PagingFragmentFour) this.host;
                if (isLoadingMore) {
                    fragmentFour.stateView.showBottomLoader();
                    return;
                } else {
                    fragmentFour.stateView.hideBottomLoader();
                    return;
                }
            case 5:
                VideoHistoryFragment fragmentFive = (VideoHistoryFragment) this.host;
                if (isLoadingMore) {
                    fragmentFive.stateView.showBottomLoader();
                    return;
                } else {
                    fragmentFive.stateView.hideBottomLoader();
                    return;
                }
            case 6:
                VideoHistorySearchFragment fragmentSix = (VideoHistorySearchFragment) this.host;
                if (isLoadingMore) {
                    fragmentSix.stateView.showBottomLoader();
                    return;
                } else {
                    fragmentSix.stateView.hideBottomLoader();
                    return;
                }
            case 7:
                VideoPlayerFragment playerFragment = (VideoPlayerFragment) this.host;
                if (isLoadingMore) {
                    playerFragment.commentsState.showBottomLoader();
                    return;
                } else {
                    playerFragment.commentsState.hideBottomLoader();
                    return;
                }
            case 8:
                VideoSearchFragment fragmentEight = (VideoSearchFragment) this.host;
                if (isLoadingMore) {
                    fragmentEight.stateView.showBottomLoader();
                    return;
                } else {
                    fragmentEight.stateView.hideBottomLoader();
                    return;
                }
            // Any mode not listed above is treated as PagingFragmentNine.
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

    @Override
    public final boolean shouldLoadMore() {
        switch (this.mode) {
            case 0:
                AlbumFragment albumFragment = (AlbumFragment) this.host;
                // A page status other than 0 yields false whatever the loading and refreshing
                // flags say.
                return albumFragment.albumViewModel.isLoading() && albumFragment.albumViewModel.currentState().type == 0 && !albumFragment.albumViewModel.isRefreshing;
            case 1:
                CommentsFragment fragmentOne = (CommentsFragment) this.host;
                return fragmentOne.viewModel.isLoading() && fragmentOne.viewModel.currentState().type == 0 && !fragmentOne.viewModel.isRefreshing;
            case 2:
                VideoAlbumFragment fragmentTwo = (VideoAlbumFragment) this.host;
                return fragmentTwo.viewModel.isLoading() && fragmentTwo.viewModel.currentState().type == 0 && !fragmentTwo.viewModel.isRefreshing;
            case 3:
                VideoAlbumsFragment2 fragmentThree = (VideoAlbumsFragment2) this.host;
                return fragmentThree.viewModel.isLoading() && fragmentThree.viewModel.currentState().type == 0 && !fragmentThree.viewModel.isRefreshing;
            case 4:
                PagingFragmentFour fragmentFour = (PagingFragmentFour) this.host;
                return fragmentFour.viewModel.isLoading() && fragmentFour.viewModel.currentState().type == 0 && !fragmentFour.viewModel.isRefreshing;
            case 5:
                VideoHistoryFragment fragmentFive = (VideoHistoryFragment) this.host;
                return fragmentFive.viewModel.isLoading() && fragmentFive.viewModel.currentState().type == 0 && !fragmentFive.viewModel.isRefreshing;
            case 6:
                VideoHistorySearchFragment fragmentSix = (VideoHistorySearchFragment) this.host;
                return fragmentSix.viewModel.isLoading() && fragmentSix.viewModel.currentState().type == 0 && !fragmentSix.viewModel.isRefreshing;
            case 7:
                VideoPlayerFragment playerFragment = (VideoPlayerFragment) this.host;
                return playerFragment.commentsViewModel.isLoading() && playerFragment.commentsViewModel.currentState().type == 0 && !playerFragment.commentsViewModel.isRefreshing;
            case 8:
                VideoSearchFragment fragmentEight = (VideoSearchFragment) this.host;
                return fragmentEight.viewModel.isLoading() && fragmentEight.viewModel.currentState().type == 0 && !fragmentEight.viewModel.isRefreshing;
            default:
                PagingFragmentNine fragmentNine = (PagingFragmentNine) this.host;
                return fragmentNine.viewModel.isLoading() && fragmentNine.viewModel.currentState().type == 0 && !fragmentNine.viewModel.isRefreshing;
        }
    }

    @Override
    public final boolean canLoadMore() {
        switch (this.mode) {
            case 0:
                // Both checks read the view model before loadPage runs, so a second call while
                // loading returns false and starts nothing.
                if (((AlbumFragment) this.host).albumViewModel.isLoading() || ((AlbumFragment) this.host).albumViewModel.dataState.endContent) {
                    return false;
                }
                ((AlbumFragment) this.host).albumViewModel.loadPage(0);
                return true;
            case 1:
                if (((CommentsFragment) this.host).viewModel.isLoading() || ((CommentsFragment) this.host).viewModel.dataState.endContent) {
                    return false;
                }
                ((CommentsFragment) this.host).viewModel.loadPage(0);
                return true;
            case 2:
                if (((VideoAlbumFragment) this.host).viewModel.isLoading() || ((VideoAlbumFragment) this.host).viewModel.dataState.endContent) {
                    return false;
                }
                ((VideoAlbumFragment) this.host).viewModel.loadPage(0);
                return true;
            case 3:
                if (((VideoAlbumsFragment2) this.host).viewModel.isLoading() || ((VideoAlbumsFragment2) this.host).viewModel.dataState.endContent) {
                    return false;
                }
                ((VideoAlbumsFragment2) this.host).viewModel.loadPage(0);
                return true;
            case 4:
                if (((PagingFragmentFour) this.host).viewModel.isLoading() || ((PagingFragmentFour) this.host).viewModel.dataState.endContent) {
                    return false;
                }
                ((PagingFragmentFour) this.host).viewModel.loadPage(0);
                return true;
            case 5:
                if (((VideoHistoryFragment) this.host).viewModel.isLoading() || ((VideoHistoryFragment) this.host).viewModel.dataState.endContent) {
                    return false;
                }
                ((VideoHistoryFragment) this.host).viewModel.loadPage(0);
                return true;
            case 6:
                if (((VideoHistorySearchFragment) this.host).viewModel.isLoading() || ((VideoHistorySearchFragment) this.host).viewModel.dataState.endContent) {
                    return false;
                }
                ((VideoHistorySearchFragment) this.host).viewModel.loadPage(0);
                return true;
            case 7:
                // The player host also refuses while its player view model reports busy, so no
                // comment page is requested during that state.
                if (((VideoPlayerFragment) this.host).playerViewModel.isBusy() || ((VideoPlayerFragment) this.host).commentsViewModel.isLoading() || ((VideoPlayerFragment) this.host).commentsViewModel.dataState.endContent) {
                    return false;
                }
                ((VideoPlayerFragment) this.host).commentsViewModel.loadPage(0);
                return true;
            case 8:
                if (((VideoSearchFragment) this.host).viewModel.isLoading() || ((VideoSearchFragment) this.host).viewModel.dataState.endContent) {
                    return false;
                }
                ((VideoSearchFragment) this.host).viewModel.loadPage(0);
                return true;
            // Unlisted modes fall through to PagingFragmentNine here too, matching the other two
            // callbacks.
            default:
                if (((PagingFragmentNine) this.host).viewModel.isLoading() || ((PagingFragmentNine) this.host).viewModel.dataState.endContent) {
                    return false;
                }
                ((PagingFragmentNine) this.host).viewModel.loadPage(0);
                return true;
        }
    }
}

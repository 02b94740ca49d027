/*
 * Implements the three EndlessScrollListener hooks by dispatching on mode to one screen's model.
 * For every screen the hooks read the same fields: isLoading, the current state's type,
 * isRefreshing and dataState.endContent. canLoadMore starts the next page through loadPage,
 * shouldLoadMore reports whether a load other than a refresh is running, and onLoadingStateChanged
 * shows or hides that screen's bottom loader. mode and host are final, so one instance always
 * drives the same screen.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Connects endless-scroll callbacks to one of eight screen classes, chosen by mode. host must be
 * the class its mode expects, or every callback throws ClassCastException. Mode 4 and the
 * unlisted ones are in ScrollStateListenerUnreachedKinds.
 */
public final class ScrollStateListener extends EndlessScrollListener {
    public final int mode;
    /**
     * Kept as the base Fragment type and cast again on every hook call, so no screen state is
     * captured at construction.
     */
    public final androidx.fragment.app.Fragment host;

    /**
     * Mode 0 expects PlayerPlaylistDialog, 1 CommentsFragment, 2 VideoAlbumFragment, 3 VideoAlbumsFragment2,
     * 5 VideoHistoryFragment, 6 VideoHistorySearchFragment, 7 VideoPlayerFragment, 8
     * VideoSearchFragment; any other mode does nothing and loads nothing.
     */
    public ScrollStateListener(androidx.fragment.app.Fragment host, LinearLayoutManager layoutManager, boolean[] flags, int mode) {
        // The layout manager and flags go straight to the base class; this class does not read
        // them back.
        super(layoutManager, flags);
        this.mode = mode;
        this.host = host;
    }

    /**
     * Shows the bottom loader when isLoadingMore is true and hides it otherwise; each case returns
     * right away, so at most one screen's view is touched per call.
     */
    @Override
    public final void onLoadingStateChanged(boolean isLoadingMore) {
        switch (this.mode) {
            case 0:
                // Mode 0 reaches its loader through adapterStateView, where modes 1 to 6 and mode
                // 8 use stateView.
                PlayerPlaylistDialog albumFragment = (PlayerPlaylistDialog) this.host;
                if (isLoadingMore) {
                    albumFragment.adapterStateView.showBottomLoader();
                    return;
                } else {
                    albumFragment.adapterStateView.hideBottomLoader();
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
                // Mode 7 toggles commentsState instead of a stateView field.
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
        }
    }

    /**
     * True only when the model reports loading, its current state has type 0 and it is not
     * refreshing. For example, a page load under way with type 0 returns true, but the same load
     * during a refresh returns false.
     */
    @Override
    public final boolean shouldLoadMore() {
        switch (this.mode) {
            case 0:
                PlayerPlaylistDialog albumFragment = (PlayerPlaylistDialog) this.host;
                // Mode 0 reads playerController where the other modes read a view model; apart
                // from that, the three-part test is the same.
                return albumFragment.playerController.isLoading() && albumFragment.playerController.currentState().type == 0 && !albumFragment.playerController.isRefreshing;
            case 1:
                CommentsFragment fragmentOne = (CommentsFragment) this.host;
                return fragmentOne.viewModel.isLoading() && fragmentOne.viewModel.currentState().type == 0 && !fragmentOne.viewModel.isRefreshing;
            case 2:
                VideoAlbumFragment fragmentTwo = (VideoAlbumFragment) this.host;
                return fragmentTwo.viewModel.isLoading() && fragmentTwo.viewModel.currentState().type == 0 && !fragmentTwo.viewModel.isRefreshing;
            case 3:
                VideoAlbumsFragment2 fragmentThree = (VideoAlbumsFragment2) this.host;
                return fragmentThree.viewModel.isLoading() && fragmentThree.viewModel.currentState().type == 0 && !fragmentThree.viewModel.isRefreshing;
            case 5:
                VideoHistoryFragment fragmentFive = (VideoHistoryFragment) this.host;
                return fragmentFive.viewModel.isLoading() && fragmentFive.viewModel.currentState().type == 0 && !fragmentFive.viewModel.isRefreshing;
            case 6:
                VideoHistorySearchFragment fragmentSix = (VideoHistorySearchFragment) this.host;
                return fragmentSix.viewModel.isLoading() && fragmentSix.viewModel.currentState().type == 0 && !fragmentSix.viewModel.isRefreshing;
            case 7:
                VideoPlayerFragment playerFragment = (VideoPlayerFragment) this.host;
                // Mode 7 checks only commentsViewModel here; playerViewModel is consulted only in
                // canLoadMore.
                return playerFragment.commentsViewModel.isLoading() && playerFragment.commentsViewModel.currentState().type == 0 && !playerFragment.commentsViewModel.isRefreshing;
            case 8:
                VideoSearchFragment fragmentEight = (VideoSearchFragment) this.host;
                return fragmentEight.viewModel.isLoading() && fragmentEight.viewModel.currentState().type == 0 && !fragmentEight.viewModel.isRefreshing;
        }
        // Modes without a case report that no load is running.
        return false;
    }

    /**
     * Starts the next page when it can: returns false without loading if the model is already
     * loading or dataState.endContent is set, and otherwise calls loadPage(0) and returns true.
     * The loading check comes first, so no second load is started while isLoading reports true.
     */
    @Override
    public final boolean canLoadMore() {
        switch (this.mode) {
            case 0:
                // For as long as endContent stays set, this case returns false on every call.
                if (((PlayerPlaylistDialog) this.host).playerController.isLoading() || ((PlayerPlaylistDialog) this.host).playerController.dataState.endContent) {
                    return false;
                }
                ((PlayerPlaylistDialog) this.host).playerController.loadPage(0);
                // True means a load was requested, not that it finished or succeeded.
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
                // Mode 7 also refuses while playerViewModel is loading, so no comment page is
                // requested during that load; otherwise it loads through commentsViewModel.
                if (((VideoPlayerFragment) this.host).playerViewModel.isLoading() || ((VideoPlayerFragment) this.host).commentsViewModel.isLoading() || ((VideoPlayerFragment) this.host).commentsViewModel.dataState.endContent) {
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
        }
        // Modes without a case request nothing and return false.
        return false;
    }
}

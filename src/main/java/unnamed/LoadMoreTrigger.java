/*
 * Connects one endless-scroll listener to many list screens: kind picks a screen class, and each
 * callback casts the stored fragment to that class and works on that screen's view model and
 * loader view. canLoadMore reads the loading and end-of-content flags and, when both allow, starts
 * a load and returns true. shouldLoadMore reports a load that is running into an empty list, and
 * onLoadingStateChanged shows or hides the bottom loader. All three methods share kind and host,
 * which are fixed at construction, so the pairing holds for the listener's whole life. A few kinds
 * use fields or methods under other names, and kinds 27 and 28 reach the same class.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Endless-scroll listener that forwards its callbacks to the hosting screen selected by {@code kind}.
 */
public final class LoadMoreTrigger extends EndlessScrollListener {
    /**
     * Selects which concrete screen class host is cast to in every callback. Values 0 to 28 but 15
     * each map to one class; kind 15 and any other value serve screens that nothing opens (kept in
     * LoadMoreTriggerUnreachedKinds) and start no load. The same number must map to the same class
     * in all three switch statements, so adding a screen means adding a case to each of them.
     */
    public final int kind;
    /**
     * The fragment that every callback casts according to kind. It is final and is set once. A
     * listener built with a host whose class does not match its kind throws a ClassCastException
     * on its first callback, and keeps throwing, since neither field can be changed later. For
     * kind 15 or an unlisted kind the host is never cast, so any fragment is accepted there.
     */
    public final androidx.fragment.app.Fragment host;

    /**
     * Takes host and kind without checking that they agree, so a mismatch only shows when a
     * callback runs. manager and scrollFlags are only handed to the base class and are not kept in
     * this class.
     */
    public LoadMoreTrigger(androidx.fragment.app.Fragment host, LinearLayoutManager manager, boolean[] scrollFlags, int kind) {
        // Java runs the superclass constructor first, so while it runs, kind still reads 0 and
        // host reads null until the two assignments below.
        super(manager, scrollFlags);
        this.kind = kind;
        this.host = host;
    }

    /** Starts loading the next page when nothing is loading and the content has not ended. */
    @Override
    public final boolean canLoadMore() {
        // Each case tests the two flags with &&, so endContent is read only when no load is
        // running. The method both checks and acts, so it is not a pure query: a true result means
        // this very call requested a page.
        switch (kind) {
            case 0:
                // Worked example: with isLoading() false and endContent false, loadPage(0) is
                // called and true is returned. With isLoading() true, the endContent test is
                // skipped and false is returned without a request. With endContent true, nothing
                // is requested either.
                if (!((AddToAlbumDialog) host).viewModel.isLoading() && !((AddToAlbumDialog) host).viewModel.dataState.endContent) {
                    ((AddToAlbumDialog) host).viewModel.loadPage(0);
                    // True is returned only after the request is made, so the caller can tell a
                    // started load from a refused one.
                    return true;
                }
                // Reached when a load is already running or the end flag is set. No request is
                // made in either case.
                return false;
            case 1:
                // Kinds 1, 2 and 8 go to three separate album screen classes. Each is written out
                // on its own, so a change to one screen's view model touches only its own case in
                // each switch.
                if (!((VideoAlbumsFragment3) host).viewModel.isLoading() && !((VideoAlbumsFragment3) host).viewModel.dataState.endContent) {
                    ((VideoAlbumsFragment3) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 2:
                if (!((VideoAlbumsFragment4) host).viewModel.isLoading() && !((VideoAlbumsFragment4) host).viewModel.dataState.endContent) {
                    ((VideoAlbumsFragment4) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 3:
                // Same guard as kind 0, applied to DetailScreen. The host field is cast again for
                // each member access, so every read goes through host at the moment it runs.
                if (!((DetailScreen) host).viewModel.isLoading() && !((DetailScreen) host).viewModel.dataState.endContent) {
                    ((DetailScreen) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 4:
                // Kind 4 reads the host's recyclerView field where most kinds read viewModel.
                // Whatever type that field has, it must offer isLoading, dataState and loadPage
                // for this case to compile. Kind 17 does the same on its own host class.
                if (!((QueueScreen) host).recyclerView.isLoading() && !((QueueScreen) host).recyclerView.dataState.endContent) {
                    ((QueueScreen) host).recyclerView.loadPage(0);
                    return true;
                }
                return false;
            case 5:
                if (!((CommentsDialogFragment) host).viewModel.isLoading() && !((CommentsDialogFragment) host).viewModel.dataState.endContent) {
                    ((CommentsDialogFragment) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 6:
                if (!((CommentsFragment2) host).viewModel.isLoading() && !((CommentsFragment2) host).viewModel.dataState.endContent) {
                    ((CommentsFragment2) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 7:
                if (!((DownloadListFragment) host).viewModel.isLoading() && !((DownloadListFragment) host).viewModel.dataState.endContent) {
                    ((DownloadListFragment) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 8:
                if (!((VideoAlbumsFragment) host).viewModel.isLoading() && !((VideoAlbumsFragment) host).viewModel.dataState.endContent) {
                    ((VideoAlbumsFragment) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 9:
                if (!((AlbumScreen) host).viewModel.isLoading() && !((AlbumScreen) host).viewModel.dataState.endContent) {
                    ((AlbumScreen) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 10:
                if (!((FavoriteGroupsFragment) host).viewModel.isLoading() && !((FavoriteGroupsFragment) host).viewModel.dataState.endContent) {
                    ((FavoriteGroupsFragment) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 11:
                if (!((GroupsListFragment) host).viewModel.isLoading() && !((GroupsListFragment) host).viewModel.dataState.endContent) {
                    ((GroupsListFragment) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 12:
                // Kinds 12, 13, 14 and 22 ask isStateLoading() and call reload(0), not isLoading()
                // and loadPage(0). shouldLoadMore uses the same split, so moving a screen between
                // the two groups means changing its case in both methods.
                if (!((FavePostsFragment) host).viewModel.isStateLoading() && !((FavePostsFragment) host).viewModel.dataState.endContent) {
                    ((FavePostsFragment) host).viewModel.reload(0);
                    return true;
                }
                return false;
            case 13:
                if (!((VideoListFragment) host).viewModel.isStateLoading() && !((VideoListFragment) host).viewModel.dataState.endContent) {
                    ((VideoListFragment) host).viewModel.reload(0);
                    return true;
                }
                return false;
            case 14:
                if (!((VideoListFragment2) host).viewModel.isStateLoading() && !((VideoListFragment2) host).viewModel.dataState.endContent) {
                    ((VideoListFragment2) host).viewModel.reload(0);
                    return true;
                }
                return false;
            case 16:
                if (!((NotificationScreen) host).viewModel.isLoading() && !((NotificationScreen) host).viewModel.dataState.endContent) {
                    ((NotificationScreen) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 17:
                // Like kind 4, kind 17 uses the host's recyclerView field for both the flags and
                // the request, while its loader in onLoadingStateChanged is reached through
                // stateView.
                if (!((DownloadScreen) host).recyclerView.isLoading() && !((DownloadScreen) host).recyclerView.dataState.endContent) {
                    ((DownloadScreen) host).recyclerView.loadPage(0);
                    return true;
                }
                return false;
            case 18:
                if (!((CommunityListFragment) host).viewModel.isLoading() && !((CommunityListFragment) host).viewModel.dataState.endContent) {
                    ((CommunityListFragment) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 19:
                if (!((CommentScreen) host).viewModel.isLoading() && !((CommentScreen) host).viewModel.dataState.endContent) {
                    ((CommentScreen) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 20:
                if (!((GroupHistoryFragment) host).viewModel.isLoading() && !((GroupHistoryFragment) host).viewModel.dataState.endContent) {
                    ((GroupHistoryFragment) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 21:
                if (!((ReviewScreen) host).viewModel.isLoading() && !((ReviewScreen) host).viewModel.dataState.endContent) {
                    ((ReviewScreen) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 22:
                if (!((GroupVideosFragment) host).viewModel.isStateLoading() && !((GroupVideosFragment) host).viewModel.dataState.endContent) {
                    ((GroupVideosFragment) host).viewModel.reload(0);
                    return true;
                }
                return false;
            case 23:
                if (!((VideoSearchFragment2) host).viewModel.isLoading() && !((VideoSearchFragment2) host).viewModel.dataState.endContent) {
                    ((VideoSearchFragment2) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 24:
                if (!((GroupsWallFragment) host).viewModel.isLoading() && !((GroupsWallFragment) host).viewModel.dataState.endContent) {
                    ((GroupsWallFragment) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 25:
                if (!((WallSearchFragment) host).viewModel.isLoading() && !((WallSearchFragment) host).viewModel.dataState.endContent) {
                    ((WallSearchFragment) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 26:
                if (!((NewsfeedFragment) host).viewModel.isLoading() && !((NewsfeedFragment) host).viewModel.dataState.endContent) {
                    ((NewsfeedFragment) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 27:
                if (!((LikesVideoFragment) host).viewModel.isLoading() && !((LikesVideoFragment) host).viewModel.dataState.endContent) {
                    ((LikesVideoFragment) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            // Kind 28 repeats kind 27 exactly, with the same class and the same calls. Either
            // number drives LikesVideoFragment the same way in all three methods, and editing one
            // case without the other would make the two kinds behave differently.
            case 28:
                if (!((LikesVideoFragment) host).viewModel.isLoading() && !((LikesVideoFragment) host).viewModel.dataState.endContent) {
                    ((LikesVideoFragment) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
        }
        // Kind 15 and unlisted kinds serve screens nothing opens: see LoadMoreTriggerUnreachedKinds.
        return false;
    }

    /** True while the first page is loading and nothing is shown yet. */
    @Override
    public final boolean shouldLoadMore() {
        // All three conditions must hold. A pager reloading page 0 after items are already shown
        // returns false because the list is not empty, so the first-load state is not reported over
        // existing content. A load of any page past 0 also returns false.
        switch (kind) {
            // Because && stops at the first false operand, currentState() and isListEmpty() are only
            // read while a load is in progress.
            case 0: return ((AddToAlbumDialog) host).viewModel.isLoading() && ((AddToAlbumDialog) host).viewModel.currentState().type == 0 && ((AddToAlbumDialog) host).viewModel.isListEmpty();
            // Worked example for every case here: with isLoading() true, state type 0 and an empty
            // list, the result is true. If the list holds one item, or the state type is anything
            // but 0, the result is false even though a load is running.
            case 1: return ((VideoAlbumsFragment3) host).viewModel.isLoading() && ((VideoAlbumsFragment3) host).viewModel.currentState().type == 0 && ((VideoAlbumsFragment3) host).viewModel.isListEmpty();
            case 2: return ((VideoAlbumsFragment4) host).viewModel.isLoading() && ((VideoAlbumsFragment4) host).viewModel.currentState().type == 0 && ((VideoAlbumsFragment4) host).viewModel.isListEmpty();
            case 3: return ((DetailScreen) host).viewModel.isLoading() && ((DetailScreen) host).viewModel.currentState().type == 0 && ((DetailScreen) host).viewModel.isListEmpty();
            // Kind 4 again goes through recyclerView, and kind 17 below does the same. Both use
            // the same first-operand test as their canLoadMore case, so the two methods agree on
            // when that screen counts as loading.
            case 4: return ((QueueScreen) host).recyclerView.isLoading() && ((QueueScreen) host).recyclerView.currentState().type == 0 && ((QueueScreen) host).recyclerView.isListEmpty();
            case 5: return ((CommentsDialogFragment) host).viewModel.isLoading() && ((CommentsDialogFragment) host).viewModel.currentState().type == 0 && ((CommentsDialogFragment) host).viewModel.isListEmpty();
            case 6: return ((CommentsFragment2) host).viewModel.isLoading() && ((CommentsFragment2) host).viewModel.currentState().type == 0 && ((CommentsFragment2) host).viewModel.isListEmpty();
            case 7: return ((DownloadListFragment) host).viewModel.isLoading() && ((DownloadListFragment) host).viewModel.currentState().type == 0 && ((DownloadListFragment) host).viewModel.isListEmpty();
            case 8: return ((VideoAlbumsFragment) host).viewModel.isLoading() && ((VideoAlbumsFragment) host).viewModel.currentState().type == 0 && ((VideoAlbumsFragment) host).viewModel.isListEmpty();
            case 9: return ((AlbumScreen) host).viewModel.isLoading() && ((AlbumScreen) host).viewModel.currentState().type == 0 && ((AlbumScreen) host).viewModel.isListEmpty();
            case 10: return ((FavoriteGroupsFragment) host).viewModel.isLoading() && ((FavoriteGroupsFragment) host).viewModel.currentState().type == 0 && ((FavoriteGroupsFragment) host).viewModel.isListEmpty();
            case 11: return ((GroupsListFragment) host).viewModel.isLoading() && ((GroupsListFragment) host).viewModel.currentState().type == 0 && ((GroupsListFragment) host).viewModel.isListEmpty();
            // For kinds 12, 13, 14 and 22 the first operand is isStateLoading(), matching the test
            // their canLoadMore cases use. A screen whose loading flag is read differently in the
            // two methods could report a first load that canLoadMore does not see.
            case 12: return ((FavePostsFragment) host).viewModel.isStateLoading() && ((FavePostsFragment) host).viewModel.currentState().type == 0 && ((FavePostsFragment) host).viewModel.isListEmpty();
            case 13: return ((VideoListFragment) host).viewModel.isStateLoading() && ((VideoListFragment) host).viewModel.currentState().type == 0 && ((VideoListFragment) host).viewModel.isListEmpty();
            case 14: return ((VideoListFragment2) host).viewModel.isStateLoading() && ((VideoListFragment2) host).viewModel.currentState().type == 0 && ((VideoListFragment2) host).viewModel.isListEmpty();
            case 16: return ((NotificationScreen) host).viewModel.isLoading() && ((NotificationScreen) host).viewModel.currentState().type == 0 && ((NotificationScreen) host).viewModel.isListEmpty();
            case 17: return ((DownloadScreen) host).recyclerView.isLoading() && ((DownloadScreen) host).recyclerView.currentState().type == 0 && ((DownloadScreen) host).recyclerView.isListEmpty();
            case 18: return ((CommunityListFragment) host).viewModel.isLoading() && ((CommunityListFragment) host).viewModel.currentState().type == 0 && ((CommunityListFragment) host).viewModel.isListEmpty();
            case 19: return ((CommentScreen) host).viewModel.isLoading() && ((CommentScreen) host).viewModel.currentState().type == 0 && ((CommentScreen) host).viewModel.isListEmpty();
            case 20: return ((GroupHistoryFragment) host).viewModel.isLoading() && ((GroupHistoryFragment) host).viewModel.currentState().type == 0 && ((GroupHistoryFragment) host).viewModel.isListEmpty();
            case 21: return ((ReviewScreen) host).viewModel.isLoading() && ((ReviewScreen) host).viewModel.currentState().type == 0 && ((ReviewScreen) host).viewModel.isListEmpty();
            case 22: return ((GroupVideosFragment) host).viewModel.isStateLoading() && ((GroupVideosFragment) host).viewModel.currentState().type == 0 && ((GroupVideosFragment) host).viewModel.isListEmpty();
            case 23: return ((VideoSearchFragment2) host).viewModel.isLoading() && ((VideoSearchFragment2) host).viewModel.currentState().type == 0 && ((VideoSearchFragment2) host).viewModel.isListEmpty();
            case 24: return ((GroupsWallFragment) host).viewModel.isLoading() && ((GroupsWallFragment) host).viewModel.currentState().type == 0 && ((GroupsWallFragment) host).viewModel.isListEmpty();
            case 25: return ((WallSearchFragment) host).viewModel.isLoading() && ((WallSearchFragment) host).viewModel.currentState().type == 0 && ((WallSearchFragment) host).viewModel.isListEmpty();
            case 26: return ((NewsfeedFragment) host).viewModel.isLoading() && ((NewsfeedFragment) host).viewModel.currentState().type == 0 && ((NewsfeedFragment) host).viewModel.isListEmpty();
            case 27: return ((LikesVideoFragment) host).viewModel.isLoading() && ((LikesVideoFragment) host).viewModel.currentState().type == 0 && ((LikesVideoFragment) host).viewModel.isListEmpty();
            // Identical to kind 27, as in the other two switches.
            case 28: return ((LikesVideoFragment) host).viewModel.isLoading() && ((LikesVideoFragment) host).viewModel.currentState().type == 0 && ((LikesVideoFragment) host).viewModel.isListEmpty();
        }
        // Kind 15 and unlisted kinds serve screens nothing opens: see LoadMoreTriggerUnreachedKinds.
        return false;
    }

    /**
     * Mirrors the flag onto the host's loader: true shows it and false hides it. The switch has no
     * default, so for kind 15 or an unlisted kind the method falls out of the switch and changes
     * no view. This matches the false results the other two methods give for those kinds.
     */
    @Override
    public final void onLoadingStateChanged(boolean isLoading) {
        // The view used differs by kind. Most kinds use stateView with showBottomLoader and
        // hideBottomLoader. Kinds 11 and 12 use adapterStateView, and kind 4 uses scrollListener
        // with showLoading and hideLoading. When a screen is added, its loader field has to be
        // looked up rather than copied from a neighbouring case.
        switch (kind) {
            case 0:
                // Both branches of every case end in return. No case falls through into the next,
                // even though no break is written.
                if (isLoading) {
                    ((AddToAlbumDialog) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((AddToAlbumDialog) host).stateView.hideBottomLoader();
                    return;
                }
            case 1:
                if (isLoading) {
                    ((VideoAlbumsFragment3) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((VideoAlbumsFragment3) host).stateView.hideBottomLoader();
                    return;
                }
            case 2:
                if (isLoading) {
                    ((VideoAlbumsFragment4) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((VideoAlbumsFragment4) host).stateView.hideBottomLoader();
                    return;
                }
            case 3:
                if (isLoading) {
                    ((DetailScreen) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((DetailScreen) host).stateView.hideBottomLoader();
                    return;
                }
            case 4:
                // Kind 4 here uses the host's scrollListener and calls showLoading/hideLoading.
                // Its other two cases use recyclerView, so the loader and the data come from
                // different fields of the same host.
                if (isLoading) {
                    ((QueueScreen) host).scrollListener.showLoading();
                    return;
                } else {
                    ((QueueScreen) host).scrollListener.hideLoading();
                    return;
                }
            case 5:
                if (isLoading) {
                    ((CommentsDialogFragment) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((CommentsDialogFragment) host).stateView.hideBottomLoader();
                    return;
                }
            case 6:
                if (isLoading) {
                    ((CommentsFragment2) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((CommentsFragment2) host).stateView.hideBottomLoader();
                    return;
                }
            case 7:
                if (isLoading) {
                    ((DownloadListFragment) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((DownloadListFragment) host).stateView.hideBottomLoader();
                    return;
                }
            case 8:
                if (isLoading) {
                    ((VideoAlbumsFragment) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((VideoAlbumsFragment) host).stateView.hideBottomLoader();
                    return;
                }
            case 9:
                if (isLoading) {
                    ((AlbumScreen) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((AlbumScreen) host).stateView.hideBottomLoader();
                    return;
                }
            case 10:
                if (isLoading) {
                    ((FavoriteGroupsFragment) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((FavoriteGroupsFragment) host).stateView.hideBottomLoader();
                    return;
                }
            case 11:
                // Kind 11 shows its loader through adapterStateView, while its canLoadMore and
                // shouldLoadMore cases use the ordinary viewModel with isLoading and loadPage.
                if (isLoading) {
                    ((GroupsListFragment) host).adapterStateView.showBottomLoader();
                    return;
                } else {
                    ((GroupsListFragment) host).adapterStateView.hideBottomLoader();
                    return;
                }
            case 12:
                // Kind 12 departs from the common pattern in all three switches: adapterStateView
                // here, and isStateLoading and reload in the other two methods.
                if (isLoading) {
                    ((FavePostsFragment) host).adapterStateView.showBottomLoader();
                    return;
                } else {
                    ((FavePostsFragment) host).adapterStateView.hideBottomLoader();
                    return;
                }
            case 13:
                // Kind 13 uses stateView like most kinds, even though its other cases use
                // isStateLoading and reload. The loader view and the loading test are chosen
                // separately per screen.
                if (isLoading) {
                    ((VideoListFragment) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((VideoListFragment) host).stateView.hideBottomLoader();
                    return;
                }
            case 14:
                if (isLoading) {
                    ((VideoListFragment2) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((VideoListFragment2) host).stateView.hideBottomLoader();
                    return;
                }
            case 16:
                if (isLoading) {
                    ((NotificationScreen) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((NotificationScreen) host).stateView.hideBottomLoader();
                    return;
                }
            case 17:
                // Kind 17 uses stateView here, while the other two methods reach the same host
                // through recyclerView.
                if (isLoading) {
                    ((DownloadScreen) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((DownloadScreen) host).stateView.hideBottomLoader();
                    return;
                }
            case 18:
                if (isLoading) {
                    ((CommunityListFragment) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((CommunityListFragment) host).stateView.hideBottomLoader();
                    return;
                }
            case 19:
                if (isLoading) {
                    ((CommentScreen) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((CommentScreen) host).stateView.hideBottomLoader();
                    return;
                }
            case 20:
                if (isLoading) {
                    ((GroupHistoryFragment) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((GroupHistoryFragment) host).stateView.hideBottomLoader();
                    return;
                }
            case 21:
                if (isLoading) {
                    ((ReviewScreen) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((ReviewScreen) host).stateView.hideBottomLoader();
                    return;
                }
            case 22:
                // Kind 22 uses a plain stateView, even though its flag test and request use
                // isStateLoading and reload.
                if (isLoading) {
                    ((GroupVideosFragment) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((GroupVideosFragment) host).stateView.hideBottomLoader();
                    return;
                }
            case 23:
                if (isLoading) {
                    ((VideoSearchFragment2) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((VideoSearchFragment2) host).stateView.hideBottomLoader();
                    return;
                }
            case 24:
                if (isLoading) {
                    ((GroupsWallFragment) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((GroupsWallFragment) host).stateView.hideBottomLoader();
                    return;
                }
            case 25:
                if (isLoading) {
                    ((WallSearchFragment) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((WallSearchFragment) host).stateView.hideBottomLoader();
                    return;
                }
            case 26:
                if (isLoading) {
                    ((NewsfeedFragment) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((NewsfeedFragment) host).stateView.hideBottomLoader();
                    return;
                }
            case 27:
                if (isLoading) {
                    ((LikesVideoFragment) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((LikesVideoFragment) host).stateView.hideBottomLoader();
                    return;
                }
            case 28:
                // Kind 28 shows and hides the same LikesVideoFragment loader as kind 27. Two
                // listeners built with these two kinds on one host would both drive that one view.
                if (isLoading) {
                    ((LikesVideoFragment) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((LikesVideoFragment) host).stateView.hideBottomLoader();
                    return;
                }
        }
    }
}

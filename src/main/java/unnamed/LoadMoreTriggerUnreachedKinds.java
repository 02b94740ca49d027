package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

// kinds of LoadMoreTrigger for screens that the first commit does not hold and that nothing in the program opens; moved out of the build unchanged
/**
 * The branches of LoadMoreTrigger for kinds 7 (SettingsScreen), 9 (AlbumScreen), 15 (ChartScreen),
 * 16 (NotificationScreen), 17 (DownloadScreen), 19 (CommentScreen), 20 (ShareScreen), 21
 * (ReviewScreen) and every other unlisted kind (PagedListFragment), kept here unchanged.
 */
public final class LoadMoreTriggerUnreachedKinds extends EndlessScrollListener {
    public final int kind = -1;
    public final androidx.fragment.app.Fragment host = null;


    public final boolean canLoadMore() {
        switch (kind) {
            case 7:
                if (!((SettingsScreen) host).viewModel.isLoading() && !((SettingsScreen) host).viewModel.paging.endContent) {
                    ((SettingsScreen) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 9:
                if (!((AlbumScreen) host).viewModel.isLoading() && !((AlbumScreen) host).viewModel.paging.endContent) {
                    ((AlbumScreen) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 15:
                if (!((ChartScreen) host).viewModel.isLoading() && !((ChartScreen) host).viewModel.paging.endContent) {
                    ((ChartScreen) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 16:
                if (!((NotificationScreen) host).viewModel.isLoading() && !((NotificationScreen) host).viewModel.paging.endContent) {
                    ((NotificationScreen) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 17:
                // As in case 4, this screen's pager is reached through recyclerView.
                if (!((DownloadScreen) host).recyclerView.isLoading() && !((DownloadScreen) host).recyclerView.paging.endContent) {
                    ((DownloadScreen) host).recyclerView.loadPage(0);
                    return true;
                }
                return false;
            case 19:
                if (!((CommentScreen) host).viewModel.isLoading() && !((CommentScreen) host).viewModel.paging.endContent) {
                    ((CommentScreen) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 20:
                if (!((ShareScreen) host).viewModel.isLoading() && !((ShareScreen) host).viewModel.paging.endContent) {
                    ((ShareScreen) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            case 21:
                if (!((ReviewScreen) host).viewModel.isLoading() && !((ReviewScreen) host).viewModel.paging.endContent) {
                    ((ReviewScreen) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
            // Reached for kind 29 and for any value outside 0 to 28, not only for one reserved
            // number.
            default:
                if (!((PagedListFragment) host).viewModel.isLoading() && !((PagedListFragment) host).viewModel.paging.endContent) {
                    ((PagedListFragment) host).viewModel.loadPage(0);
                    return true;
                }
                return false;
        }
    }

    public final boolean shouldLoadMore() {
        switch (kind) {
            case 7: return ((SettingsScreen) host).viewModel.isLoading() && ((SettingsScreen) host).viewModel.currentPage().number == 0 && !((SettingsScreen) host).viewModel.hasItems();
            case 9: return ((AlbumScreen) host).viewModel.isLoading() && ((AlbumScreen) host).viewModel.currentPage().number == 0 && !((AlbumScreen) host).viewModel.hasItems();
            case 15: return ((ChartScreen) host).viewModel.isLoading() && ((ChartScreen) host).viewModel.currentPage().number == 0 && !((ChartScreen) host).viewModel.hasItems();
            case 16: return ((NotificationScreen) host).viewModel.isLoading() && ((NotificationScreen) host).viewModel.currentPage().number == 0 && !((NotificationScreen) host).viewModel.hasItems();
            case 17: return ((DownloadScreen) host).recyclerView.isLoading() && ((DownloadScreen) host).recyclerView.currentPage().number == 0 && !((DownloadScreen) host).recyclerView.hasItems();
            case 19: return ((CommentScreen) host).viewModel.isLoading() && ((CommentScreen) host).viewModel.currentPage().number == 0 && !((CommentScreen) host).viewModel.hasItems();
            case 20: return ((ShareScreen) host).viewModel.isLoading() && ((ShareScreen) host).viewModel.currentPage().number == 0 && !((ShareScreen) host).viewModel.hasItems();
            case 21: return ((ReviewScreen) host).viewModel.isLoading() && ((ReviewScreen) host).viewModel.currentPage().number == 0 && !((ReviewScreen) host).viewModel.hasItems();
            // Same fallback as in canLoadMore: every kind not listed above is treated as
            // PagedListFragment.
            default: return ((PagedListFragment) host).viewModel.isLoading() && ((PagedListFragment) host).viewModel.currentPage().number == 0 && !((PagedListFragment) host).viewModel.hasItems();
        }
    }

    public final void onLoadingStateChanged(boolean isLoading) {
        switch (kind) {
            case 7:
                if (isLoading) {
                    ((SettingsScreen) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((SettingsScreen) host).stateView.hideBottomLoader();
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
            case 15:
                if (isLoading) {
                    ((ChartScreen) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((ChartScreen) host).stateView.hideBottomLoader();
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
            // DownloadScreen reads its pager from recyclerView but its indicator from stateView,
            // unlike QueueScreen in case 4.
            case 17:
                if (isLoading) {
                    ((DownloadScreen) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((DownloadScreen) host).stateView.hideBottomLoader();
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
                    ((ShareScreen) host).stateView.showBottomLoader();
                    return;
                } else {
                    ((ShareScreen) host).stateView.hideBottomLoader();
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
            // Unlisted kinds drive PagedListFragment's stateView, matching the fallback in the
            // other two methods.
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

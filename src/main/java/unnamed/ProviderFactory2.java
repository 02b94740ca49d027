package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh listener of a list screen, chosen by kind (15: the video history of
 * VideoHistoryFragment). A pull while a load runs only stops the spinner, so no second load
 * starts; otherwise the list is loaded again from its start.
 */
public final class ProviderFactory2 implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public ProviderFactory2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        VideoHistoryFragment fragment = (VideoHistoryFragment) target;
        if (fragment.viewModel.isLoading()) {
            fragment.refreshLayout.setRefreshing(false);
        } else {
            fragment.viewModel.load(2);
        }
    }
}

/*
 * Shows an owner's video albums as a list or grid, depending on Application.albumsViewType. The
 * view model, keyed by owner id, does the loading and outlives the view; this fragment wires its
 * state and error streams to the adapter, state view and refresh layout. A scroll listener asks
 * for more items near the end. In grid mode the column count follows orientation, and
 * updateSpanCount() rebuilds the grid when it changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomGridLayoutManager;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;

/**
 * The albums tab of a user's or community's tabs (GroupsTabsFragment): the video albums of the
 * owner given as "owner_id" ("owner_name" names it), as a list or grid, with pull-to-refresh; a
 * "reload" result under the tab's tag "GroupsAlbumsFragment" reloads it.
 */
public class DownloadScreen extends androidx.fragment.app.Fragment {

    public GroupAlbumsViewModel viewModel;
    /** The same view model as viewModel; the scroll listener reaches the pager through this name. */
    public GroupAlbumsViewModel recyclerView;
    public VideoAlbumsAdapter adapter;
    public LoadMoreTrigger scrollListener;
    public LinearLayoutManager layoutManager;
    public AdapterStateView stateView;
    public RecyclerView albumList;
    public SwipeRefreshLayout swipeRefreshLayout;
    public int spanCount;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Landscape gives 4 columns and portrait 2; this value is compared against the current
        // orientation later to notice a change.
        spanCount = AppUtils.isLandscape(requireContext()) ? 4 : 2;
        long ownerId = requireArguments().getLong("owner_id");
        viewModel = (GroupAlbumsViewModel) new ViewModelProvider(this, new IdViewModelFactory(ownerId, 5)).get(GroupAlbumsViewModel.class);
        recyclerView = viewModel;
        // Registered in onCreate with the fragment as owner, so reload results reach it even while
        // its view is gone.
        getParentFragmentManager().setFragmentResultListener("GroupsAlbumsFragment", this, new TaskRunner(26, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Context context = inflater.getContext();
        // Mode 0 inflates the list layout and gets a divider; any other value inflates the grid
        // layout.
        View view = inflater.inflate(Application.albumsViewType == 0 ? LayoutRes.fragment_videoalbums_list : LayoutRes.fragment_videoalbums_grid_list, container, false);
        albumList = view.findViewById(ViewIds.videoalbum_list);
        stateView = view.findViewById(ViewIds.adapter_state);
        if (Application.albumsViewType == 0) {
            layoutManager = new CustomLinearLayoutManager();
            CommonUtils2.addDivider(context, albumList);
        } else {
            layoutManager = new CustomGridLayoutManager(spanCount);
        }
        albumList.setLayoutManager(layoutManager);
        albumList.setHasFixedSize(true);
        adapter = new VideoAlbumsAdapter(viewModel);
        albumList.setAdapter(adapter);
        // The listener is tied to this layout manager, which is why updateSpanCount() builds a new
        // one whenever the manager is replaced.
        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 17);
        albumList.addOnScrollListener(scrollListener);
        swipeRefreshLayout = view.findViewById(ViewIds.swipeRefresh);
        swipeRefreshLayout.setOnRefreshListener(new DelegatingCallback(21, this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        viewModel.stateData.observe(getViewLifecycleOwner(), new ResultDispatcher(16, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new MultiCallbackAdapter(27, this));
    }

    @Override
    public void onDestroy() {
        // The view model outlives the fragment in some cases, so its saved scroll and focus are
        // cleared when the fragment itself goes away.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Only view-bound objects are dropped; viewModel and spanCount stay for the next
        // onCreateView.
        if (albumList != null && scrollListener != null)
            albumList.removeOnScrollListener(scrollListener);
        if (albumList != null)
            albumList.setAdapter(null);
        swipeRefreshLayout = null;
        scrollListener = null;
        adapter = null;
        stateView = null;
        albumList = null;
        layoutManager = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on resume too, since rotation can happen while the fragment is stopped and the
        // span count taken in onCreate would then be stale.
        updateSpanCount();
    }

    /** In grid mode, rebuilds the grid when the column count changes, keeping the first visible item. */
    public void updateSpanCount() {
        if (Application.albumsViewType != 0) {
            int newSpanCount = AppUtils.isLandscape(requireContext()) ? 4 : 2;
            // Skipped when the view is gone (both fields null after onDestroyView) or the column
            // count is unchanged.
            if (newSpanCount != spanCount && albumList != null && layoutManager != null) {
                // Read before the manager is swapped, because the new manager has no positions
                // yet; for example, turning from portrait (2) to landscape (4) with item 10 first
                // visible scrolls back to item 10.
                int position = layoutManager.findFirstVisibleItemPosition();
                spanCount = newSpanCount;
                layoutManager = new CustomGridLayoutManager(spanCount);
                albumList.setLayoutManager(layoutManager);
                albumList.removeOnScrollListener(scrollListener);
                scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 17);
                albumList.addOnScrollListener(scrollListener);
                albumList.scrollToPosition(position);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateSpanCount();
    }
}

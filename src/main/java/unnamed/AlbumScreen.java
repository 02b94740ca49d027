/*
 * Searches the saved albums in a list or grid. onCreate picks the column count and gets the
 * fragment-scoped view model, and onCreateView builds the list around Application.albumsViewType,
 * a VideoAlbumsAdapter and a LoadMoreTrigger. onViewCreated observes the view model's state and
 * errors. The options menu callbacks all go to the MenuDispatcher created in onCreateView.
 * updateSpanCount rebuilds the grid after a rotation, onDestroyView drops every view reference,
 * and onDestroy resets the list's scroll and focus state.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomGridLayoutManager;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;

/**
 * The search in the saved (favourite) albums, opened from the favourites tabs' menu: a search view
 * in the toolbar (MenuDispatcher kind 5) and the matching albums as a list or grid.
 */
public class AlbumScreen extends androidx.fragment.app.Fragment {

    public FaveAlbumsSearchViewModel viewModel;
    public VideoAlbumsAdapter adapter;
    public LoadMoreTrigger scrollListener;
    public LinearLayoutManager layoutManager;
    public AdapterStateView stateView;
    public RecyclerView recyclerView;
    public SearchView searchView;
    /** The root view; a submitted query posts its follow-up work on it. */
    public View contentView;
    /**
     * Columns of the grid: 4 in landscape, 2 in portrait. It is kept in list mode too, where
     * nothing reads it.
     */
    public int spanCount;
    public MenuCallbacks menuProvider;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        spanCount = AppUtils.isLandscape(requireContext()) ? 4 : 2;
        // Scoped to this fragment, so the view model and its results outlive a recreated view.
        viewModel = (FaveAlbumsSearchViewModel) new ViewModelProvider(this, new ViewModelFactory2(3)).get(FaveAlbumsSearchViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        AppUtils.logScreen("FaveAlbumsSearchFragment");
        requireActivity().setTitle("");
        menuProvider = new MenuDispatcher(5, this);
        setHasOptionsMenu(true);
        Context context = inflater.getContext();
        // The layout and the layout manager below are picked by the same albumsViewType test; both
        // must change together.
        View root = inflater.inflate(Application.albumsViewType == 0 ? LayoutRes.fragment_videoalbums_list : LayoutRes.fragment_videoalbums_grid_list, container, false);
        contentView = root;
        recyclerView = root.findViewById(ViewIds.videoalbum_list);
        stateView = root.findViewById(ViewIds.adapter_state);
        if (Application.albumsViewType == 0) {
            layoutManager = new CustomLinearLayoutManager();
            CommonUtils2.addDivider(context, recyclerView);
        } else {
            layoutManager = new CustomGridLayoutManager(spanCount);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new VideoAlbumsAdapter(viewModel);
        recyclerView.setAdapter(adapter);
        // The trigger is bound to this layout manager, so it has to be replaced whenever the
        // layout manager is.
        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 9);
        recyclerView.addOnScrollListener(scrollListener);
        SwipeRefreshLayout swipeRefreshView = root.findViewById(ViewIds.swipeRefresh);
        // A search result is not pulled to refresh.
        swipeRefreshView.setEnabled(false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        // Bound to the view's lifecycle, so the observers stop at onDestroyView and are not
        // doubled when the view is built again.
        viewModel.stateData.observe(getViewLifecycleOwner(), new DelegatingCallback(22, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new MultiCallbackAdapter(22, this));
    }

    @Override
    public void onDestroy() {
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The null checks cover a view that was never built. Unhooking the listener and the
        // adapter lets the RecyclerView let go of this fragment and the view model.
        if (recyclerView != null && scrollListener != null)
            recyclerView.removeOnScrollListener(scrollListener);
        if (recyclerView != null)
            recyclerView.setAdapter(null);
        scrollListener = null;
        adapter = null;
        stateView = null;
        recyclerView = null;
        layoutManager = null;
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSpanCount();
    }

    @Override
    public void onStart() {
        // The drawer indicator is on only while the fragment is started; onStop turns it off.
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The query listener is detached on stop, so a stopped fragment takes no queries.
        if (searchView != null)
            searchView.setOnQueryTextListener(null);
        searchView = null;
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(false);
        AppUtils.hideKeyboard(getView());
    }

    /** In grid mode, rebuilds the grid when the column count changes, keeping the first visible item. */
    public void updateSpanCount() {
        if (Application.albumsViewType != 0) {
            int newSpanCount = AppUtils.isLandscape(requireContext()) ? 4 : 2;
            // Portrait to landscape in grid mode gives newSpanCount 4 against 2, so the grid is
            // rebuilt. The first visible position is read first because the new layout manager
            // starts at the top; scrollToPosition then brings it back.
            if (newSpanCount != spanCount && recyclerView != null && layoutManager != null) {
                int position = layoutManager.findFirstVisibleItemPosition();
                spanCount = newSpanCount;
                layoutManager = new CustomGridLayoutManager(spanCount);
                recyclerView.setLayoutManager(layoutManager);
                // The old listener still points at the replaced layout manager, so it is swapped
                // for a new one.
                recyclerView.removeOnScrollListener(scrollListener);
                scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 9);
                recyclerView.addOnScrollListener(scrollListener);
                recyclerView.scrollToPosition(position);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Covers a rotation while the fragment is shown; onResume covers one that happened while
        // it was not.
        updateSpanCount();
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater) {
        // menuProvider is set only in onCreateView, so a menu callback before the view exists does
        // nothing.
        if (menuProvider != null) menuProvider.createMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(android.view.Menu menu) {
        if (menuProvider != null) menuProvider.prepareMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        return menuProvider != null && menuProvider.handleMenuItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(android.view.Menu menu) {
        if (menuProvider != null) menuProvider.closeMenu(menu);
    }
}

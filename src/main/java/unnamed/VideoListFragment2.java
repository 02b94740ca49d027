/*
 * Fragment that shows videos either as a linear list with dividers or as a grid, chosen from
 * Application.videoViewType each time the view is inflated. The ViewModel is scoped to the
 * fragment and outlives the view. Each new view wires a layout manager, a VideoListAdapter over
 * the ViewModel and a LoadMoreTrigger scroll listener, then observes the state and error data for
 * the view's lifetime. View references are cleared in onDestroyView. The grid column count is
 * checked again on resume and on configuration changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomGridLayoutManager;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

public class VideoListFragment2 extends androidx.fragment.app.Fragment {
    public VideoListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public LoadMoreTrigger scrollListener;
    public SearchView searchView;
    public int spanCount;
    public AdapterStateView stateView;
    public RecyclerView videoListView;
    public VideoListViewModel viewModel;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Grid columns are 4 on wide screens and 2 otherwise. The value is kept in a field so
        // updateSpanCount can tell when it changes.
        this.spanCount = AppUtils.isWideScreen(requireContext()) ? 4 : 2;
        // Because the fragment is the owner, the same instance comes back across view recreation.
        // The lookup key is ListUpdateTask, and the result is cast to VideoListViewModel.
        this.viewModel = (VideoListViewModel) new ViewModelProvider(this, new ViewModelFactory2(11)).get(ListUpdateTask.class);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        requireActivity().setTitle("");
        // A new dispatcher is made with each view. setHasOptionsMenu makes the fragment receive
        // the menu calls it forwards below.
        menuProvider = new MenuDispatcher(8, this);
        setHasOptionsMenu(true);
        Context context = layoutInflater.getContext();
        View inflate = layoutInflater.inflate(Application.videoViewType == 0 ? LayoutRes.fragment_video_list : LayoutRes.fragment_video_grid_list, viewGroup, false);
        RecyclerView videoListView = (RecyclerView) inflate.findViewById(ViewIds.video_list);
        this.videoListView = videoListView;
        this.stateView = (AdapterStateView) inflate.findViewById(ViewIds.adapter_state);
        if (Application.videoViewType == 0) {
            this.layoutManager = new CustomLinearLayoutManager();
            CommonUtils2.addDivider(context, this.videoListView);
        } else {
            this.layoutManager = new CustomGridLayoutManager(this.spanCount);
        }
        this.videoListView.setLayoutManager(this.layoutManager);
        this.videoListView.setHasFixedSize(true);
        VideoListAdapter videoListAdapter = new VideoListAdapter(this.viewModel);
        this.adapter = videoListAdapter;
        this.videoListView.setAdapter(videoListAdapter);
        // This listener is bound to this layout manager, so it has to be replaced whenever the
        // manager is, as updateSpanCount does.
        LoadMoreTrigger loadMoreTrigger = new LoadMoreTrigger(this, this.layoutManager, new boolean[0], 14);
        this.scrollListener = loadMoreTrigger;
        this.videoListView.addOnScrollListener(loadMoreTrigger);
        ((SwipeRefreshLayout) inflate.findViewById(ViewIds.swipeRefresh)).setEnabled(false);
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Observers use the view's lifecycle owner, so they detach with the view and are not
        // stacked up when a new view is created.
        this.viewModel.stateData.observe(getViewLifecycleOwner(), new DelegatingCallback(24, this));
        this.viewModel.errorData.observe(getViewLifecycleOwner(), new MultiCallbackAdapter(24, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        // The ViewModel's dataState is reset only here, when the fragment itself is destroyed, so
        // it survives view teardown and recreation.
        this.viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // The listener and adapter are detached before the view fields are nulled. updateSpanCount
        // checks the list and layout manager for null before touching them.
        if (this.videoListView != null && this.scrollListener != null) {
            this.videoListView.removeOnScrollListener(this.scrollListener);
        }
        RecyclerView recyclerView = this.videoListView;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        this.scrollListener = null;
        this.adapter = null;
        this.stateView = null;
        this.videoListView = null;
        this.layoutManager = null;
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        updateSpanCount();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(true);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        SearchView searchView = this.searchView;
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
        }
        this.searchView = null;
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(false);
        AppUtils.hideKeyboard(getView());
    }

    // Rebuilds the grid layout manager when the column count changes, keeping the first visible item.
    public final void updateSpanCount() {
        if (Application.videoViewType != 0) {
            int i = AppUtils.isWideScreen(requireContext()) ? 4 : 2;
            // Rebuilds happen only in grid mode, when a view exists and the column count really
            // changed. For example, if isWideScreen turns true, spanCount goes from 2 to 4.
            if (i != this.spanCount && this.videoListView != null && this.layoutManager != null) {
                // The first visible position is read from the old manager before it is replaced,
                // then restored by a runnable posted after the new manager is attached.
                int findFirstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
                this.spanCount = i;
                this.layoutManager = new CustomGridLayoutManager(this.spanCount);
                this.videoListView.setLayoutManager(this.layoutManager);
                // The old listener still refers to the replaced manager, so it is swapped for one
                // built on the new manager.
                this.videoListView.removeOnScrollListener(this.scrollListener);
                this.scrollListener = new LoadMoreTrigger(this, this.layoutManager, new boolean[0], 14);
                this.videoListView.addOnScrollListener(this.scrollListener);
                this.videoListView.post(new ScrollRestoreRunnable(this, findFirstVisibleItemPosition, 12));
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateSpanCount();
    }

    /**
     * This screen's menu callbacks; the fragment's options menu hands each call on to them.
     */
    public MenuCallbacks menuProvider;

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater) {
        // menuProvider stays null until onCreateView runs, hence the null checks in each menu
        // callback.
        if (menuProvider != null) {
            menuProvider.createMenu(menu, inflater);
        }
    }

    @Override
    public void onPrepareOptionsMenu(android.view.Menu menu) {
        if (menuProvider != null) {
            menuProvider.prepareMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // With no provider set, this returns false so the item can go to other handlers.
        return menuProvider != null && menuProvider.handleMenuItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(android.view.Menu menu) {
        if (menuProvider != null) {
            menuProvider.closeMenu(menu);
        }
    }
}

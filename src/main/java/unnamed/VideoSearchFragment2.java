/*
 * Shows a video list for an owner id, as a linear list or a grid chosen by the app-wide
 * videoViewType, backed by a VideoSearchViewModel. onCreate reads the arguments and obtains the
 * view model; onCreateView inflates the layout and wires the RecyclerView, adapter and a load-more
 * scroll listener; onViewCreated subscribes to state and error data. updateSpanCount rebuilds the
 * grid manager and listener when the column count changes on resume or configuration change, and
 * options-menu calls are handed to menuProvider.
 */
package unnamed;

import org.caldalia.vkvideoapp.R;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Lifecycle;

public class VideoSearchFragment2 extends androidx.fragment.app.Fragment {
    public VideoSearchViewModel viewModel;

    /**
     * Grid column count, 4 on tablets and 2 otherwise; updateSpanCount compares against it to
     * detect a change.
     */
    public int spanCount;

    public RecyclerView recyclerView;
    public AdapterStateView stateView;
    public SearchView searchView;

    public VideoListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public LoadMoreTrigger scrollListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getArguments() must be non-null; a fragment created without arguments throws
        // NullPointerException here.
        long ownerId = args.getLong("owner_id");
        int instanceId = args.getInt("instance_id");
        spanCount = AppUtils.isTablet(requireContext()) ? 4 : 2;
        // ViewModelProvider returns the same instance while this fragment's store lives, so
        // instanceId is reassigned on each onCreate.
        viewModel = new ViewModelProvider(this, new IdViewModelFactory(ownerId, 1)).get(VideoSearchViewModel.class);
        viewModel.instanceId = instanceId;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.logScreen("GroupsVideoSearchFragment");
        requireActivity().setTitle("");
        // The options-menu callbacks below do nothing while this provider is null.
        menuProvider = new MenuDispatcher(14, this);
        setHasOptionsMenu(true);

        Context context = inflater.getContext();
        // videoViewType 0 selects the linear layout and any other value the grid; the same test
        // picks the layout manager below.
        View root = inflater.inflate(Application.videoViewType == 0 ? R.layout.fragment_video_list : R.layout.fragment_video_grid_list, container, false);

        recyclerView = root.findViewById(R.id.video_list);
        stateView = root.findViewById(R.id.adapter_state);
        if (Application.videoViewType == 0) {
            layoutManager = new CustomLinearLayoutManager();
            CommonUtils2.addDivider(context, recyclerView);
        } else {
            layoutManager = new CustomGridLayoutManager(spanCount);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new VideoListAdapter(viewModel);
        recyclerView.setAdapter(adapter);
        // The trigger is bound to this layout manager, so updateSpanCount replaces it whenever the
        // manager is swapped.
        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 23);
        recyclerView.addOnScrollListener(scrollListener);

        SwipeRefreshLayout refreshLayout = root.findViewById(R.id.swipeRefresh);
        // Pull-to-refresh is turned off on this screen.
        refreshLayout.setEnabled(false);

        return root;
    }

    @Override
    public final void onDestroy() {
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Unhooking the listener and adapter before nulling the fields lets the RecyclerView
        // release them and, through them, this fragment.
        if (recyclerView != null && scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        scrollListener = null;
        adapter = null;
        stateView = null;
        recyclerView = null;
        layoutManager = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Picks up a column-count change that happened while the fragment was not resumed.
        updateSpanCount();
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The query listener is detached and the reference dropped on every stop.
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
        }
        searchView = null;
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(false);
        AppUtils.hideKeyboard(getView());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Both observers are bound to the view lifecycle, so LiveData removes them when the view
        // is destroyed.
        viewModel.stateData.observe(getViewLifecycleOwner(), new ListObserver(27, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new CallbackDispatcher(27, this));
    }

    public final void updateSpanCount() {
        // The linear list has no columns to change.
        if (Application.videoViewType == 0) return;
        int newSpanCount = AppUtils.isTablet(requireContext()) ? 4 : 2;
        // Stops when the count is unchanged or no view exists, as before onCreateView or after
        // onDestroyView.
        if (newSpanCount == spanCount || recyclerView == null || layoutManager == null) return;

        // Read from the old manager before it is replaced; going from 2 to 4 columns with item 10
        // first visible, the posted task scrolls back to item 10.
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        spanCount = newSpanCount;
        layoutManager = new CustomGridLayoutManager(spanCount);
        recyclerView.setLayoutManager(layoutManager);
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 23);
        recyclerView.addOnScrollListener(scrollListener);
        // Posted so the restore runs after the RecyclerView has taken the new layout manager.
        recyclerView.post(new ScrollRestoreRunnable(this, firstVisible, 16));
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateSpanCount();
    }

    /**
     * This screen's menu callbacks; the fragment's options menu hands each call on to them.
     */
    public MenuCallbacks menuProvider;

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater) {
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
        // Without a provider the item is reported unhandled, leaving it to other handlers.
        return menuProvider != null && menuProvider.handleMenuItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(android.view.Menu menu) {
        if (menuProvider != null) {
            menuProvider.closeMenu(menu);
        }
    }
}

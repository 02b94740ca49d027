/*
 * Shows a list of videos backed by a fragment-scoped view model, drawn either as a single-column
 * list with dividers or as a grid, chosen by Application.videoViewType. onCreate sets the grid
 * column count and gets the view model, onCreateView builds the RecyclerView, and onViewCreated
 * observes the view model's state and error data for the view's lifetime. On rotation or resume,
 * updateSpanCount swaps in a grid layout manager with the new column count and keeps the first
 * visible item. onDestroyView drops every view reference.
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

public class VideoHistorySearchFragment extends androidx.fragment.app.Fragment {

    /**
     * Obtained through ViewModelProvider scoped to this fragment, so the same instance survives
     * view recreation and is shared with the adapter.
     */
    public EmptyTextPage viewModel;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public VideoListAdapter adapter;
    public AdapterStateView stateView;
    public ScrollStateListener scrollListener;
    public SearchView searchView;
    /**
     * Grid column count: 4 in landscape, 2 in portrait; it has no effect in list mode.
     */
    public int spanCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isLandscapeOrientation = AppUtils.isLandscape(requireContext());
        spanCount = isLandscapeOrientation ? 4 : 2;
        ViewModelFactory2 vmFactory = new ViewModelFactory2(26);
        viewModel = (EmptyTextPage) new ViewModelProvider(this, vmFactory).get(EmptyTextPage.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.logScreen("VideoHistorySearchFragment");
        requireActivity().setTitle("");
        // Assigned before setHasOptionsMenu so that the options-menu callbacks below find a
        // provider when the menu is first built.
        menuProvider = new MenuDispatcher(19, this);
        setHasOptionsMenu(true);
        Context context = inflater.getContext();
        // Layout, layout manager and divider all branch on the same videoViewType value, so 0
        // always means the list form and any other value means the grid.
        View root = inflater.inflate(Application.videoViewType == 0 ? LayoutRes.fragment_video_list : LayoutRes.fragment_video_grid_list, container, false);
        recyclerView = root.findViewById(ViewIds.video_list);
        stateView = root.findViewById(ViewIds.adapter_state);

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
        scrollListener = new ScrollStateListener(this, layoutManager, new boolean[]{}, 6);
        recyclerView.addOnScrollListener(scrollListener);
        SwipeRefreshLayout swipeRefresh = root.findViewById(ViewIds.swipeRefresh);
        // Pull-to-refresh stays off; the layout is only used to host the list.
        swipeRefresh.setEnabled(false);
        return root;
    }

    @Override
    public final void onDestroy() {
        // Runs only when the fragment itself is destroyed, not when only its view is torn down, so
        // scroll and focus state persist across view recreation.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Detaching the listener and adapter and nulling the fields keeps a fragment held on the
        // back stack from holding a destroyed view tree.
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
        // Rechecks the column count in case the orientation changed while the fragment was not
        // resumed.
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
        // The query listener is cleared before the reference is dropped.
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
        }
        searchView = null;
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(false);
        AppUtils.hideKeyboard(getView());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Both observers use the view's lifecycle, so they stop when onDestroyView runs and are
        // registered again with the next view.
        viewModel.stateData.observe(getViewLifecycleOwner(), new TypedDelegate(21, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new DispatchHolder(21, this));
    }

    /**
     * Only acts in grid mode. For example, rotating from portrait to landscape gives newSpanCount
     * 4 against a stored 2, so the stored value becomes 4 and the grid is rebuilt with 4 columns.
     */
    public final void updateSpanCount() {

        if (Application.videoViewType != 0) {

            boolean isLandscapeOrientation = AppUtils.isLandscape(requireContext());
            int newSpanCount = isLandscapeOrientation ? 4 : 2;

            // Skips the rebuild when the count is unchanged or when there is no view yet, since
            // onConfigurationChanged can arrive while no view exists.
            if (newSpanCount != spanCount && recyclerView != null && layoutManager != null) {

                spanCount = newSpanCount;

                // Read from the old layout manager before it is replaced, because the new one has
                // no position yet.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                layoutManager = new CustomGridLayoutManager(spanCount);
                recyclerView.setLayoutManager(layoutManager);
                // Scroll back to the previously first visible item once the new layout manager is attached
                recyclerView.post(new ScrollRestoreRunnable(this, firstVisibleItem, 25));
            }
        }
    }

    @Override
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
        // Without a provider, reports the item as unhandled.
        return menuProvider != null && menuProvider.handleMenuItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(android.view.Menu menu) {
        if (menuProvider != null) {
            menuProvider.closeMenu(menu);
        }
    }
}

/*
 * Shows video albums from an AlbumsSearchViewModel in a RecyclerView, laid out as a list or a grid
 * according to Application.albumsViewType. The grid uses four columns in landscape and two
 * otherwise, and updateSpanCount rebuilds it when that count changes on resume or after a
 * configuration change. State and error data are observed per view lifecycle, and view references
 * are dropped in onDestroyView. Options-menu calls are forwarded to a MenuDispatcher created with
 * each view.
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

public class VideoAlbumsFragment4 extends androidx.fragment.app.Fragment
{
    public AlbumsSearchViewModel viewModel;
    public VideoAlbumsAdapter adapter;
    public LoadMoreTrigger scrollListener;
    public LinearLayoutManager layoutManager;
    public AdapterStateView stateView;
    public RecyclerView recyclerView;
    public SearchView searchView;

    public int spanCount;

    @Override
    public void onCreate(Bundle state)
    {
        super.onCreate(state);

        // Computed before any view exists, so onCreateView can build the grid with it and
        // updateSpanCount has a value to compare against.
        spanCount = AppUtils.isLandscape(requireContext()) ? 4 : 2;

        // Scoped to this fragment, so the same view model is returned across view recreations.
        viewModel = (AlbumsSearchViewModel) new ViewModelProvider(this, new ViewModelFactory2(0)).get(AlbumsSearchViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state)
    {
        AppUtils.logScreen("AlbumsHistorySearchFragment");

        requireActivity().setTitle("");
        // Recreated with every view; the menu overrides below do nothing while it is null.
        menuProvider = new MenuDispatcher(0, this);
        setHasOptionsMenu(true);

        Context context = inflater.getContext();

        View root = inflater.inflate(Application.albumsViewType == 0 ? AppLayouts.fragment_videoalbums_list : AppLayouts.fragment_videoalbums_grid_list, container, false);

        recyclerView = root.findViewById(AppIds.videoalbum_list);
        stateView = root.findViewById(AppIds.adapter_state);

        if (Application.albumsViewType == 0)
        {
            layoutManager = new CustomLinearLayoutManager();
            CommonUtils2.addDivider(context, recyclerView);
        }
        else
        {
            layoutManager = new CustomGridLayoutManager(spanCount);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new VideoAlbumsAdapter(viewModel);
        recyclerView.setAdapter(adapter);

        // The scroll listener is tied to this layout manager and must be replaced whenever the
        // layout manager is.
        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 2);
        recyclerView.addOnScrollListener(scrollListener);

        SwipeRefreshLayout swipeRefreshView = root.findViewById(AppIds.swipeRefresh);
        swipeRefreshView.setEnabled(false);

        return root;
    }

    @Override
    public void onDestroy()
    {
        // Placed in onDestroy rather than onDestroyView, so the reset happens only when the
        // fragment goes away, not when just its view is rebuilt.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        // The fragment can outlive its view, so the listener and adapter are detached and every
        // view reference is cleared to avoid holding the old hierarchy.
        if (recyclerView != null && scrollListener != null)
            recyclerView.removeOnScrollListener(scrollListener);

        if (recyclerView != null)
            recyclerView.setAdapter(null);

        scrollListener = null;
        adapter = null;
        stateView = null;
        recyclerView = null;
        layoutManager = null;
        super.onDestroyView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        updateSpanCount();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(true);
    }

    @Override
    public void onStop()
    {
        super.onStop();

        if (searchView != null)
            searchView.setOnQueryTextListener(null);

        searchView = null;

        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(false);
        AppUtils.hideKeyboard(getView());
    }

    @Override
    public void onViewCreated(View view, Bundle state)
    {
        // The view lifecycle owner removes these observers when the view is destroyed, before the
        // next onCreateView adds new ones.
        viewModel.stateData.observe(getViewLifecycleOwner(), new FragmentResultListener(5, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new ActionDispatcher2(4, this));
    }

    public void updateSpanCount()
    {
        // List mode is not rebuilt here; only the grid depends on the span count.
        if (Application.albumsViewType != 0)
        {
            int newSpanCount = AppUtils.isLandscape(requireContext()) ? 4 : 2;

            // Example: a two-column grid rotated to landscape gives 4, which differs, so the grid
            // is rebuilt; staying in portrait gives 2 and nothing changes. The null checks skip
            // the rebuild when no view exists.
            if (newSpanCount != spanCount && recyclerView != null && layoutManager != null)
            {
                // The first visible position is taken from the old layout manager before it is
                // replaced, then restored by a posted runnable after the new one lays out.
                int position = layoutManager.findFirstVisibleItemPosition();
                spanCount = newSpanCount;
                layoutManager = new CustomGridLayoutManager(spanCount);
                recyclerView.setLayoutManager(layoutManager);
                // The old listener points at the discarded layout manager, so it is swapped for
                // one bound to the new manager.
                recyclerView.removeOnScrollListener(scrollListener);
                scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 2);
                recyclerView.addOnScrollListener(scrollListener);
                recyclerView.post(new ScrollRestoreRunnable(this, position, 2));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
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
        // Returns false when no menu callbacks exist, leaving the item to other handlers.
        return menuProvider != null && menuProvider.handleMenuItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(android.view.Menu menu) {
        if (menuProvider != null) {
            menuProvider.closeMenu(menu);
        }
    }
}

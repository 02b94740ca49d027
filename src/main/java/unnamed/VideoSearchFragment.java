/*
 * Fragment that shows video search results in a RecyclerView, either as a linear list or as a grid
 * depending on Application.videoViewType. Its view model is scoped to the activity, so the list
 * data and the saved scroll outlive the view. Scroll is saved in onStop, restored in onStart and
 * cleared only in onDestroy. View-bound fields are created in onCreateView and nulled in
 * onDestroyView, and menu calls are forwarded to menuProvider.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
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

public class VideoSearchFragment extends androidx.fragment.app.Fragment {
    public LinearLayoutManager layoutManager;
    public VideoListAdapter adapter;
    public AdapterStateView stateView;
    public ScrollStateListener scrollListener;
    public SearchView searchView;
    public SearchRecentSuggestions recentSuggestions;
    public RecyclerView videoList;
    public VideoSearchViewModel viewModel;
    /**
     * Grid column count, 4 on tablets and 2 otherwise; it is set in onCreate so that onCreateView
     * can build the grid.
     */
    public int spanCount;

    @Override  // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // The scroll listener is removed and the adapter detached before the references are
        // dropped, so the RecyclerView no longer holds this fragment's listener or adapter.
        if(this.videoList != null && this.scrollListener != null) {
            this.videoList.removeOnScrollListener(this.scrollListener);
        }
        if(this.videoList != null) {
            this.videoList.setAdapter(null);
        }
        this.scrollListener = null;
        this.adapter = null;
        this.stateView = null;
        this.videoList = null;
        this.layoutManager = null;
        super.onDestroyView();
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        if(this.searchView != null) {
            this.searchView.setOnQueryTextListener(null);
            this.searchView.setSearchableInfo(null);
        }
        this.searchView = null;
        this.recentSuggestions = null;
        // Runs while layoutManager and videoList are still set, before the view is released;
        // onStart restores from the same dataState.
        AppUtils.saveScroll(this.layoutManager, this.videoList, this.viewModel.dataState);
        AppUtils.release(this.getView());
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedState) {
        // The observers are tied to the view lifecycle, so LiveData drops them when the view is
        // destroyed and a recreated view registers fresh ones.
        this.viewModel.stateData.observe(getViewLifecycleOwner(), new DispatchHolder(23, this));
        this.viewModel.errorData.observe(getViewLifecycleOwner(), new CallbackAdapter(18, this));
    }

    public final void updateSpanCount() {
        // Only the grid layout has columns to adjust; the linear list is left alone.
        if(Application.videoViewType != 0) {
            int count = AppUtils.isTablet(requireContext()) ? 4 : 2;
            // Example: with spanCount 2 and a tablet now reporting 4, the grid is rebuilt with 4
            // columns and the first visible position, say 37, is scrolled back to.
            if(count != this.spanCount && this.videoList != null && this.layoutManager != null) {
                int firstVisible = this.layoutManager.findFirstVisibleItemPosition();
                this.spanCount = count;
                this.layoutManager = new CustomGridLayoutManager(this.spanCount);
                this.videoList.setLayoutManager(this.layoutManager);
                // The scroll listener is replaced because it was built around the old layout
                // manager.
                this.videoList.removeOnScrollListener(this.scrollListener);
                this.scrollListener = new ScrollStateListener(this, this.layoutManager, new boolean[0], 8);
                this.videoList.addOnScrollListener(this.scrollListener);
                // Posted so the restore runs after the new layout manager has laid out the list.
                this.videoList.post(new ScrollRestoreRunnable(this, firstVisible, 26));
            }
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        AppUtils.logScreen("VideoSearchFragment");
        requireActivity().setTitle("");
        ((MainActivity)requireActivity()).setCheckedNavItem(ViewIds.nav_search);
        // Set before the options menu is requested, so the menu callbacks below have a target.
        menuProvider = new MenuDispatcher(20, this);
        setHasOptionsMenu(true);
        // The view type picks both the layout and, below, the layout manager; only the linear list
        // gets a divider.
        View view = inflater.inflate((Application.videoViewType == 0 ? LayoutRes.fragment_video_list : LayoutRes.fragment_video_grid_list), container, false);
        this.videoList = (RecyclerView)view.findViewById(ViewIds.video_list);
        this.stateView = (AdapterStateView)view.findViewById(ViewIds.adapter_state);
        if(Application.videoViewType == 0) {
            this.layoutManager = new CustomLinearLayoutManager();
            CommonUtils2.addDivider(inflater.getContext(), this.videoList);
        }
        else {
            this.layoutManager = new CustomGridLayoutManager(this.spanCount);
        }
        this.videoList.setLayoutManager(this.layoutManager);
        this.videoList.setHasFixedSize(true);
        this.adapter = new VideoListAdapter(this.viewModel);
        this.videoList.setAdapter(this.adapter);
        this.scrollListener = new ScrollStateListener(this, this.layoutManager, new boolean[0], 8);
        this.videoList.addOnScrollListener(this.scrollListener);
        ((SwipeRefreshLayout)view.findViewById(ViewIds.swipeRefresh)).setEnabled(false);
        return view;
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onDestroy() {
        // Clears the saved scroll and focus in the activity-scoped state, so a later instance of
        // this screen starts fresh.
        this.viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // The span count is re-checked each time the fragment resumes, as well as on configuration
        // changes.
        this.updateSpanCount();
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        AppUtils.restoreScroll(this.layoutManager, this.viewModel.dataState);
    }

    @Override  // android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.updateSpanCount();
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        FragmentActivity activity = this.requireActivity();
        this.spanCount = AppUtils.isTablet(activity) ? 4 : 2;
        // Scoped to the activity, so every instance of this fragment in that activity shares one
        // view model.
        this.viewModel = (VideoSearchViewModel)new ViewModelProvider(activity, new ViewModelFactory2(28)).get(VideoSearchViewModel.class);
        // Fragment results sent under the key "VideoSearchFragment" go to the TypedDelegate while
        // this fragment is at least started.
        getParentFragmentManager().setFragmentResultListener("VideoSearchFragment", this, new TypedDelegate(23, this));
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
        // With no menu provider, every item is reported as unhandled.
        return menuProvider != null && menuProvider.handleMenuItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(android.view.Menu menu) {
        if (menuProvider != null) {
            menuProvider.closeMenu(menu);
        }
    }
}

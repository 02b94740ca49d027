/*
 * Shows a video list backed by an ActionListFragment view model obtained at activity scope.
 * Application.videoViewType chooses between a linear list with dividers and a grid. Because the
 * view model outlives the view, selection flags, items and the scroll position survive a rebuilt
 * view: onStop saves the position into dataState and onStart restores it. The fragment listens for
 * a "VideoHistoryFragment" fragment result, which refresh sends with reload=true. The grid has 4
 * spans on large screens and 2 otherwise, rechecked on resume and on configuration change, and
 * onDestroyView drops every view reference.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Iterator;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomGridLayoutManager;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;
import org.caldalia.vkvideoapp.video.models.VideoModel;
import androidx.lifecycle.ViewModelProvider;

public class VideoHistoryFragment extends androidx.fragment.app.Fragment {

    /**
     * Scoped to the activity, so every fragment of that activity that requests this class from the
     * provider gets the same instance.
     */
    public ActionListFragment viewModel;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout refreshLayout;
    public VideoListAdapter adapter;
    public RecyclerView recyclerView;
    public ScrollStateListener scrollListener;
    public AdapterStateView stateView;
    public int spanCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = this.requireActivity();
        // Starting span count; updateSpanCount compares later checks against it.
        this.spanCount = AppUtils.isLargeScreen(activity) ? 4 : 2;
        this.viewModel = (ActionListFragment) new ViewModelProvider(activity, new ViewModelFactory2(27)).get(ActionListFragment.class);
        // Registered on the parent manager under the same key that refresh uses, with this
        // fragment as lifecycle owner, so the listener is dropped when the fragment is destroyed.
        getParentFragmentManager().setFragmentResultListener("VideoHistoryFragment", this, new CallbackAdapter(15, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // Selection is reset only for a fresh view (no saved state) and when selectionLocked is off.
        // Every item's flag is cleared so stale checkmarks do not reappear.
        if (savedInstanceState == null && this.viewModel.selectionMode && !this.viewModel.selectionLocked) {
            this.viewModel.selectionMode = false;
            Iterator iterator = this.viewModel.getItems().iterator();
            while (iterator.hasNext()) {
                ((VideoModel) iterator.next()).selected = false;
            }
        }

        // Mode 0 uses the list layout with dividers, and any other value uses the grid; both
        // layouts must provide video_list, adapter_state and swipeRefresh.
        View root = inflater.inflate(Application.videoViewType == 0 ? LayoutRes.fragment_video_list : LayoutRes.fragment_video_grid_list, container, false);
        recyclerView = root.findViewById(IdRes.video_list);
        stateView = root.findViewById(IdRes.adapter_state);
        if (Application.videoViewType == 0) {
            layoutManager = new CustomLinearLayoutManager();
            CommonUtils2.addDivider(context, recyclerView);
        } else {
            layoutManager = new CustomGridLayoutManager(spanCount);
        }

        recyclerView.setLayoutManager(layoutManager);
        // Declares that adapter changes never resize the RecyclerView itself, which lets it skip a
        // full relayout on item updates.
        recyclerView.setHasFixedSize(true);

        adapter = new VideoListAdapter(viewModel);
        recyclerView.setAdapter(adapter);

        // The scroll listener is bound to this specific layout manager, so updateSpanCount
        // rebuilds it whenever the manager is replaced.
        scrollListener = new ScrollStateListener(this, layoutManager, new boolean[]{}, 5);
        recyclerView.addOnScrollListener(scrollListener);

        refreshLayout = root.findViewById(IdRes.swipeRefresh);
        refreshLayout.setOnRefreshListener(new ProviderFactory2(15, this));

        return root;
    }

    @Override
    public final void onDestroy() {
        // dataState is reset here, in onDestroy rather than onDestroyView, so a view rebuilt while
        // the fragment lives keeps what onStop stored.
        this.viewModel.dataState.resetScrollAndFocus();
        // marks the lifecycle callback as handled
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Detaches the scroll listener and adapter before the fields are nulled, so the destroyed
        // view stops referring to them.
        if (recyclerView != null) {
            if (scrollListener != null) {
                recyclerView.removeOnScrollListener(scrollListener);
            }
        }

        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }

        refreshLayout = null;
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
        // Rechecks the span count on every resume, in addition to onConfigurationChanged.
        updateSpanCount();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Restores the scroll position that onStop stored in the view model.
        AppUtils.restoreScrollPosition(layoutManager, this.viewModel.dataState);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stores the current position in dataState for onStart to restore.
        AppUtils.saveFocusPosition(layoutManager, recyclerView, this.viewModel.dataState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Observers are bound to the view lifecycle, so they are removed with the view and never
        // doubled when the view is recreated.
        viewModel.stateData.observe(getViewLifecycleOwner(), new SignalHandler(4, VideoHistoryFragment.this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new LiveDataCallbackTwo(17, VideoHistoryFragment.this));
    }

    /**
     * Works only in grid mode, with a live view, and when the span count actually changes; for
     * example, going from 2 to 4 spans with item 10 first visible installs a new grid manager,
     * rebuilds the scroll listener and scrolls back to item 10. The position is captured before
     * the swap because a new manager starts at the top.
     */
    public final void updateSpanCount() {
        if (Application.videoViewType != 0) {
            int newSpans = AppUtils.isLargeScreen(requireContext()) ? 4 : 2;
            if (newSpans != spanCount && recyclerView != null && layoutManager != null) {
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                spanCount = newSpans;
                layoutManager = new CustomGridLayoutManager(spanCount);
                recyclerView.setLayoutManager(layoutManager);
                // The old listener holds the replaced manager, so it is swapped for one bound to
                // the new manager.
                recyclerView.removeOnScrollListener(scrollListener);
                scrollListener = new ScrollStateListener(this, layoutManager, new boolean[]{}, 5);
                recyclerView.addOnScrollListener(scrollListener);
                // Posted so the scroll restore runs after the RecyclerView has taken on the new
                // layout manager.
                recyclerView.post(new ScrollRestoreRunnable(VideoHistoryFragment.this, firstVisible, 24));
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateSpanCount();
    }

    /** Reloads the list, as reselecting its history tab does; does nothing once detached. */
    public final void refresh() {
        // The bundle reaches the listener registered in onCreate, which shares the
        // "VideoHistoryFragment" key.
        if (isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("reload", true);
            getParentFragmentManager().setFragmentResult("VideoHistoryFragment", bundle);
        }
    }
}

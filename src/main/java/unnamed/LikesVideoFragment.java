/*
 * Shows a list of videos from a view model shared with the host activity, as a single-column list
 * or as a grid depending on Application.videoViewType. onCreate picks the grid span count, gets
 * the view model and registers a fragment result listener, and onCreateView builds the list, its
 * adapter, a load-more scroll listener and swipe-to-refresh. onViewCreated observes the view
 * model's state and error data. Scroll position is stored in viewModel.dataState on stop and
 * restored on start. On resume or a configuration change, the grid is rebuilt when the span count
 * no longer matches the device.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomGridLayoutManager;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;
import androidx.lifecycle.ViewModelProvider;

public class LikesVideoFragment extends androidx.fragment.app.Fragment {

    /**
     * Scoped to the activity, so it outlives this fragment's view and keeps loaded data and the
     * saved scroll state when the view is recreated.
     */
    public LikedVideosRequest viewModel;
    public AdapterStateView stateView;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public VideoListAdapter adapter;
    /**
     * Either 4 on tablets or 2 otherwise; it matters only in grid mode and is compared in
     * updateSpanCount to detect a change.
     */
    public int spanCount;
    /**
     * Built around one specific layoutManager, so it has to be replaced whenever layoutManager is.
     */
    public LoadMoreTrigger scrollListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Set here, before any view exists, because onCreateView needs it to build the grid
        // manager.
        this.spanCount = AppUtils.isTablet(activity) ? 4 : 2;
        this.viewModel = (LikedVideosRequest) new ViewModelProvider(activity, new ViewModelFactory2(21)).get(LikedVideosRequest.class);
        // The listener is tied to this fragment's lifecycle, so results sent under this key are
        // only delivered while it is active.
        getParentFragmentManager().setFragmentResultListener("LikesVideoFragment", this, new ResultCallback(3, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireActivity().setTitle(StringResourceIds.liked);
        Context context = inflater.getContext();
        // Zero selects the list layout and any other value the grid; the same test at the
        // layout-manager branch and in updateSpanCount must agree with this choice.
        View rootView = inflater.inflate(Application.videoViewType == 0 ? Layouts.fragment_video_list : Layouts.fragment_video_grid_list, container, false);
        this.recyclerView = (RecyclerView) rootView.findViewById(ViewIds.video_list);
        this.stateView = (AdapterStateView) rootView.findViewById(ViewIds.adapter_state);
        if (Application.videoViewType == 0) {
            this.layoutManager = new CustomLinearLayoutManager();
            // Dividers are added only in list mode; grid cells get none.
            CommonUtils2.addDivider(context, this.recyclerView);
        } else {
            this.layoutManager = new CustomGridLayoutManager(this.spanCount);
        }
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.adapter = new VideoListAdapter(this.viewModel);
        this.recyclerView.setAdapter(this.adapter);
        this.scrollListener = new LoadMoreTrigger(this, this.layoutManager, new boolean[0], 27);
        this.recyclerView.addOnScrollListener(this.scrollListener);
        this.refreshLayout = (SwipeRefreshLayout) rootView.findViewById(ViewIds.swipeRefresh);
        this.refreshLayout.setOnRefreshListener(new TaggedDelegate(0, this));
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Runs only when the fragment itself is destroyed, not in onDestroyView, so the scroll
        // state saved in onStop survives view recreation but not the fragment's end.
        this.viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // The fragment can outlive its view, so every view-bound reference is dropped here, and
        // the adapter is detached, to avoid holding the old hierarchy.
        if (this.recyclerView != null && this.scrollListener != null) {
            this.recyclerView.removeOnScrollListener(this.scrollListener);
        }
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
        }
        this.scrollListener = null;
        this.adapter = null;
        this.stateView = null;
        this.refreshLayout = null;
        this.recyclerView = null;
        this.layoutManager = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The device class may have changed while this fragment was not resumed, so the span count
        // is checked again.
        updateSpanCount();
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppUtils.restoreScroll(this.layoutManager, this.viewModel.dataState);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppUtils.saveScroll(this.layoutManager, this.recyclerView, this.viewModel.dataState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Tied to the view lifecycle, so the observers stop with each destroyed view and are added
        // again for the next one.
        this.viewModel.stateData.observe(getViewLifecycleOwner(), new ResultDispatcher(22, this));
        this.viewModel.errorData.observe(getViewLifecycleOwner(), new CallbackAdapter(1, this));
    }

    /**
     * Rebuilds the grid only when the span count has changed; for example, a grid at 2 on a
     * context now counted as a tablet gets a new 4-span manager, a new scroll listener for that
     * manager, and a posted scroll back to the first item that was visible.
     */
    public final void updateSpanCount() {
        if (Application.videoViewType == 0) return;
        int currentSpanCount = AppUtils.isTablet(requireContext()) ? 4 : 2;
        // Also returns when there is no view, since this can run from onConfigurationChanged or
        // onResume outside the view's lifetime.
        if (currentSpanCount == this.spanCount || this.recyclerView == null) return;
        if (this.layoutManager == null) return;
        // Read before the manager is replaced, because the new manager has no position until it
        // lays out.
        int position = this.layoutManager.findFirstVisibleItemPosition();
        this.spanCount = currentSpanCount;
        this.layoutManager = new CustomGridLayoutManager(this.spanCount);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // The old listener still points at the discarded manager, so it is removed and a new one
        // is built for the new manager.
        this.recyclerView.removeOnScrollListener(this.scrollListener);
        this.scrollListener = new LoadMoreTrigger(this, this.layoutManager, new boolean[0], 27);
        this.recyclerView.addOnScrollListener(this.scrollListener);
        // Posted so the restore runs after the new manager has laid out its children.
        this.recyclerView.post(new ScrollRestoreRunnable(this, position, 17));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateSpanCount();
    }
}

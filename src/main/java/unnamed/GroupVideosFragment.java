/*
 * Shows the videos of one group, identified by the "group_id" argument, as a list or grid.
 * Application.videoViewType chooses the layout. A ViewModel built from a filter string and the
 * group id supplies data, and observers started in onViewCreated push state and errors into the
 * view. The layout manager and the load-more scroll listener must always be paired. When the
 * screen width class changes, updateSpanCount swaps both and restores the scroll position.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.R;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomGridLayoutManager;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;

public class GroupVideosFragment extends Fragment {

    /**
     * Grid column count: 4 on large screens, 2 otherwise. It is consulted only in grid mode.
     */
    public int spanCount;

    public VideoListViewModel viewModel;
    public SwipeRefreshLayout swipeRefresh;
    public LoadMoreTrigger scrollListener;
    public VideoListAdapter adapter;
    public AdapterStateView stateView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments must be present. Bundle.getLong returns 0 if "group_id" is missing.
        long groupId = args.getLong("group_id");
        spanCount = AppUtils.isLargeScreen(requireContext()) ? 4 : 2;
        String filter = getString(R.string.added);

        VideoListFactory factory = new VideoListFactory(filter, 1, groupId);
        // Scoping to this fragment keeps the same ViewModel across configuration changes. The
        // factory receives the filter, the value 1 and the group id.
        viewModel = new ViewModelProvider(this, factory).get(VideoListViewModel.class);
        // Results posted under this key are delivered only while this fragment's lifecycle is
        // active.
        getParentFragmentManager().setFragmentResultListener("GroupsVideoFragment", this, new MultiCallbackAdapter(29, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int videoViewType = Application.videoViewType;
        // Mode 0 inflates the list layout, and any other value inflates the grid layout. The same
        // value picks the layout manager below, so the two always match.
        View view = inflater.inflate((videoViewType == 0 ? Layouts.fragment_video_list : Layouts.fragment_video_grid_list), container, false);

        recyclerView = view.findViewById(ViewIds.video_list);
        stateView = view.findViewById(ViewIds.adapter_state);


        if (videoViewType == 0) {
            CustomLinearLayoutManager customLayoutManager = new CustomLinearLayoutManager();
            layoutManager = customLayoutManager;
            CommonUtils2.addDivider(context, recyclerView);
        } else {
            layoutManager = new CustomGridLayoutManager(spanCount);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new VideoListAdapter(viewModel);
        recyclerView.setAdapter(adapter);

        // The listener is tied to this specific layout manager, so it must be rebuilt whenever the
        // manager is replaced.
        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 22);
        recyclerView.addOnScrollListener(scrollListener);

        swipeRefresh = view.findViewById(ViewIds.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new FragmentResultListener(29, this));

        return view;
    }

    @Override
    public final void onDestroy() {
        // Clears the saved scroll and focus state only when the fragment itself is destroyed, not
        // on every view teardown.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Listener and adapter are detached before the fields are nulled, so the destroyed view
        // holds no references to this fragment's objects.
        if (recyclerView != null && scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        swipeRefresh = null;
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
        // Re-checks the column count in case the screen size class changed while the fragment was
        // paused.
        updateSpanCount();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed but
        // the fragment survives.
        viewModel.stateData.observe(getViewLifecycleOwner(), new ResultDispatcher(19, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new ActionDispatcher2(26, this));
    }

    public final void updateSpanCount() {
        // List mode has no columns, so there is nothing to update.
        if (Application.videoViewType == 0) return;

        boolean wide = AppUtils.isLargeScreen(requireContext());
        int newSpan = wide ? 4 : 2;
        // Example: span is 2 and the screen is now large, giving 4. The grid is rebuilt only if a
        // view exists. Otherwise onCreateView will use the stored span later.
        if (newSpan != spanCount && recyclerView != null && layoutManager != null) {
            // The position is captured before the swap because the new manager starts at the top.
            int scroll = layoutManager.findFirstVisibleItemPosition();
            spanCount = newSpan;
            layoutManager = new CustomGridLayoutManager(spanCount);
            recyclerView.setLayoutManager(layoutManager);
            // The old listener points at the discarded manager, so it is replaced with one bound
            // to the new manager.
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 22);
            recyclerView.addOnScrollListener(scrollListener);
            // Posting defers the scroll until after the current call, once the new manager is
            // attached.
            recyclerView.post(new ScrollRestoreRunnable(this, scroll, 15));
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        updateSpanCount();
    }

}

/*
 * Shows videos in a RecyclerView backed by a view model scoped to the activity.
 * Application.videoViewType selects either a linear list with dividers or a grid. onCreate picks
 * the view model and span count, onCreateView builds the views, adapter and load-more scroll
 * listener, and onViewCreated observes the view model's state and error data. The scroll position
 * is saved to the view model's dataState in onStop and restored in onStart. On resume or a
 * configuration change, the grid is rebuilt with a new column count if the screen width class
 * changed, and it keeps the first visible item.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomGridLayoutManager;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;
import androidx.lifecycle.ViewModelProvider;
import org.caldalia.vkvideoapp.R;

public class VideoListFragment extends androidx.fragment.app.Fragment {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public AdapterStateView stateView;
    public LinearLayoutManager layoutManager;

    public VideoListAdapter adapter;
    public VideoListViewModel viewModel;
    public int spanCount;
    public LoadMoreTrigger scrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        androidx.fragment.app.FragmentActivity activity = requireActivity();
        // Four columns on a wide screen and two otherwise; the count is only applied in grid mode.
        spanCount = (AppUtils.isWideScreen(activity)) ? 4 : 2;
        boolean secondary = AppUtils.useSecondaryList();

        // Getting the view model from the activity's provider keeps the same instance across
        // recreations of this fragment's view.
        if (secondary) {
            viewModel = (VideoListViewModel) new ViewModelProvider(activity, new ViewModelFactory2(12)).get(SecondaryVideoListViewModel.class);
        } else {
            viewModel = (VideoListViewModel) new ViewModelProvider(activity, new ViewModelFactory2(10)).get(ListUpdateTask.class);
        }

        // Results posted under the "FaveVideoFragment" key reach this fragment only while its
        // lifecycle allows it.
        getParentFragmentManager().setFragmentResultListener("FaveVideoFragment", this, new CallbackAdapter3(21, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        View view = inflater.inflate((Application.videoViewType == 0) ? R.layout.fragment_video_list : R.layout.fragment_video_grid_list, container, false);
        recyclerView = view.findViewById(R.id.video_list);
        stateView = view.findViewById(R.id.adapter_state);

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

        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 13);
        recyclerView.addOnScrollListener(scrollListener);

        refreshLayout = view.findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new CallbackDispatcher(20, this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Observing with the view lifecycle owner ends each observation when the view is
        // destroyed, so a recreated view does not register duplicate observers.
        viewModel.stateData.observe(getViewLifecycleOwner(), new ResultDispatcher(13, this));

        viewModel.errorData.observe(getViewLifecycleOwner(), new TaskRunner(24, this));
    }

    @Override
    public void onDestroy() {
        // This runs in onDestroy rather than onDestroyView, so recreating the view alone does not
        // trigger it.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The fragment outlives its view, so the listener and adapter are detached and every view
        // field is nulled to keep no references to destroyed views.
        if (recyclerView != null && scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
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
    public void onResume() {
        super.onResume();
        updateSpanCount();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateView has already run by onStart, so the layout manager exists here.
        AppUtils.restoreScrollState(layoutManager, viewModel.dataState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saving in onStop happens before onDestroyView nulls the layout manager and list.
        AppUtils.saveScrollState(layoutManager, recyclerView, viewModel.dataState);
    }

    public void updateSpanCount() {
        // Linear mode has no columns, so only grid mode is rebuilt.
        if (Application.videoViewType != 0) {
            int new_span_count = (AppUtils.isWideScreen(requireContext())) ? 4 : 2;
            if (new_span_count != spanCount) {
                if (recyclerView != null && layoutManager != null) {
                    // The position is read from the old layout manager before it is replaced. For
                    // example, if item 10 is first in a 2-column grid, it is scrolled back to
                    // after switching to 4 columns.
                    final int scrollIndex = layoutManager.findFirstVisibleItemPosition();
                    spanCount = new_span_count;
                    layoutManager = new CustomGridLayoutManager(spanCount);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.removeOnScrollListener(scrollListener);
                    // The scroll listener was built around the old layout manager, so it is
                    // swapped for one bound to the new one.
                    scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 13);
                    recyclerView.addOnScrollListener(scrollListener);
                    // Posting defers the scroll to a later message on the view's queue, after the
                    // layout manager swap.
                    recyclerView.post(new ScrollRestoreRunnable(this, scrollIndex, 11));
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateSpanCount();
    }
}

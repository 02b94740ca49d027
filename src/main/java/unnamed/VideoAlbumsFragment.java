/*
 * Shows video albums as a list or grid, backed by an activity-scoped ViewModel, with
 * pull-to-refresh and a scroll listener attached to the list. Application.albumsViewType chooses
 * the layout: 0 gives a linear list with dividers, and any other value gives a grid of 2 or 4
 * columns depending on screen size. Views are built in onCreateView and released in onDestroyView.
 * The scroll state is saved into the ViewModel in onStop and restored in onStart, and grid columns
 * are rechecked on resume and on configuration change.
 */
package unnamed;

import org.caldalia.vkvideoapp.R;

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

public class VideoAlbumsFragment extends androidx.fragment.app.Fragment {

    public int spanCount;
    public VideoAlbumsViewModel viewModel;
    public RecyclerView videoList;
    public VideoAlbumsAdapter adapter;
    public LinearLayoutManager layoutManager;
    public AdapterStateView stateView;
    public SwipeRefreshLayout refreshLayout;
    public LoadMoreTrigger scrollListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.fragment.app.FragmentActivity baseActivity = requireActivity();
        // Large screens get 4 columns and others get 2; the value matters only in grid mode.
        spanCount = AppUtils.isLargeScreen(baseActivity) ? 4 : 2;
        // The ViewModel is keyed to the activity, so its items and scroll state outlive this
        // fragment's view; its own key keeps it apart from the video tabs' albums list (VideoAlbumsFragment2).
        viewModel = (VideoAlbumsViewModel) new ViewModelProvider(baseActivity, new ViewModelFactory2(4)).get("FaveAlbumsFragment", VideoAlbumsViewModel.class);
        // Fragment results under the same key are delivered to this fragment, bounded by its own
        // lifecycle.
        getParentFragmentManager().setFragmentResultListener("FaveAlbumsFragment", this, new CallbackAdapter3(19, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // albumsViewType is read here and again below; both reads must agree so that the grid
        // layout gets a grid manager.
        View rootView = inflater.inflate(Application.albumsViewType == 0
                ? R.layout.fragment_videoalbums_list : R.layout.fragment_videoalbums_grid_list, container, false);

        videoList = rootView.findViewById(R.id.videoalbum_list);
        stateView = rootView.findViewById(R.id.adapter_state);

        if (Application.albumsViewType == 0) {
            layoutManager = new CustomLinearLayoutManager();
            CommonUtils2.addDivider(context, videoList);
        } else {
            layoutManager = new CustomGridLayoutManager(spanCount);
        }

        videoList.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes never change its own size, so it can skip a full
        // relayout on each update.
        videoList.setHasFixedSize(true);
        adapter = new VideoAlbumsAdapter(viewModel);
        videoList.setAdapter(adapter);
        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 8);
        videoList.addOnScrollListener(scrollListener);
        refreshLayout = rootView.findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new CallbackDispatcher(18, this));

        return rootView;
    }

    @Override
    public final void onDestroy() {
        // This runs only when the fragment itself is destroyed; onDestroyView leaves the data
        // state alone, so a view rebuilt from the back stack still finds its saved position.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // The ViewModel outlives the view, so its listener is cleared along with the view fields
        // below.
        viewModel.listener = null;
        // The null checks cover teardown when onCreateView did not finish.
        if (videoList != null && scrollListener != null) videoList.removeOnScrollListener(scrollListener);
        // Detaching the adapter and nulling every view reference lets the old view hierarchy be
        // collected while the fragment instance stays alive.
        if (videoList != null) videoList.setAdapter(null);
        refreshLayout = null;
        scrollListener = null;
        adapter = null;
        stateView = null;
        videoList = null;
        layoutManager = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateSpanCount();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart follows onCreateView, so layoutManager is already set here.
        AppUtils.restoreScrollState(layoutManager, viewModel.dataState);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Saved in onStop, which runs before onDestroyView nulls videoList and layoutManager.
        AppUtils.saveScrollState(layoutManager, videoList, viewModel.dataState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel.stateData.observe(getViewLifecycleOwner(), new ResultDispatcher(10, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new TaskRunner(22, this));
    }

    public final void updateSpanCount() {
        // List mode has a single column, so only the grid is ever rebuilt.
        if (Application.albumsViewType != 0) {
            int newSpanCount = AppUtils.isLargeScreen(requireContext()) ? 4 : 2;
            // Nothing changes when the column count is the same or the view has already been torn
            // down.
            if (newSpanCount != spanCount && videoList != null && layoutManager != null) {
                spanCount = newSpanCount;
                // The first visible position is captured before the manager is replaced. The
                // scroll listener is rebuilt because the old one was created with the old manager.
                int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                layoutManager = new CustomGridLayoutManager(spanCount);
                videoList.setLayoutManager(layoutManager);
                videoList.removeOnScrollListener(scrollListener);
                scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 8);
                videoList.addOnScrollListener(scrollListener);
                // The captured position is handed to a runnable posted on the list, so it runs
                // after the new manager has been attached.
                videoList.post(new ScrollRestoreRunnable(this, firstVisibleItem, 9));
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation or resize can change the large-screen result, so the column count is
        // rechecked here as well as in onResume.
        updateSpanCount();
    }
}

/*
 * Loads and shows videos through a VkVideoAlbumLoader view model keyed by the current account's
 * user id and 1. onCreate builds the view model and listens for "VideoFragment" results;
 * onCreateView picks list or grid by Application.videoViewType, attaches VideoListAdapter and an
 * EndlessScrollListener that asks the view model for more pages. onViewCreated observes stateData
 * and errorData, and onStateChanged turns load events into adapter lists, loaders and messages.
 * View fields are dropped in onDestroyView, and the grid is rebuilt on resume or configuration
 * change when its column count changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomGridLayoutManager;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * The video tab of VideoTabsFragment: the signed-in user's own videos as a list or grid, with
 * paging, pull to refresh and the sort order sent by the tabs screen under "VideoFragment". It also
 * holds the diff callback of the video list adapters.
 */
public class ListFragmentD extends androidx.fragment.app.Fragment {

    /** Rows stand for the same video when owner and video id match; content changes by replacement. */
    public static final DiffUtil.ItemCallback<Object> DIFF_CALLBACK = new DiffUtil.ItemCallback<Object>() {
        // Casts both rows to VideoModel, so the adapter must hold only VideoModel items or this
        // throws ClassCastException.
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            VideoModel oldVideo = (VideoModel) oldItem;
            VideoModel newVideo = (VideoModel) newItem;
            return oldVideo.id == newVideo.id && oldVideo.owner_id == newVideo.owner_id;
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            // Identity test: a fresh VideoModel object for the same video counts as changed and is
            // rebound, while a model changed in place keeps its reference and is not redrawn by
            // the diff.
            return oldItem == newItem;
        }
    };

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public AdapterStateView stateView;
    public LinearLayoutManager layoutManager;

    public VideoListAdapter adapter;
    public VideoListViewModel viewModel;
    public int spanCount;
    public EndlessScrollListener scrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 4 columns on wide screens, else 2; updateSpanCount compares against this value to spot a
        // change.
        spanCount = AppUtils.isWideScreen(requireContext()) ? 4 : 2;
        // Tab key 1 is the owner's own videos (the key that allows reordering in the adapter).
        viewModel = new ViewModelProvider(this, new IdViewModelFactory(Account2.current.userId, 1)).get(VkVideoAlbumLoader.class);
        // The listener is tied to this fragment's lifecycle, so results are delivered only while
        // it is at least started and it is removed when the fragment is destroyed.
        getParentFragmentManager().setFragmentResultListener("VideoFragment", this, new DispatchHolder(20, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // videoViewType 0 means the list layout with a linear manager and divider; any other value
        // means the grid; the same test picks the manager below and gates updateSpanCount.
        View view = inflater.inflate(Application.videoViewType == 0 ? LayoutRes.fragment_video_list : LayoutRes.fragment_video_grid_list, container, false);
        recyclerView = view.findViewById(ViewIds.video_list);
        stateView = view.findViewById(ViewIds.adapter_state);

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

        // canLoadMore starts the next page only when nothing is loading and endContent is unset,
        // and reports whether it did; onLoadingStateChanged mirrors paging in the bottom loader.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public boolean canLoadMore() {
                if (!viewModel.isStateLoading() && !viewModel.dataState.endContent) {
                    viewModel.loadPage(0);
                    return true;
                }
                return false;
            }

            @Override
            public void onLoadingStateChanged(boolean loading) {
                if (loading) {
                    stateView.showBottomLoader();
                } else {
                    stateView.hideBottomLoader();
                }
            }

            @Override
            public boolean shouldLoadMore() {
                // True only while a load of type 0 is running and the list is still empty.
                return viewModel.isStateLoading() && viewModel.currentState().type == 0 && viewModel.isListEmpty();
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        refreshLayout = view.findViewById(ViewIds.swipeRefresh);
        refreshLayout.setOnRefreshListener(new CallbackAdapter(17, this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Observing with the view lifecycle owner drops both observers when the view is destroyed,
        // before the view fields are nulled.
        viewModel.stateData.observe(getViewLifecycleOwner(), state -> onStateChanged((LoadState) state));
        viewModel.errorData.observe(getViewLifecycleOwner(), new TaggedDelegate(15, this)::accept2);
    }

    /**
     * Event 1 shows the loader (or what is already loaded); event 2 shows the list, or a message
     * when it is empty, and ends the refresh and the paging load.
     */
    public void onStateChanged(LoadState state) {
        // adapter is null after onDestroyView, so a late state change does nothing.
        if (state == null || adapter == null || !isAdded()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (state.event == 1) {
            // A load not started by pull-to-refresh turns the gesture off until event 2 turns it
            // back on.
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setEnabled(false);
            }
            // Type 1 clears the shown list and shows the centre loader; any other type only fills
            // an empty adapter, with the view model's items if it has some, or else shows the
            // loader.
            if (state.type == 1) {
                adapter.submitList(new ArrayList<>(), null);
                stateView.showMiddleLoader();
            } else if (adapter.getCurrentList().isEmpty()) {
                if (!viewModel.isListEmpty()) {
                    adapter.submitList(viewModel.currentList(), null);
                } else {
                    stateView.showMiddleLoader();
                }
            }
        } else if (state.event == 2) {
            // A non-zero type stops any fling and resets the scroll listener before the new list
            // is shown.
            if (state.type > 0) {
                recyclerView.stopScroll();
                scrollListener.reset();
            }
            adapter.submitList(viewModel.currentList(), null);
            if (viewModel.isListEmpty()) {
                // pendingData is taken and cleared so each message is shown once; on an empty list
                // it becomes the centre text, otherwise a passing message.
                if (viewModel.hasPendingData()) {
                    Object pendingData = viewModel.pendingData;
                    viewModel.pendingData = null;
                    stateView.showText(AppUtils.messageText(context, pendingData));
                } else {
                    stateView.showText(getString(StringResourceIds.nothing_found));
                }
            } else {
                if (viewModel.hasPendingData()) {
                    Object pendingData = viewModel.pendingData;
                    viewModel.pendingData = null;
                    AppUtils.showMessage(context, pendingData);
                    // Only set while more pages remain, so a list that reached its end is never
                    // flagged.
                    if (!viewModel.dataState.endContent) {
                        scrollListener.pendingLoad = true;
                    }
                } else {
                    stateView.hideAll();
                }
            }
            // Whatever started the load, the refresh gesture is re-enabled, its spinner stopped
            // and the paging load marked finished.
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
            scrollListener.finishLoading();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the scroll and focus state kept in the view model's dataState when the fragment
        // itself goes away, not on each view rebuild.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The scroll listener and adapter are detached before the fields are dropped, so the
        // RecyclerView keeps no reference back into this fragment.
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
        // Catches a column change that happened while the fragment was paused.
        updateSpanCount();
    }

    /** Rebuilds the grid when the column count changes, keeping the first visible item. */
    public void updateSpanCount() {
        if (Application.videoViewType != 0) {
            int newSpanCount = AppUtils.isWideScreen(requireContext()) ? 4 : 2;
            // Nothing happens before the view exists or when the count is unchanged; e.g. a phone
            // grid at 2 columns that becomes wide gets 4, and if item 10 was first visible the new
            // grid scrolls back to 10.
            if (newSpanCount != spanCount && recyclerView != null && layoutManager != null) {
                int position = layoutManager.findFirstVisibleItemPosition();
                spanCount = newSpanCount;
                layoutManager = new CustomGridLayoutManager(spanCount);
                recyclerView.setLayoutManager(layoutManager);
                // The old listener was built on the old layout manager, so it is swapped for one
                // on the new manager with the same callbacks.
                recyclerView.removeOnScrollListener(scrollListener);
                scrollListener = new EndlessScrollListener(layoutManager) {
                    @Override
                    public boolean canLoadMore() {
                        if (!viewModel.isStateLoading() && !viewModel.dataState.endContent) {
                            viewModel.loadPage(0);
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onLoadingStateChanged(boolean loading) {
                        if (loading) {
                            stateView.showBottomLoader();
                        } else {
                            stateView.hideBottomLoader();
                        }
                    }

                    @Override
                    public boolean shouldLoadMore() {
                        return viewModel.isStateLoading() && viewModel.currentState().type == 0 && viewModel.isListEmpty();
                    }
                };
                recyclerView.addOnScrollListener(scrollListener);
                recyclerView.scrollToPosition(position);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation or size change handled in place, without recreating the fragment, can also
        // change the column count.
        updateSpanCount();
    }
}

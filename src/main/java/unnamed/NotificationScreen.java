/*
 * Reads the album from the "album_item" argument and builds a fragment-scoped view model from it.
 * The layout and the use of dividers follow Application.videoViewType, and state and errors are
 * observed through DelegatingCallback and CallbackDispatcher. The column count is 2 in portrait
 * and 4 in landscape. It is rechecked on resume and on configuration change, and a change swaps in
 * a new grid layout manager with a matching LoadMoreTrigger. View references are created in
 * onCreateView and dropped in onDestroyView, while the view model's scroll and focus state is
 * reset only in onDestroy.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomGridLayoutManager;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;

/**
 * The videos of one album given as "album_item", as a list or grid, paged by the scroll listener;
 * the album rows open it instead of VideoAlbumFragment for the albums of the album lists other
 * than the favourites and history.
 */
public class NotificationScreen extends androidx.fragment.app.Fragment {

    public VideoListViewModel viewModel;
    public VideoListAdapter adapter;
    public LoadMoreTrigger scrollListener;
    public LinearLayoutManager layoutManager;
    public AdapterStateView stateView;
    public RecyclerView recyclerView;
    public int spanCount;

    /**
     * The album travels as a parcelable argument, so it is still there after fragment recreation
     * and is read again in onCreate and onCreateView.
     */
    public static NotificationScreen newInstance(VideoAlbumModel album) {
        NotificationScreen fragment = new NotificationScreen();
        Bundle arguments = new Bundle();
        arguments.putParcelable("album_item", album);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        VideoAlbumModel album = requireArguments().getParcelable("album_item");
        // The starting span count comes from the orientation; updateSpanCount compares later
        // values against it.
        spanCount = AppUtils.isLandscape(requireContext()) ? 4 : 2;
        // The view model is scoped to this fragment and built by VideoAlbumFactory from the album,
        // so it outlives the view being rebuilt.
        viewModel = (VideoListViewModel) new ViewModelProvider(this, new VideoAlbumFactory(album, 2)).get(VideoListViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        AppUtils.logScreen("VideoAlbumFragment");
        VideoAlbumModel album = requireArguments().getParcelable("album_item");
        requireActivity().setTitle(album.title);
        Context context = inflater.getContext();
        // A videoViewType of 0 picks the list layout with dividers; any other value picks the
        // grid.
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
        // The scroll listener is bound to this layout manager, so it must be replaced whenever the
        // layout manager is.
        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 16);
        recyclerView.addOnScrollListener(scrollListener);
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(ViewIds.swipeRefresh);
        // Pull-to-refresh is switched off on this screen.
        swipeRefreshLayout.setEnabled(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Observing with the view lifecycle owner ends the observers with the view, so a rebuilt
        // view does not add duplicates.
        viewModel.stateData.observe(getViewLifecycleOwner(), new DelegatingCallback(16, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new CallbackDispatcher(24, this));
    }

    @Override
    public void onDestroy() {
        // Resetting here rather than in onDestroyView keeps the saved scroll and focus while only
        // the view is rebuilt.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The listener and adapter are detached and the fields nulled, so this fragment does not
        // keep the destroyed view tree alive.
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
    public void onResume() {
        super.onResume();
        // Rechecked on resume, since the orientation may have changed while the fragment was not
        // shown.
        updateSpanCount();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(false);
    }

    /** In grid mode, rebuilds the grid when the column count changes, keeping the first visible item. */
    public void updateSpanCount() {
        // List mode has no columns, so nothing changes there.
        if (Application.videoViewType != 0) {
            int newSpanCount = AppUtils.isLandscape(requireContext()) ? 4 : 2;
            if (newSpanCount != spanCount && recyclerView != null && layoutManager != null) {
                // The position is read from the old layout manager before it is replaced and
                // restored after the swap. For example, if item 10 is first in portrait, it is
                // still in view after the grid goes to 4 columns.
                int position = layoutManager.findFirstVisibleItemPosition();
                spanCount = newSpanCount;
                layoutManager = new CustomGridLayoutManager(spanCount);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.removeOnScrollListener(scrollListener);
                scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 16);
                recyclerView.addOnScrollListener(scrollListener);
                recyclerView.scrollToPosition(position);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Covers orientation changes that reach the fragment without recreating it.
        updateSpanCount();
    }
}

/*
 * Shows the videos of one album in a RecyclerView, as a list or a grid depending on
 * Application.videoViewType. The album comes in as an argument, feeds a VideoListViewModel that
 * outlives the view, and supplies the screen title. onCreateView builds the list, the adapter, the
 * scroll listener and pull-to-refresh. onViewCreated connects the view model, and onDestroyView
 * releases every view reference. On a size change, updateLayoutManager rebuilds the grid and
 * restores the scroll position.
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
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomGridLayoutManager;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

public class VideoAlbumFragment extends androidx.fragment.app.Fragment {

    public RecyclerView recyclerView;
    public VideoListAdapter adapter;
    public ScrollStateListener scrollListener;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayoutManager layoutManager;
    public int spanCount;
    public VideoListViewModel viewModel;
    public AdapterStateView stateView;

    /**
     * The album is stored in the arguments under "album_item", which onCreate reads back with the
     * same key.
     */
    public static VideoAlbumFragment newInstance(VideoAlbumModel album_item) {
        VideoAlbumFragment fragment = new VideoAlbumFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("album_item", album_item);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VideoAlbumModel albumItem = getArguments().getParcelable("album_item");
        // Tablets get 4 grid columns and other devices 2; updateLayoutManager compares later
        // results against this value.
        spanCount = AppUtils.isTablet(requireContext()) ? 4 : 2;

        // The view model is scoped to this fragment and its factory gets the album, so it is
        // reused across configuration changes.
        viewModel = (VideoListViewModel) new ViewModelProvider(this, new VideoAlbumFactory(albumItem, 1)).get(VideoListViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.logScreen("VideoAlbumFragment");

        // Relies on onCreate having set viewModel and on extraObject being a VideoAlbumModel.
        requireActivity().setTitle(((VideoAlbumModel) viewModel.extraObject).title);
        menuProvider = new MenuProviderFactory(1, this);
        setHasOptionsMenu(true);

        Context context = inflater.getContext();
        // Type 0 selects the list layout and any other value the grid layout; both must contain
        // the video_list, adapter_state and swipeRefresh views.
        View view = inflater.inflate(Application.videoViewType == 0 ? R.layout.fragment_video_list : R.layout.fragment_video_grid_list, container, false);
        recyclerView =  view.findViewById(R.id.video_list);
        stateView = view.findViewById(R.id.adapter_state);

        if (Application.videoViewType == 0) {
            layoutManager = new CustomLinearLayoutManager();
            CommonUtils2.addDivider(context, recyclerView);
        }
        else {
            layoutManager = new CustomGridLayoutManager(spanCount);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new VideoListAdapter(viewModel);
        recyclerView.setAdapter(adapter);

        // The listener is bound to this layoutManager, so it must be replaced whenever the manager
        // is, as updateLayoutManager does.
        scrollListener = new ScrollStateListener(this, layoutManager, new boolean[0], 2);
        recyclerView.addOnScrollListener(scrollListener);

        refreshLayout = view.findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new LiveDataCallbackTwo(15, this));

        return view;
    }

    @Override
    public void onDestroy() {
        // Runs in onDestroy, not onDestroyView, so the reset happens only when the fragment itself
        // ends, not when only its view goes.
        viewModel.dataState.resetScrollAndFocus();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        updateLayoutManager();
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onDestroyView clears this listener, and the observers stop with the view lifecycle
        // owner.
        viewModel.listener = new TypedDelegate(19, this);

        viewModel.stateData.observe(getViewLifecycleOwner(), new SignalHandler(1, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new DispatchHolder(19, this));
    }

    // Rebuilds the grid with a new span count when the screen size class changes.
    public final void updateLayoutManager() {
        if (Application.videoViewType != 0) {
            int newSpanCount = (AppUtils.isTablet(requireContext()) ? 4 : 2);

            // recyclerView is null when no view exists, which skips the rebuild. Example: a grid
            // at 2 columns that now measures as a tablet gets 4, which differs, so it is rebuilt.
            if (newSpanCount != spanCount && recyclerView != null) {
                if (layoutManager != null) {
                    // The first visible position is read from the old manager before it is
                    // replaced.
                    int pos = layoutManager.findFirstVisibleItemPosition();
                    spanCount = newSpanCount;

                    layoutManager = new CustomGridLayoutManager(spanCount);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.removeOnScrollListener(scrollListener);
                    scrollListener = new ScrollStateListener(this, layoutManager, new boolean[0], 2);
                    recyclerView.addOnScrollListener(scrollListener);


                    // The saved position goes to a runnable posted to the view's queue, so it runs
                    // after the current call returns and the new manager is attached.
                    recyclerView.post(
                            new ScrollRestoreRunnable(this, pos, 21)
                    );
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared first so the view model, which outlives the view, holds no callback into views
        // that are being released.
        viewModel.listener = null;

        if (recyclerView != null && scrollListener != null) recyclerView.removeOnScrollListener(scrollListener);
        if (recyclerView != null) recyclerView.setAdapter(null);

        refreshLayout = null;
        scrollListener = null;
        adapter = null;
        stateView = null;
        recyclerView = null;
        layoutManager = null;

        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        updateLayoutManager();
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

    /**
     * Returns false when no provider is set.
     */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        return menuProvider != null && menuProvider.handleMenuItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(android.view.Menu menu) {
        if (menuProvider != null) {
            menuProvider.closeMenu(menu);
        }
    }
}

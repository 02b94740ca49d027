/*
 * Fragment that shows video albums as a list or a grid, chosen by Application.albumsViewType, with
 * header items placed before the albums in a RecyclerView. Its data lives in an activity-scoped
 * VideoAlbumsViewModel that outlives the fragment's views. onViewCreated hooks the view model up
 * to the fragment, onStop saves the scroll position into the view model's dataState and onStart
 * restores it, and onDestroyView unhooks the view model and clears the view references. In grid
 * mode the span count follows the layout width and is rechecked on resume and on configuration
 * changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomGridLayoutManager;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.lifecycle.ViewModelProvider;

public class VideoAlbumsFragment2 extends androidx.fragment.app.Fragment {
    /**
     * Grid column count: 4 on a wide layout, 2 otherwise.
     */
    public int spanCount;
    public VideoAlbumsViewModel viewModel;
    public LinearLayoutManager layoutManager;
    public VideoAlbumsAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public ScrollStateListener scrollListener;
    public AdapterStateView stateView;
    public static final ConfigFactory LAYOUT_SPEC;

    static {
        LAYOUT_SPEC = new ConfigFactory(7);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        spanCount = AppUtils.isWideLayout(activity) ? 4 : 2;
        // Scoped to the activity, so the same view model and its data survive this fragment's view
        // being destroyed and recreated.
        viewModel = (VideoAlbumsViewModel) new ViewModelProvider(activity, new ViewModelFactory2(25)).get(VideoAlbumsViewModel.class);

        // Listens for results sent under the key "VideoAlbumsFragment" through the parent fragment
        // manager, tied to this fragment's lifecycle.
        getParentFragmentManager().setFragmentResultListener("VideoAlbumsFragment", this, new FragmentResultHandler(16, this));
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        View view = inflater.inflate(Application.albumsViewType == 0 ? LayoutRes.fragment_videoalbums_list : LayoutRes.fragment_videoalbums_grid_list, container, false);
        recyclerView = view.findViewById(ViewIds.videoalbum_list);
        stateView = view.findViewById(ViewIds.adapter_state);

        if (Application.albumsViewType == 0) {
            layoutManager = new CustomLinearLayoutManager();
            // Rect instance is created but not used
            new Rect();
            // The divider drawable comes from the theme; the TypedArray is recycled once the
            // drawable has been read.
            TypedArray attributes = context.obtainStyledAttributes(DividerAttrs.DIVIDER);
            Drawable divider = attributes.getDrawable(0);
            attributes.recycle();
            recyclerView.addItemDecoration(new DividerDecoration2(divider));
        } else {
            layoutManager = new CustomGridLayoutManager(spanCount);
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridSpanLookup(1, this));
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new VideoAlbumsAdapter(viewModel);
        // ConcatAdapter places the header items ahead of the album items, so album positions in
        // the list are shifted by the header's item count.
        recyclerView.setAdapter(new ConcatAdapter(new androidx.recyclerview.widget.RecyclerView.Adapter[]{new AlbumsHeaderAdapter(Account2.current.userId, viewModel, false), adapter}));
        // The listener is built around this layoutManager, so updateSpanCount replaces it whenever
        // the manager changes.
        scrollListener = new ScrollStateListener(this, layoutManager, new boolean[0], 3);
        recyclerView.addOnScrollListener(scrollListener);

        swipeRefresh = view.findViewById(ViewIds.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new TaggedDelegate(14, this));
        return view;
    }

    @Override
    public final void onDestroy() {
        // The view model outlives the fragment, so its saved scroll and focus state is reset here.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Drops the view model's callback to this fragment because the views it would update are
        // going away; onViewCreated installs a new one.
        viewModel.listener = null;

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
        // Rechecks the width in case it changed while the fragment was not resumed.
        updateSpanCount();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs after onCreateView, so layoutManager is already set; restores the position saved in
        // onStop.
        AppUtils.restoreScrollState(layoutManager, viewModel.dataState);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppUtils.saveScrollState(layoutManager, recyclerView, viewModel.dataState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The observers are bound to the view lifecycle, so they stop at onDestroyView and are
        // added again for the next view.
        viewModel.listener = new CallbackAdapter(14, this);
        viewModel.stateData.observe(getViewLifecycleOwner(), new SignalHandler(2, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new ApiResponse(14, this));
    }

    public final void updateSpanCount() {
        if (Application.albumsViewType != 0) {
            int newSpanCount = AppUtils.isWideLayout(requireContext()) ? 4 : 2;
            // Rebuilds only in grid mode, when the count changed and the views still exist. For
            // example, going from 2 to 4 columns keeps the first visible item in place.
            if (newSpanCount != spanCount && recyclerView != null && layoutManager != null) {
                final int positionIndex = layoutManager.findFirstVisibleItemPosition();
                spanCount = newSpanCount;
                layoutManager = new CustomGridLayoutManager(spanCount);
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridSpanLookup(1, this));
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.removeOnScrollListener(scrollListener);
                scrollListener = new ScrollStateListener(this, layoutManager, new boolean[0], 3);
                recyclerView.addOnScrollListener(scrollListener);
                // Posted so that the scroll back to the saved position runs after the RecyclerView
                // has laid out with the new manager.
                recyclerView.post(new ScrollRestoreRunnable(this, positionIndex, 22));
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateSpanCount();
    }

}

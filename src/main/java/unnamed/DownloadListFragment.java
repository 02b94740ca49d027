package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;

/**
 * The downloads kept on the device (the "downloads" tab of the drawer): a paged list with
 * pull-to-refresh, read by DownloadsViewModel from DownloadManager2's table and shown by
 * DownloadsAdapter; its menu (download_menu) opens the file manager and the download location,
 * stops all downloads and clears the list.
 */
public class DownloadListFragment extends androidx.fragment.app.Fragment {

    public DownloadsViewModel viewModel;
    public RecyclerView recyclerView;
    public CustomLinearLayoutManager layoutManager;
    public DownloadsAdapter adapter;
    public AdapterStateView stateView;
    public LoadMoreTrigger scrollListener;
    /** The same view as swipeRefreshLayout; the load observer and the refresh listener each name one. */
    public SwipeRefreshLayout refreshLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public MenuCallbacks menuProvider;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Key 42 is the one the drawer looks the list up by to reload it.
        viewModel = (DownloadsViewModel) new ViewModelProvider(this, new ViewModelFactory2(42)).get(DownloadsViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        requireActivity().setTitle(StringResourceIds.downloads);
        addMenuProvider(new MenuDispatcher(4, this), getViewLifecycleOwner(), Lifecycle.State.STARTED);
        Context context = inflater.getContext();
        View view = inflater.inflate(LayoutRes.fragment_downloads_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(ViewIds.list_view);
        stateView = (AdapterStateView) view.findViewById(ViewIds.adapter_state);
        layoutManager = new CustomLinearLayoutManager();
        CommonUtils2.addDivider(context, recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new DownloadsAdapter();
        recyclerView.setAdapter(adapter);
        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 7);
        recyclerView.addOnScrollListener(scrollListener);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.swipeRefresh);
        refreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(new DelegatingCallback(19, this));
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        viewModel.stateData.observe(getViewLifecycleOwner(), new ResultDispatcher(9, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new MultiCallbackAdapter(19, this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(false);
    }

    @Override
    public final void onDestroy() {
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        if (recyclerView != null && scrollListener != null)
            recyclerView.removeOnScrollListener(scrollListener);
        if (recyclerView != null)
            recyclerView.setAdapter(null);
        swipeRefreshLayout = null;
        refreshLayout = null;
        scrollListener = null;
        adapter = null;
        stateView = null;
        recyclerView = null;
        layoutManager = null;
        super.onDestroyView();
    }

    /**
     * Keeps the screen's menu callbacks and turns on its options menu; the callbacks serve while
     * the screen is shown.
     */
    public final void addMenuProvider(MenuCallbacks provider, androidx.lifecycle.LifecycleOwner owner, Lifecycle.State state) {
        menuProvider = provider;
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater) {
        if (menuProvider != null) menuProvider.createMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(android.view.Menu menu) {
        if (menuProvider != null) menuProvider.prepareMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        return menuProvider != null && menuProvider.handleMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }
}

package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;

/**
 * The downloads kept on the device (the "downloads" tab of the drawer): a paged list with
 * pull-to-refresh, read by DownloadsViewModel from DownloadManager2's table and shown by
 * DownloadsAdapter.
 */
public class DownloadListFragment extends androidx.fragment.app.Fragment {

    public DownloadsViewModel viewModel;
    public RecyclerView recyclerView;
    public CustomLinearLayoutManager layoutManager;
    public DownloadsAdapter adapter;
    public AdapterStateView stateView;
    public ListPager scrollListener;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Key 42 is the one the drawer looks the list up by to reload it.
        viewModel = (DownloadsViewModel) new ViewModelProvider(this, new ViewModelFactory2(42)).get(DownloadsViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        requireActivity().setTitle(StringResourceIds.downloads);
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
        scrollListener = new ListPager(viewModel, stateView, layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.swipeRefresh);
        // A pull during a load only stops the refresh indicator, so a second load never starts.
        refreshLayout.setOnRefreshListener(() -> {
            if (viewModel.isLoading()) refreshLayout.setRefreshing(false);
            else viewModel.load(2);
        });
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        viewModel.stateData.observe(getViewLifecycleOwner(), new ResultDispatcher(9, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), message -> {
            if (message != null && isAdded()) AppUtils.showError(requireContext(), message);
        });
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
        refreshLayout = null;
        scrollListener = null;
        adapter = null;
        stateView = null;
        recyclerView = null;
        layoutManager = null;
        super.onDestroyView();
    }
}

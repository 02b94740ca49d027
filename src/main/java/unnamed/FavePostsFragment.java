/*
 * Shows a scrolling list whose data and load state come from a view model shared with the host
 * activity, picked in onCreate by AppUtils.isRemoteMode. onCreate must run before onCreateView,
 * because the adapter is built from that view model. onCreateView builds the list, load-more
 * scroll listener and swipe-to-refresh, and onViewCreated starts observing state and error data.
 * The scroll position is saved into viewModel.dataState in onStop and restored in onStart, and it
 * is cleared only when the fragment itself is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;
import androidx.lifecycle.ViewModelProvider;

public class FavePostsFragment extends androidx.fragment.app.Fragment {

    public VideoListViewModel viewModel;
    public RecyclerView recyclerView;
    public CustomLinearLayoutManager layoutManager;
    public NewsfeedAdapter adapter;
    public AdapterStateView adapterStateView;
    public LoadMoreTrigger scrollListener;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(AppUtils.isRemoteMode()){
            // Both branches cast to VideoListViewModel, so each class obtained from the factory
            // must extend it or the cast throws ClassCastException; scoping to requireActivity
            // keeps the instance alive across view recreation.
            viewModel = (VideoListViewModel) new ViewModelProvider(requireActivity(), new ViewModelFactory2(9)).get(FaveItemsLoader.class);
        }else{
            viewModel = (VideoListViewModel) new ViewModelProvider(requireActivity(), new ViewModelFactory2(8)).get(FavePostsLocalViewModel.class);
        }

        // Passing this as lifecycle owner means results arrive only while the fragment is started,
        // and the listener is dropped when it is destroyed.
        getParentFragmentManager().setFragmentResultListener("FavePostsFragment", this, new DelegatingCallback(23, this));

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getContext();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(LayoutRes.fragment_newsfeed_list, container, false);

        recyclerView = view.findViewById(ViewIds.newsfeed_list);
        adapterStateView = view.findViewById(ViewIds.adapter_state);

        layoutManager = new CustomLinearLayoutManager();
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(2);

        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter content changes never resize the list itself, so it can
        // skip relayout of its parent.
        recyclerView.setHasFixedSize(true);

        // Needs viewModel already set, which onCreate guarantees.
        adapter = new NewsfeedAdapter(viewModel, 1);
        recyclerView.setAdapter(adapter);

        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 12);
        recyclerView.addOnScrollListener(scrollListener);

        swipeRefreshLayout = view.findViewById(ViewIds.swipeRefresh);
        swipeRefreshLayout.setOnRefreshListener(new MultiCallbackAdapter(23, this));

        return view;
    }

    @Override
    public final void onDestroy() {
        // Reset here rather than in onDestroyView, so a position saved in onStop survives view
        // recreation but does not leak into a later fragment using the same activity-scoped view
        // model.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        if (recyclerView != null && scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }

        if (recyclerView != null) {
            // Detaching the adapter unregisters its observer so it keeps no link to the destroyed
            // views.
            recyclerView.setAdapter(null);
        }

        // A fragment kept without a view holds no stale widgets; onCreateView rebuilds every one
        // of these.
        swipeRefreshLayout = null;
        scrollListener = null;
        adapter = null;
        adapterStateView = null;
        recyclerView = null;
        layoutManager = null;

        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppUtils.restoreScrollPosition(layoutManager, viewModel.dataState);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Runs before onDestroyView nulls layoutManager and recyclerView, so both are still
        // present.
        AppUtils.saveScrollPosition(layoutManager, recyclerView, viewModel.dataState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // Bound to the view lifecycle so observers are removed with the view and not added twice
        // when it is recreated.
        viewModel.stateData.observe(getViewLifecycleOwner(), new ResultDispatcher(12, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new FragmentResultListener(22, this));

    }

}

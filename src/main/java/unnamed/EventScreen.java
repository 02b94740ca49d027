/*
 * Shows a paged list whose view model is fetched in onCreate, so it outlives each view the
 * fragment builds. onCreateView wires the RecyclerView to a FocusRequest adapter, a ListPager
 * scroll listener and a pull-to-refresh handler, all reading that same view model. onViewCreated
 * then observes its state and error data with the view's lifecycle, so the observers end with each
 * view. onDestroyView unhooks the listener and adapter and drops every view reference, while
 * onDestroy, which runs only when the fragment itself goes, resets the stored scroll and focus
 * state.
 */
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
 * The signed-in user's conversations (the "messages" tab of the drawer): a paged list with
 * pull-to-refresh, loaded by ConversationsViewModel and shown by FocusRequest's message rows.
 */
public class EventScreen extends androidx.fragment.app.Fragment {

    /**
     * Set in onCreate, before onCreateView reads it; the view fields below are set in onCreateView
     * and nulled in onDestroyView, so they are null whenever no view exists.
     */
    public ConversationsViewModel viewModel;
    public RecyclerView recyclerView;
    public CustomLinearLayoutManager layoutManager;
    public FocusRequest adapter;
    public AdapterStateView stateView;
    public ListPager scrollListener;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Key 32 is the one the drawer looks the list up by to reload it.
        viewModel = (ConversationsViewModel) new ViewModelProvider(this, new ViewModelFactory2(32)).get(ConversationsViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        requireActivity().setTitle(StringResourceIds.messages);
        Context context = inflater.getContext();
        View view = inflater.inflate(LayoutRes.fragment_messages_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(ViewIds.messages_list);
        stateView = (AdapterStateView) view.findViewById(ViewIds.adapter_state);
        layoutManager = new CustomLinearLayoutManager();
        CommonUtils2.addDivider(context, recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter, the pager and the refresh handler all hold this one view model instance, so
        // paging, display and reload act on the same data.
        adapter = new FocusRequest(viewModel, 1);
        recyclerView.setAdapter(adapter);
        scrollListener = new ListPager(viewModel, stateView, layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.swipeRefresh);
        // A pull during a load only stops the refresh indicator, so a second load never starts.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (viewModel.isLoading()) swipeRefreshLayout.setRefreshing(false);
            else viewModel.load(2);
        });
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // With the view lifecycle owner these observers stop after onDestroyView, and new ones are
        // added for the next view instead of piling up on the fragment.
        viewModel.stateData.observe(getViewLifecycleOwner(), new ResultDispatcher(23, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), message -> {
            // Null messages are skipped, and isAdded guards requireContext, which would throw on a
            // detached fragment.
            if (message != null && isAdded()) AppUtils.deliverResult(requireContext(), message);
        });
    }

    @Override
    public final void onStart() {
        // Paired with onStop: the drawer indicator is on only while this screen is started; the
        // cast fails if the host activity is not MainActivity.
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
        // Runs once per fragment rather than per view, so scroll and focus survive a view rebuild
        // but not the fragment's end.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // The null checks let teardown run even when the fields were never set; clearing the
        // adapter detaches it from the RecyclerView before the references are dropped.
        if (recyclerView != null && scrollListener != null)
            recyclerView.removeOnScrollListener(scrollListener);
        if (recyclerView != null)
            recyclerView.setAdapter(null);
        swipeRefreshLayout = null;
        scrollListener = null;
        adapter = null;
        stateView = null;
        recyclerView = null;
        layoutManager = null;
        super.onDestroyView();
    }
}

/*
 * Shows a list of groups in a RecyclerView with dividers, a load-more scroll trigger and
 * pull-to-refresh. The list comes from an activity-scoped HistoryGroupsViewModel. onCreate binds
 * the view model and a fragment result listener, onCreateView builds the list, and onViewCreated
 * attaches the state and error observers. The view model's dataState carries the scroll position:
 * onStop saves it, onStart restores it, and onDestroy resets it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;

/**
 * The groups tab of the history screen (HistoryTabsFragment): the communities opened lately, kept
 * on the device, newest first, with pull-to-refresh; the screen's menu selects and deletes them or
 * clears the list (CallbackAdapter3 kind 25).
 */
public class CommentScreen extends androidx.fragment.app.Fragment {

    public HistoryGroupsViewModel viewModel;
    public GroupsAdapter adapter;
    public LoadMoreTrigger scrollListener;
    public CustomLinearLayoutManager layoutManager;
    public AdapterStateView stateView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity activity = requireActivity();
        // The view model is scoped to the activity, not the fragment. So the loaded list and
        // dataState outlive this fragment's views and instance, and any fragment of the same
        // activity that asks for this class gets the same object.
        viewModel = (HistoryGroupsViewModel) new ViewModelProvider(activity, new ViewModelFactory2(40)).get(HistoryGroupsViewModel.class);
        // The listener is bound to this fragment's lifecycle. Results under this key reach it only
        // while it is at least started, and the listener is dropped when the fragment is
        // destroyed.
        getParentFragmentManager().setFragmentResultListener("GroupsHistoryFragment", this, new CallbackAdapter3(25, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Context context = inflater.getContext();
        View view = inflater.inflate(LayoutRes.fragment_groups_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(ViewIds.groups_list);
        stateView = (AdapterStateView) view.findViewById(ViewIds.adapter_state);
        layoutManager = new CustomLinearLayoutManager();
        CommonUtils2.addDivider(context, recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new GroupsAdapter(viewModel);
        recyclerView.setAdapter(adapter);
        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 19);
        recyclerView.addOnScrollListener(scrollListener);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.swipeRefresh);
        refreshLayout.setOnRefreshListener(new CallbackDispatcher(25, this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Both observers use the view lifecycle owner, so they are removed when the views go and a
        // recreated view gets fresh ones rather than duplicates.
        viewModel.stateData.observe(getViewLifecycleOwner(), new ResultDispatcher(18, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new TaskRunner(25, this));
    }

    @Override
    public void onDestroy() {
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Detaches the scroll trigger and adapter before the view fields are nulled; the null
        // checks cover a view that was never created.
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

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so layoutManager is already set when the position is
        // restored.
        AppUtils.restoreScrollPosition(layoutManager, viewModel.dataState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop runs before onDestroyView, so the position is saved while the list and its layout
        // manager still exist.
        AppUtils.saveScrollPosition(layoutManager, recyclerView, viewModel.dataState);
    }
}

/*
 * Builds the friends list screen. onCreate gets the UsersLoader view model, and onCreateView wires
 * the RecyclerView with a divider, a FocusRequest adapter and a ListPager scroll listener, all
 * sharing that view model. onViewCreated observes state and error data for the view's lifetime.
 * onStart and onStop switch the activity's drawer indicator on and off, and onDestroyView undoes
 * the view wiring.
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
 * The signed-in user's friends (the "friends" tab of the drawer): a paged list with
 * pull-to-refresh, loaded by UsersLoader (friends.get) and shown by FocusRequest's friend rows.
 */
public class FriendListFragment extends androidx.fragment.app.Fragment {

    public UsersLoader viewModel;
    public RecyclerView recyclerView;
    public CustomLinearLayoutManager layoutManager;
    public FocusRequest adapter;
    public AdapterStateView stateView;
    public ListPager scrollListener;
    /** The same view as swipeRefresh; the load observer and the refresh listener each name one. */
    public SwipeRefreshLayout swipeRefreshLayout;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Key 29 is the one the drawer looks the list up by to reload it.
        viewModel = (UsersLoader) new ViewModelProvider(this, new ViewModelFactory2(29)).get(UsersLoader.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        requireActivity().setTitle(StringResourceIds.friends);
        Context context = inflater.getContext();
        View view = inflater.inflate(LayoutRes.fragment_friends_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(ViewIds.friends_list);
        stateView = (AdapterStateView) view.findViewById(ViewIds.adapter_state);
        layoutManager = new CustomLinearLayoutManager();
        CommonUtils2.addDivider(context, recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new FocusRequest(viewModel, 0);
        recyclerView.setAdapter(adapter);
        // The pager gets the same view model, state view and layout manager as the list, so
        // paging, state display and scroll position all read shared objects.
        scrollListener = new ListPager(viewModel, stateView, layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(ViewIds.swipeRefresh);
        // Both fields point to one view; onDestroyView clears both.
        swipeRefreshLayout = swipeRefresh;
        // A new CallbackAdapter3 of kind 22 is bound to this fragment each time the view is
        // created.
        swipeRefresh.setOnRefreshListener(new CallbackAdapter3(22, this)::onRefresh);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Both observers are tied to the view lifecycle owner, so they stop with the view and are
        // added again on each view creation.
        viewModel.stateData.observe(getViewLifecycleOwner(), new ResultDispatcher(14, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), message -> {
            // Null messages are skipped, and so are messages that arrive after the fragment is
            // detached.
            if (message != null && isAdded()) AppUtils.showError(requireContext(), message);
        });
    }

    @Override
    public final void onStart() {
        // requireActivity must be a MainActivity, or these casts throw ClassCastException; the
        // indicator stays enabled only between onStart and onStop.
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
        // This runs only when the fragment itself is destroyed, not on each view teardown, so
        // rebuilding the view leaves the view model's dataState untouched.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // The null checks let teardown run even when the views were never set. The listener and
        // adapter are detached before their fields are dropped.
        if (recyclerView != null && scrollListener != null)
            recyclerView.removeOnScrollListener(scrollListener);
        if (recyclerView != null)
            recyclerView.setAdapter(null);
        // After this the fragment holds no view references until onCreateView sets them again.
        swipeRefresh = null;
        swipeRefreshLayout = null;
        scrollListener = null;
        adapter = null;
        stateView = null;
        recyclerView = null;
        layoutManager = null;
        super.onDestroyView();
    }
}

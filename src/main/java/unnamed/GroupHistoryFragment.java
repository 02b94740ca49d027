/*
 * Shows the communities of the groups history that match a search, through a fragment-scoped
 * HistoryGroupsSearchViewModel, a GroupsAdapter and a LoadMoreTrigger that asks for further pages
 * while scrolling. onCreateView builds the list and the MenuDispatcher, and onViewCreated then
 * subscribes to the view model's state and error data. Every menu callback is forwarded to that
 * dispatcher. View references are dropped in onDestroyView, the search view is let go in onStop,
 * and onStart and onStop switch the activity's drawer indicator on and off as a pair.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;

/**
 * The search in the groups history, opened from the history tabs' menu: a search view in the
 * toolbar (MenuDispatcher kind 11) and the matching communities of the history.
 */
public class GroupHistoryFragment extends androidx.fragment.app.Fragment {

    public HistoryGroupsSearchViewModel viewModel;
    public GroupsAdapter adapter;
    public LoadMoreTrigger scrollListener;
    public CustomLinearLayoutManager layoutManager;
    public AdapterStateView stateView;
    public RecyclerView recyclerView;
    public SearchView searchView;
    public MenuCallbacks menuProvider;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Scoped to this fragment, so the same view model and its loaded results come back when
        // the fragment is recreated. Factory kind 41 builds it.
        viewModel = (HistoryGroupsSearchViewModel) new ViewModelProvider(this, new ViewModelFactory2(41)).get(HistoryGroupsSearchViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        AppUtils.logScreen("GroupsHistorySearchFragment");
        requireActivity().setTitle("");
        // The four menu callbacks below all go through this dispatcher and do nothing while it is
        // still null.
        menuProvider = new MenuDispatcher(11, this);
        setHasOptionsMenu(true);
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
        // Kept in a field so that onDestroyView can remove this exact listener again.
        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 20);
        recyclerView.addOnScrollListener(scrollListener);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.swipeRefresh);
        // A search result is not pulled to refresh.
        swipeRefreshLayout.setEnabled(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Tied to the view's lifecycle owner, so the observers stop with the view and a new view
        // subscribes afresh without doubling them.
        viewModel.stateData.observe(getViewLifecycleOwner(), new DelegatingCallback(25, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new MultiCallbackAdapter(25, this));
    }

    @Override
    public void onDestroy() {
        // Clears the data state's saved scroll and focus only when the fragment itself is
        // destroyed, not when its view goes.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The listener and the adapter are detached before the fields are nulled, so the
        // RecyclerView no longer holds the trigger or the adapter after its view is gone.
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
    public void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The listener is removed before the reference is dropped, so the toolbar's search view no
        // longer calls back into a stopped fragment.
        if (searchView != null)
            searchView.setOnQueryTextListener(null);
        searchView = null;
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(false);
        AppUtils.hideKeyboard(getView());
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
        // Returning false while there is no dispatcher lets the selection go on to the activity's
        // normal menu handling.
        return menuProvider != null && menuProvider.handleMenuItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(android.view.Menu menu) {
        if (menuProvider != null) menuProvider.closeMenu(menu);
    }
}

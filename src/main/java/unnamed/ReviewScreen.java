/*
 * Shows a community search screen. onCreate gets a fragment-scoped view model and listens for the
 * filter result, and onCreateView builds the list, its adapter and a load-more scroll listener.
 * onViewCreated ties the view model's state and error data to observers that reach the views
 * through the public fields. The view fields are dropped in onDestroyView, while the view model
 * and result listener live until onDestroy. Options-menu calls are forwarded to menuProvider.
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
 * The community search, opened from the communities list's menu: a search view with a filter
 * chip in the toolbar (MenuDispatcher kind 12) and the communities groups.search finds; a changed
 * filter (the "GroupsSearchFragment" result) reloads the list in the new order.
 */
public class ReviewScreen extends androidx.fragment.app.Fragment {

    public GroupsSearchViewModel viewModel;
    /** The same view model as viewModel; the load observer names it loader. */
    public GroupsSearchViewModel loader;
    public GroupsAdapter adapter;
    public LoadMoreTrigger scrollListener;
    /** The same listener as scrollListener; the load observer names it pager. */
    public LoadMoreTrigger pager;
    public CustomLinearLayoutManager layoutManager;
    public AdapterStateView stateView;
    public RecyclerView recyclerView;
    public SearchView searchView;
    public MenuCallbacks menuProvider;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The provider is scoped to this fragment, so the view model outlives view recreation and
        // keeps its list when the view is rebuilt.
        viewModel = (GroupsSearchViewModel) new ViewModelProvider(this, new ViewModelFactory2(13)).get(GroupsSearchViewModel.class);
        loader = viewModel;
        // Because the listener is bound to this fragment's lifecycle, results arrive only while it
        // is at least started.
        getParentFragmentManager().setFragmentResultListener("GroupsSearchFragment", this, new FragmentResultListener(25, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        AppUtils.logScreen("GroupsSearchFragment");
        requireActivity().setTitle("");
        // A new provider is made each time the view is created. The menu overrides check for null
        // because they may run before this.
        menuProvider = new MenuDispatcher(12, this);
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
        // pager is assigned the same object on the next line, so both names must be nulled
        // together in onDestroyView.
        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 21);
        pager = scrollListener;
        recyclerView.addOnScrollListener(scrollListener);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.swipeRefresh);
        // A search result is not pulled to refresh.
        swipeRefreshLayout.setEnabled(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Bound to the view lifecycle owner, these observers stop before onDestroyView nulls the
        // fields they reach.
        viewModel.stateData.observe(getViewLifecycleOwner(), new ActionDispatcher2(25, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new CallbackAdapter3(26, this));
    }

    @Override
    public void onDestroy() {
        // This runs on fragment destroy, not view destroy, so scroll and focus survive going back
        // to this screen.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The listener and adapter are detached before the fields are nulled, so the old
        // RecyclerView keeps no reference to them.
        if (recyclerView != null && scrollListener != null)
            recyclerView.removeOnScrollListener(scrollListener);
        if (recyclerView != null)
            recyclerView.setAdapter(null);
        scrollListener = null;
        pager = null;
        adapter = null;
        stateView = null;
        recyclerView = null;
        layoutManager = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        // Requires a MainActivity host. The indicator is switched off again in onStop.
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the query listener stops a stopped screen from reacting to search text.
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
        // Without a provider the item is reported unhandled, so default handling continues.
        return menuProvider != null && menuProvider.handleMenuItemSelected(item);
    }

    @Override
    public void onOptionsMenuClosed(android.view.Menu menu) {
        if (menuProvider != null) menuProvider.closeMenu(menu);
    }
}

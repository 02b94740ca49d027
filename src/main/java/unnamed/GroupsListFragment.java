/*
 * Shows the groups list screen. The view model is fetched once in onCreate, so it outlives the
 * views that onCreateView builds and onDestroyView tears down. onCreateView wires the list, its
 * adapter (fed by the view model) and a load-more scroll listener. onViewCreated then observes the
 * view model's state and error data. onDestroy resets the view model's scroll and focus state.
 * Options-menu callbacks are forwarded to the stored menuProvider.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Lifecycle;

public class GroupsListFragment extends androidx.fragment.app.Fragment {

    public SearchView searchView;
    public LoadMoreTrigger scrollListener;
    public GroupsViewModel viewModel;
    public GroupsAdapter adapter;
    public CustomLinearLayoutManager layoutManager;
    public AdapterStateView adapterStateView;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created before any view exists because the adapter in onCreateView and the observers in
        // onViewCreated both read it.
        viewModel = (GroupsViewModel) new ViewModelProvider(this, new ViewModelFactory2(6)).get(GroupsViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        requireActivity().setTitle("");
        addMenuProvider(new MenuDispatcher(6, this), getViewLifecycleOwner(), Lifecycle.State.STARTED);
        Context context = layoutInflater.getContext();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(LayoutRes.fragment_groups_list, viewGroup, false);
        recyclerView = (RecyclerView) view.findViewById(ViewIds.groups_list);
        adapterStateView = (AdapterStateView) view.findViewById(ViewIds.adapter_state);
        layoutManager = new CustomLinearLayoutManager();
        CommonUtils2.addDivider(context, recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new GroupsAdapter(viewModel);
        recyclerView.setAdapter(adapter);
        // Built on the same layout manager the list uses.
        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 11);
        recyclerView.addOnScrollListener(scrollListener);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.swipeRefresh);
        // Pull-to-refresh stays off on this screen.
        swipeRefreshLayout.setEnabled(false);
        return view;
    }

    @Override
    public final void onDestroy() {
        // Runs only on full destroy, not in onDestroyView, so scroll and focus state is kept while
        // just the view is recreated.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // The listener is detached and the adapter cleared before the fields are nulled, so the
        // old list no longer holds them.
        if (recyclerView != null && scrollListener != null)
            recyclerView.removeOnScrollListener(scrollListener);
        if (recyclerView != null)
            recyclerView.setAdapter(null);
        // Dropping view references keeps a fragment that stays alive without a view from holding
        // the destroyed hierarchy.
        scrollListener = null;
        adapter = null;
        adapterStateView = null;
        recyclerView = null;
        layoutManager = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        // The drawer indicator is on only between onStart and onStop.
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clearing the listener stops the search view from calling into a stopped fragment.
        if (searchView != null)
            searchView.setOnQueryTextListener(null);
        searchView = null;
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(false);
        AppUtils.hideKeyboard(getView());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Bound to the view lifecycle owner, so observers are removed with the view and added
        // again for each new one, never doubled.
        viewModel.stateData.observe(getViewLifecycleOwner(), new CallbackDispatcher(19, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new TaskRunner(23, this));
    }

    public MenuCallbacks menuProvider;

    /**
     * Keeps the screen's menu callbacks and turns on its options menu; the callbacks serve while
     * the screen is shown.
     */
    public final void addMenuProvider(MenuCallbacks provider, androidx.lifecycle.LifecycleOwner owner, Lifecycle.State state) {
        // Only one provider is kept, and a later call replaces it. The owner and state arguments
        // are not used here.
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
        // If the provider handles the item, the && is true and super is skipped. Otherwise the
        // call falls through to super.
        return menuProvider != null && menuProvider.handleMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }
}

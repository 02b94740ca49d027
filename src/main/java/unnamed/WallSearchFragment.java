/*
 * Shows wall search results for one owner in a RecyclerView. onCreate gets a WallSearchLoader
 * keyed by owner id, onCreateView wires a newsfeed adapter over it with a LoadMoreTrigger scroll
 * listener, and onViewCreated observes its state and error data. View references are released in
 * onDestroyView, and stored menu callbacks are dispatched from the options menu methods.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

public class WallSearchFragment extends Fragment {

    public WallSearchLoader viewModel;
    public NewsfeedAdapter adapter;
    public AdapterStateView stateView;
    public RecyclerView recyclerView;
    public CustomLinearLayoutManager layoutManager;
    public LoadMoreTrigger scrollListener;
    public SearchView searchView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLong returns 0 for a missing key, so an absent or zero owner_id falls back to the
        // current account's user id.
        long owner_id = getArguments().getLong("owner_id");
        long ownerId = owner_id == 0 ? Account2.current.userId : owner_id;
        // The provider is scoped to this fragment, so the same loader survives configuration
        // changes and the factory runs only when none exists.
        viewModel = (WallSearchLoader) new ViewModelProvider(
                this,
                new IdViewModelFactory(ownerId, 2))
                .get(WallSearchLoader.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.logScreen("GroupsWallSearchFragment");

        requireActivity().setTitle("");
        addMenuProvider(new MenuDispatcher(15, this), getViewLifecycleOwner(), Lifecycle.State.STARTED);

        View view = inflater.inflate(LayoutRes.fragment_newsfeed_list, container, false);
        recyclerView = view.findViewById(ViewIds.newsfeed_list);
        stateView = view.findViewById(ViewIds.adapter_state);

        layoutManager = new CustomLinearLayoutManager();
        layoutManager.setItemPrefetchEnabled(true);
        // setInitialPrefetchItemCount only matters when this list is nested inside another
        // RecyclerView.
        layoutManager.setInitialPrefetchItemCount(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new NewsfeedAdapter(viewModel, 1);
        recyclerView.setAdapter(adapter);

        scrollListener = new LoadMoreTrigger(
                this,
                layoutManager,
                new boolean[0],
                25
        );
        recyclerView.addOnScrollListener(scrollListener);

        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(ViewIds.swipeRefresh);
        // Disabling the SwipeRefreshLayout leaves pull-to-refresh off on this screen.
        swipeRefreshLayout.setEnabled(false);
        return view;
    }

    @Override
    public final void onDestroy() {
        // Runs when the fragment itself is destroyed, not on each view teardown, so loader state
        // survives view recreation.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // The listener and adapter are detached before the fields are nulled, so the RecyclerView
        // keeps no reference to them.
        if (recyclerView != null && scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        scrollListener = null;
        adapter = null;
        stateView = null;
        recyclerView = null;
        layoutManager = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        // The host must be MainActivity or the cast throws; onStop turns the drawer indicator back
        // off.
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
        }
        searchView = null;
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(false);
        AppUtils.hideKeyboard(getView());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Both observers are bound to the view lifecycle, so they stop with the view and a
        // recreated view registers fresh ones.
        viewModel.stateData.observe(getViewLifecycleOwner(), new WallSearchObserver(0, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new ActionDispatcher2(27, this));
    }

    /**
     * Until addMenuProvider sets it, the menu methods do nothing or return the superclass result.
     */
    public MenuCallbacks menuProvider;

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
        // && binds tighter than ||, so the superclass is asked only when no provider exists or it
        // did not handle the item.
        return menuProvider != null && menuProvider.handleMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }
}

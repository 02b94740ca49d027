/*
 * Shows a paged list of groups from a fragment-scoped GroupsViewModel in a RecyclerView with
 * dividers, a load-more scroll trigger and pull-to-refresh. onCreateView also sets the activity
 * title and installs menu callbacks, and the options-menu overrides forward to them. Between
 * onStart and onStop it enables the hosting MainActivity's drawer indicator. Scroll state lives in
 * the view model's dataState and is reset when the fragment is destroyed.
 */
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
 * The signed-in user's communities (the "groups" tab of the drawer): a paged list with
 * pull-to-refresh, loaded by GroupsViewModel (groups.get) and shown by GroupsAdapter; its menu
 * opens the community search.
 */
public class CommunityListFragment extends androidx.fragment.app.Fragment {

    public GroupsViewModel viewModel;
    public RecyclerView recyclerView;
    public CustomLinearLayoutManager layoutManager;
    public GroupsAdapter adapter;
    public AdapterStateView stateView;
    public LoadMoreTrigger scrollListener;
    /** The same view as swipeRefresh; the load observer and the refresh listener each name one. */
    public SwipeRefreshLayout refreshLayout;
    public SwipeRefreshLayout swipeRefresh;
    public MenuCallbacks menuProvider;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Key 14 is the one the drawer looks the list up by to reload it.
        viewModel = (GroupsViewModel) new ViewModelProvider(this, new ViewModelFactory2(14)).get(GroupsViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        requireActivity().setTitle(StringResourceIds.groups);
        // The local addMenuProvider keeps only the callbacks and calls setHasOptionsMenu, so the
        // menu appears through the override hooks below.
        addMenuProvider(new MenuDispatcher(10, this), getViewLifecycleOwner(), Lifecycle.State.STARTED);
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
        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 18);
        recyclerView.addOnScrollListener(scrollListener);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(ViewIds.swipeRefresh);
        // Both fields point to the same layout, and onDestroyView clears both.
        refreshLayout = swipeRefresh;
        swipeRefresh.setOnRefreshListener(new FragmentResultListener(27, this));
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        viewModel.stateData.observe(getViewLifecycleOwner(), new ResultDispatcher(17, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), message -> {
            // Null messages are skipped, and isAdded guards requireContext, which throws once the
            // fragment is detached from its host.
            if (message != null && isAdded()) AppUtils.showError(requireContext(), message);
        });
    }

    /**
     * The cast throws ClassCastException unless the host is MainActivity. onStart enables the
     * drawer indicator and onStop disables it, so it stays on only while this screen is started.
     */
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
        // Resets dataState's scroll and focus when the fragment itself is destroyed, not when only
        // its view is.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Detaches the scroll trigger and adapter before the view fields are cleared; the null
        // checks cover a view that was never built.
        if (recyclerView != null && scrollListener != null)
            recyclerView.removeOnScrollListener(scrollListener);
        if (recyclerView != null)
            recyclerView.setAdapter(null);
        swipeRefresh = null;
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
        // The callbacks are stored before the options menu is turned on, so the menu overrides
        // find them when the framework calls them.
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
        // && binds tighter than ||. A callback that handles the item returns true without calling
        // super; otherwise, or with no callbacks, super decides.
        return menuProvider != null && menuProvider.handleMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }
}

/*
 * Builds a paged list screen in three steps. onCreate gets a TopicsLoader view model through a
 * factory so that it carries the owner id. onCreateView inflates the list and connects the
 * adapter, the scroll trigger and the refresh listener. onViewCreated subscribes the screen to the
 * loader's state and error streams. Menu calls go to whichever MenuCallbacks addMenuProvider
 * stored. View fields are set in onCreateView and nulled in onDestroyView, while the view model
 * outlives the view.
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

import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;

/**
 * A community's board: its discussion topics, paged with pull-to-refresh, loaded by TopicsLoader
 * (board.getTopics) for the "owner_id" argument and shown by TopicsAdapter; a topic opens its
 * comments. Its menu opens the community's playlist dialog.
 */
public class DetailScreen extends androidx.fragment.app.Fragment {

    public TopicsLoader viewModel;
    public RecyclerView recyclerView;
    public CustomLinearLayoutManager layoutManager;
    public TopicsAdapter adapter;
    public AdapterStateView stateView;
    public LoadMoreTrigger scrollListener;
    /** The same view as refreshLayout; the load observer and the refresh listener each name one. */
    public SwipeRefreshLayout swipeRefreshLayout;
    public SwipeRefreshLayout refreshLayout;
    public MenuCallbacks menuProvider;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        long ownerId = requireArguments().getLong("owner_id");
        // The board's topics are a list of their own, under tab key 31.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
                // ViewModelProvider calls the factory only when no TopicsLoader is stored for this
                // fragment yet, so the owner id from the first creation stays across configuration
                // changes.
                return (T) new TopicsLoader(31, ownerId);
            }
        }).get(TopicsLoader.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        requireActivity().setTitle(StringResourceIds.discussions);
        // addMenuProvider ignores the owner and state it receives and only keeps the provider, so
        // its menu stays active until another provider replaces it.
        addMenuProvider(new MenuDispatcher(1, this), getViewLifecycleOwner(), Lifecycle.State.STARTED);
        Context context = inflater.getContext();
        View view = inflater.inflate(LayoutRes.fragment_board_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(ViewIds.board_list);
        stateView = (AdapterStateView) view.findViewById(ViewIds.adapter_state);
        layoutManager = new CustomLinearLayoutManager();
        CommonUtils2.addDivider(context, recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter is given the view model itself, so it reads the loaded topics from there
        // rather than from a copy held by the screen.
        adapter = new TopicsAdapter(viewModel);
        recyclerView.setAdapter(adapter);
        // The listener is kept in a field so that onDestroyView can remove exactly this instance
        // from the list.
        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 3);
        recyclerView.addOnScrollListener(scrollListener);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.swipeRefresh);
        swipeRefreshLayout = refreshLayout;
        refreshLayout.setOnRefreshListener(new CallbackDispatcher(10, this)::onRefresh);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and each new view adds a fresh pair.
        viewModel.stateData.observe(getViewLifecycleOwner(), new ResultDispatcher(3, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new TaskRunner(11, this));
    }

    @Override
    public final void onDestroy() {
        // Resetting here rather than in onDestroyView means it happens only when the fragment
        // itself goes away, not each time its view is torn down and rebuilt.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // The null checks cover a teardown in which onCreateView never assigned these fields.
        if (recyclerView != null && scrollListener != null)
            recyclerView.removeOnScrollListener(scrollListener);
        if (recyclerView != null)
            recyclerView.setAdapter(null);
        refreshLayout = null;
        swipeRefreshLayout = null;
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
        // The provider sees the item first; the default handling runs only when there is no
        // provider or the provider returns false.
        return menuProvider != null && menuProvider.handleMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }
}

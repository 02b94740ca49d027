/*
 * Shows the news feed in a RecyclerView backed by a NewsfeedLoader view model scoped to the
 * activity, with a LoadMoreTrigger on scroll, swipe-to-refresh and an options menu supplied by
 * NewsMenuProvider. onCreateView builds the views and adapter, and onViewCreated starts observing
 * the view model's state and error LiveData. onStart and onStop restore and save the list position
 * through viewModel.dataState. onDestroyView detaches the scroll listener and adapter and drops
 * the list's view references, which the next onCreateView sets again.
 */
package unnamed;

import org.caldalia.vkvideoapp.R;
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

public class NewsfeedFragment extends androidx.fragment.app.Fragment {
    public NewsfeedLoader viewModel;
    public NewsfeedAdapter adapter;
    public RecyclerView recyclerView;
    public LoadMoreTrigger scrollListener;
    public SwipeRefreshLayout swipeRefreshLayout;
    public AdapterStateView stateView;
    public CustomLinearLayoutManager layoutManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the loaded feed outlives this fragment's view and is shared
        // with other fragments of that activity.
        viewModel = (NewsfeedLoader) new ViewModelProvider(requireActivity(), new ViewModelFactory2(20)).get(NewsfeedLoader.class);
        // Registered with this fragment as lifecycle owner, so results are delivered only while it
        // is active.
        getParentFragmentManager().setFragmentResultListener("LikesPostsFragment", this, (requestKey, result) -> {
            // A result holding "reload" (its tab was selected again) loads the list anew.
            if (isAdded() && result.containsKey("reload")) viewModel.reload(1);
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireActivity().setTitle(StringResourceIds.news);
        addMenuProvider(new NewsMenuProvider(this), getViewLifecycleOwner(), Lifecycle.State.STARTED);
        inflater.getContext();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_newsfeed_list, container, false);
        recyclerView = rootView.findViewById(R.id.newsfeed_list);
        stateView = rootView.findViewById(R.id.adapter_state);
        layoutManager = new CustomLinearLayoutManager();
        // Prefetches the next two items during layout to smooth scrolling.
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(2);
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring.
        recyclerView.setHasFixedSize(true);
        adapter = new NewsfeedAdapter(viewModel, 1);
        recyclerView.setAdapter(adapter);
        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 26);
        recyclerView.addOnScrollListener(scrollListener);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefresh);
        // A swipe on the SwipeRefreshLayout runs this callback with this fragment.
        swipeRefreshLayout.setOnRefreshListener(new LiveDataCallbackTwo(3, this));
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Both observers are bound to the view lifecycle owner, so they follow its lifecycle.
        viewModel.stateData.observe(getViewLifecycleOwner(), new ResultDispatcher(21, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new TypedDelegate(5, this));
    }

    @Override
    public final void onDestroy() {
        // Clears the scroll and focus data kept in the activity-scoped view model when the
        // fragment itself is destroyed, rather than just its view.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        if (recyclerView != null && scrollListener != null) {
            // Removing the listener and unsetting the adapter stops the RecyclerView from holding
            // this fragment and the view model through them.
            recyclerView.removeOnScrollListener(scrollListener);
        }

        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }

        // Drops references to the destroyed view hierarchy; onCreateView assigns fresh ones.
        swipeRefreshLayout = null;
        scrollListener = null;
        adapter = null;
        stateView = null;
        recyclerView = null;
        layoutManager = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // layoutManager is already built here because onCreateView runs before onStart.
        AppUtils.restoreScrollState(layoutManager, viewModel.dataState);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Paired with onStart: the position saved here is read back on the next start.
        AppUtils.saveScrollState(layoutManager, recyclerView, viewModel.dataState);
    }

    /** The refresh item of NewsMenuProvider's menu, its spinning icon and the icon's animation; null until the menu is created. */
    public android.view.MenuItem refreshItem;
    public android.widget.ImageView refreshIcon;
    public android.view.animation.Animation refreshAnimation;

    /**
     * Turns the refresh item's spinning icon on or off; does nothing before the menu is created.
     */
    public static void setRefreshing(NewsfeedFragment fragment, boolean refreshing) {
        // Both must be set, which happens only once the menu has been created.
        if (fragment.refreshItem != null && fragment.refreshIcon != null) {
            if (refreshing) {
                // The animated icon replaces the item's normal look while refreshing; setting null
                // below restores it.
                fragment.refreshItem.setActionView(fragment.refreshIcon);
                fragment.refreshIcon.startAnimation(fragment.refreshAnimation);
            } else {
                fragment.refreshIcon.clearAnimation();
                fragment.refreshItem.setActionView(null);
            }
        }
    }

    public MenuCallbacks menuProvider;

    /**
     * Keeps the screen's menu callbacks and turns on its options menu; the callbacks serve while
     * the screen is shown.
     */
    public final void addMenuProvider(MenuCallbacks provider, androidx.lifecycle.LifecycleOwner owner, Lifecycle.State state) {
        menuProvider = provider;
        // Required so the fragment's options-menu callbacks below are invoked at all.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater) {
        // Each menu callback is forwarded only after a provider has been stored.
        if (menuProvider != null) menuProvider.createMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(android.view.Menu menu) {
        if (menuProvider != null) menuProvider.prepareMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The item counts as handled when the provider returns true; otherwise the default
        // fragment handling decides.
        return menuProvider != null && menuProvider.handleMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }
}

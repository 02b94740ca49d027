/*
 * Shows a group's wall as a refreshable, paged list. onCreate builds a fragment-scoped view model
 * from the "group_id" argument and registers a fragment-result listener. onCreateView inflates the
 * layout and wires a RecyclerView with a prefetching layout manager, a NewsfeedAdapter backed by
 * the view model, a LoadMoreTrigger scroll listener and a swipe-refresh callback. onViewCreated
 * then observes the view model's state and error data. onDestroyView detaches and nulls the view
 * references, while onDestroy resets the scroll and focus state held by the view model.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;
import androidx.lifecycle.ViewModelProvider;

public class GroupsWallFragment extends androidx.fragment.app.Fragment {

    public GroupsWallViewModel viewModel;
    public AdapterStateView stateView;
    public NewsfeedAdapter adapter;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long groupId = getArguments().getLong("group_id");
        // The factory receives 24 when this instance is a ListFragmentF and 3 otherwise. Because
        // the provider is scoped to this fragment, the same view model is returned across
        // configuration changes.
        viewModel = (GroupsWallViewModel) new ViewModelProvider(this, new IdViewModelFactory(groupId, this instanceof ListFragmentF ? 24 : 3)).get(GroupsWallViewModel.class);

        // Results posted under the key "GroupsWallFragment" reach LiveDataCallbackTwo only while
        // this fragment's lifecycle is at least started.
        getParentFragmentManager().setFragmentResultListener("GroupsWallFragment", this, new LiveDataCallbackTwo(0, this));


    }



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getContext();
        View contentView = inflater.inflate(LayoutRes.fragment_newsfeed_list, container, false);

        recyclerView = contentView.findViewById(ViewIds.newsfeed_list);
        stateView = contentView.findViewById(ViewIds.adapter_state);
        layoutManager = new CustomLinearLayoutManager();
        // Item prefetch with a count of two lets this layout manager prepare items ahead of time
        // when its list is nested inside another scrolling list.
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(2);
        recyclerView.setLayoutManager(layoutManager);
        // Declaring a fixed size tells RecyclerView that adapter content changes do not alter the
        // list's own size, which spares it a full relayout.
        recyclerView.setHasFixedSize(true);

        adapter = new NewsfeedAdapter(viewModel, 1);
        recyclerView.setAdapter(adapter);


        // The listener is kept in a field so onDestroyView can remove exactly this instance from
        // the RecyclerView.
        scrollListener = new LoadMoreTrigger(this, layoutManager, new boolean[0], 24);
        recyclerView.addOnScrollListener(scrollListener);

        refreshLayout = contentView.findViewById(ViewIds.swipeRefresh);
        refreshLayout.setOnRefreshListener(new TypedDelegate(1, this));

        return contentView;
    }

    @Override
    public final void onDestroy() {
        // This runs only when the fragment itself is destroyed, so the reset happens once the
        // fragment is gone and not each time its view is torn down and recreated.
        viewModel.dataState.resetScrollAndFocus();

        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Detaching the scroll listener and the adapter drops the RecyclerView's references to
        // this fragment and to the view model before the view fields are released.
        if(recyclerView != null && scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }

        if(recyclerView != null) {
            recyclerView.setAdapter(null);
        }

        // Clearing every view field lets the old view hierarchy be collected while the fragment
        // instance itself may remain alive.
        refreshLayout = null;
        scrollListener = null;
        adapter = null;
        stateView = null;
        recyclerView = null;
        layoutManager = null;

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both observers are bound to the view lifecycle owner, so they stop when the view is
        // destroyed and are registered again when a new view is created.
        viewModel.stateData.observe(getViewLifecycleOwner(), new ResultDispatcher(20, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new DispatchHolder(0, this));
    }



    /**
     * These are assigned in onCreateView and cleared in onDestroyView, so they are null whenever
     * the fragment has no view.
     */
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public CustomLinearLayoutManager layoutManager;
    public LoadMoreTrigger scrollListener;
}

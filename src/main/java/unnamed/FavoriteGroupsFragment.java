/*
 * Shows a refreshable, paged list of favourite groups. onCreate picks one of two view models by
 * data source and scopes it to the activity, so its list and scroll state outlive the fragment's
 * view. onCreateView wires the RecyclerView, adapter, load-more scroll listener and swipe refresh
 * to it, and onViewCreated observes its state and errors. onStop saves the scroll position into
 * the view model, onStart restores it, and onDestroyView drops every view reference.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;
import androidx.lifecycle.ViewModelProvider;

public class FavoriteGroupsFragment extends androidx.fragment.app.Fragment
{
	public PagingState viewModel;
	public RecyclerView recyclerView;
	public CustomLinearLayoutManager layoutManager;
	public GroupsAdapter adapter;
	public AdapterStateView stateView;
	public LoadMoreTrigger scrollListener;
	public SwipeRefreshLayout swipeRefresh;

	@Override
	public final void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);

		if (AppUtils.useAlternativeSource())
		{
			// Both branches cast the result to PagingState, so each view model class must extend
			// it.
			this.viewModel = (PagingState)(new ViewModelProvider(requireActivity(), new ViewModelFactory(7))).get(FaveGroupsViewModel.class);
		} else
		{
			this.viewModel = (PagingState)(new ViewModelProvider(requireActivity(), new ViewModelFactory(5))).get(FaveGroupsFallbackViewModel.class);
		}

		// With this fragment as lifecycle owner, results sent under this key are delivered only
		// while it is at least started.
		this.getParentFragmentManager().setFragmentResultListener("FaveGroupsFragment", this, new FragmentResultListener(21, this));
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
	{
		Context context = inflater.getContext();

		View view = inflater.inflate(LayoutRes.fragment_groups_list, container, false);
		this.recyclerView = (RecyclerView)view.findViewById(ViewIds.groups_list);
		this.stateView = (AdapterStateView)view.findViewById(ViewIds.adapter_state);
		this.layoutManager = new CustomLinearLayoutManager();
		CommonUtils2.addDivider(context, this.recyclerView);
		this.recyclerView.setLayoutManager(this.layoutManager);
		// setHasFixedSize tells RecyclerView that adapter changes don't alter its own size, so it
		// can skip a relayout.
		this.recyclerView.setHasFixedSize(true);
		this.adapter = new GroupsAdapter(this.viewModel);
		this.recyclerView.setAdapter(this.adapter);
		// The listener gets the layout manager to read the scroll position. It is kept in a field
		// so onDestroyView can remove it.
		this.scrollListener = new LoadMoreTrigger(this, this.layoutManager, new boolean[0], 10);
		this.recyclerView.addOnScrollListener(this.scrollListener);
		SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)view.findViewById(ViewIds.swipeRefresh);
		this.swipeRefresh = swipeRefresh;
		swipeRefresh.setOnRefreshListener(new ActionDispatcher2(18, this));

		return view;
	}

	@Override
	public final void onDestroy()
	{
		// Scroll and focus state lives in the activity-scoped view model, so it is reset when the
		// fragment itself is destroyed, not when only its view goes.
		this.viewModel.dataState.resetScrollAndFocus();
		super.onDestroy();
	}

	@Override
	public final void onDestroyView()
	{
		RecyclerView recyclerView = this.recyclerView;

		// The view fields can be null if onCreateView never ran, hence the null checks.
		if (recyclerView != null)
		{
			LoadMoreTrigger loadmoretrigger = this.scrollListener;
			if (loadmoretrigger != null)
			{
				recyclerView.removeOnScrollListener(loadmoretrigger);
			}
		}

		RecyclerView recyclerView1 = this.recyclerView;
		if (recyclerView1 != null)
		{
			// Detaching the adapter lets RecyclerView release its view holders before the
			// references are dropped.
			recyclerView1.setAdapter(null);
		}

		// The fragment can outlive its view, so these fields are cleared to hold no destroyed
		// views.
		this.swipeRefresh = null;
		this.scrollListener = null;
		this.adapter = null;
		this.stateView = null;
		this.recyclerView = null;
		this.layoutManager = null;
		super.onDestroyView();
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		// Runs after onCreateView, so the layout manager is set by then.
		AppUtils.restoreScrollPosition(this.layoutManager, this.viewModel.dataState);
	}

	@Override
	public final void onStop()
	{
		super.onStop();
		AppUtils.saveScrollPosition(this.layoutManager, this.recyclerView, this.viewModel.dataState);
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle)
	{
		// Observing with the view lifecycle owner stops delivery once the view is destroyed, so
		// callbacks never reach the nulled fields.
		this.viewModel.stateData.observe(this.getViewLifecycleOwner(), new ResultDispatcher(11, this));
		this.viewModel.errorData.observe(this.getViewLifecycleOwner(), new CallbackAdapter3(20, this));
	}
}

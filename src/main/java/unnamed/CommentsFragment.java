package unnamed;

import org.caldalia.vkvideoapp.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

public class CommentsFragment extends androidx.fragment.app.Fragment {

    public RecyclerView commentsList;
    public CommentsViewModel viewModel;
    public CustomLinearLayoutManager layoutManager;
    public CommentListAdapter adapter;
    public ScrollStateListener scrollListener;
    public String title;
    public MenuItem progressItem;
    public Animation progressAnimation;
    public ImageView progressView;
    public SwipeRefreshLayout refreshLayout;
    public AdapterStateView stateView;

    /**
     * Does nothing until both the menu item and its progress view exist.
     */
    public static void setProgressVisible(CommentsFragment f, boolean progress) {
        if (f.progressItem != null && f.progressView != null) {
            if (progress) {
                f.progressItem.setActionView(f.progressView);
                // Showing progress attaches the view first and then starts the animation; hiding
                // does the reverse, stopping the animation before detaching.
                f.progressView.startAnimation(f.progressAnimation);
            } else {
                f.progressView.clearAnimation();
                f.progressItem.setActionView(null);
            }
        }
    }

    /**
     * These keys must match the ones read back in I. The from and type values are fixed here and
     * are not taken from the caller.
     */
    public static CommentsFragment newInstance(long ownerId, long sourceId, String title, boolean isClosed, int instanceId) {
        Bundle args = new Bundle();
        args.putLong("owner_id", ownerId);
        args.putLong("source_id", sourceId);
        args.putString("title", title);
        args.putBoolean("is_closed", isClosed);
        args.putInt("from", 28);
        args.putInt("instance_id", instanceId);
        args.putInt("type", 4);
        CommentsFragment fragment = new CommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        long ownerId = args.getLong("owner_id");
        long sourceId = args.getLong("source_id");
        title = args.getString("title");
        boolean isClosed = args.getBoolean("is_closed");

        int videoType = args.getInt("type");
        int videoFrom = args.getInt("from");
        int instanceId = args.getInt("instance_id");

        CommentSourceModel model = new CommentSourceModel(ownerId, sourceId, isClosed, videoType, videoFrom, instanceId);
        viewModel = (CommentsViewModel) new ViewModelProvider(this, new CommentsViewModelFactory(model, 2)).get(CommentsViewModel.class);

        // The same string is logged as the screen name in J.
        final String key = "TopicFragment";
        getParentFragmentManager().setFragmentResultListener(key, this, new FragmentResultCallback(26, this, model, false));

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.logScreen("TopicFragment");

        requireActivity().setTitle(title);
        addMenuProvider(new MenuDispatcher(18, this), getViewLifecycleOwner(), Lifecycle.State.STARTED);

        Context context = inflater.getContext();

        View v = inflater.inflate(R.layout.fragment_comments_list, container, false);

        commentsList = v.findViewById(R.id.comments_list);
        stateView = v.findViewById(R.id.adapter_state);

        layoutManager = new CustomLinearLayoutManager();
        commentsList.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes never resize it, so item updates skip a full
        // relayout.
        commentsList.setHasFixedSize(true);
        commentsList.addItemDecoration(new DividerItemDecoration(context, 1));

        adapter = new CommentListAdapter(viewModel);
        commentsList.setAdapter(adapter);

        scrollListener = new ScrollStateListener(this, layoutManager, new boolean[0], 1);
        commentsList.addOnScrollListener(scrollListener);

        refreshLayout = v.findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new RefreshCallback(14, this));

        return v;
    }

    @Override
    public final void onDestroy() {
        // List scroll and focus state is reset before the superclass handles teardown.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // The view-model listener is cleared first, so no callback reaches views that are about to
        // be released.
        viewModel.listener = null;
        if (commentsList != null && scrollListener != null) {
            commentsList.removeOnScrollListener(scrollListener);
        }
        // Detaching the adapter unregisters its observer. The fragment then drops every view
        // reference, and U and J rebuild them.
        if (commentsList != null) {
            commentsList.setAdapter(null);
        }
        refreshLayout = null;
        scrollListener = null;
        adapter = null;
        stateView = null;
        commentsList = null;
        layoutManager = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // This repeats the hide path of setProgressVisible and then drops the references. It also
        // reverses the drawer-indicator change made in S.
        if (progressView != null) {
            progressView.clearAnimation();
        }
        if (progressItem != null) {
            progressItem.setActionView(null);
        }
        progressItem = null;
        progressView = null;
        progressAnimation = null;
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The listener is re-attached here because L clears it. The observers are bound to the y()
        // owner.
        viewModel.listener = new CallbackAdapter(12, this);

        viewModel.stateData.observe(getViewLifecycleOwner(), new SignalHandler(0, this));

        viewModel.errorData.observe(getViewLifecycleOwner(), new CallbackAdapter(12, this));
    }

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
        return menuProvider != null && menuProvider.handleMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }
}

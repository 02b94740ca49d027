/*
 * Shows the comment list for one source and wires it to a fragment-scoped CommentsViewModel.
 * newInstance packs the source identifiers into arguments, and onCreate rebuilds a
 * CommentSourceModel from them to create the view model. onCreateView builds the list, adapter,
 * load-more scroll listener and pull-to-refresh. onViewCreated then attaches the view model
 * listener and LiveData observers, and onDestroyView detaches them and clears every view field.
 * Options-menu hooks forward to the stored menuProvider, and setSpinnerVisible swaps the refresh
 * item's action view for an animated spinner.
 */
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
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Lifecycle;

public class CommentsFragment2 extends androidx.fragment.app.Fragment {

    public static final ConfigFactory LIST_CONFIG = new ConfigFactory(2);

    public CommentsViewModel viewModel;
    public RecyclerView commentsList;
    public CommentListAdapter adapter;
    public AdapterStateView stateView;
    public CustomLinearLayoutManager layoutManager;
    public LoadMoreTrigger scrollListener;
    /**
     * The refresh item, spinner and animation are dropped in onStop; setSpinnerVisible does
     * nothing unless both the item and the spinner are set.
     */
    public MenuItem refreshMenuItem;
    public ImageView refreshSpinner;
    public Animation spinAnimation;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Stores each value under the key onCreate reads back. The fragment has to be created this
     * way, because requireArguments in onCreate throws when no arguments are set.
     */
    public static CommentsFragment2 newInstance(long ownerId, long sourceId, boolean isClosed, int type, int from, int instanceId) {
        CommentsFragment2 fragment = new CommentsFragment2();
        Bundle args = new Bundle();
        args.putLong("owner_id", ownerId);
        args.putLong("source_id", sourceId);
        args.putBoolean("is_closed", isClosed);
        args.putInt("type", type);
        args.putInt("from", from);
        args.putInt("instance_id", instanceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long ownerId = requireArguments().getLong("owner_id");
        long sourceId = requireArguments().getLong("source_id");
        boolean isClosed = requireArguments().getBoolean("is_closed");
        int type = requireArguments().getInt("type");
        int from = requireArguments().getInt("from");
        int instanceId = requireArguments().getInt("instance_id");
        CommentSourceModel source = new CommentSourceModel(ownerId, sourceId, isClosed, type, from, instanceId);
        // With the fragment as owner, the same view model is returned across view recreation and
        // configuration changes, and the factory runs only when no instance exists yet.
        this.viewModel = (CommentsViewModel) new ViewModelProvider(this, new CommentsViewModelFactory(source, 0)).get(CommentsViewModel.class);
        // Results posted under the key "CommentsFragment" are delivered only while this fragment's
        // lifecycle is active.
        getParentFragmentManager().setFragmentResultListener("CommentsFragment", this, new TaskRunner(14, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.setCurrentScreen("CommentsFragment");
        requireActivity().setTitle(R.string.comments);
        // The shown addMenuProvider ignores the owner and state, so these callbacks stay in place
        // until replaced.
        addMenuProvider(new MenuDispatcher(3, this), getViewLifecycleOwner(), Lifecycle.State.STARTED);
        Context context = inflater.getContext();
        View view = inflater.inflate(R.layout.fragment_comments_list, container, false);
        this.commentsList = view.findViewById(R.id.comments_list);
        this.stateView = view.findViewById(R.id.adapter_state);
        this.layoutManager = new CustomLinearLayoutManager();
        this.commentsList.setLayoutManager(this.layoutManager);
        this.commentsList.setHasFixedSize(true);
        // Orientation 1 draws the dividers between vertically stacked rows.
        this.commentsList.addItemDecoration(new DividerItemDecoration(context, 1));
        this.adapter = new CommentListAdapter(this.viewModel);
        this.commentsList.setAdapter(this.adapter);
        this.scrollListener = new LoadMoreTrigger(this, this.layoutManager, new boolean[0], 6);
        this.commentsList.addOnScrollListener(this.scrollListener);
        this.refreshLayout = view.findViewById(R.id.swipeRefresh);
        this.refreshLayout.setOnRefreshListener(new DelegatingCallback(15, this));
        return view;
    }

    @Override
    public final void onDestroy() {
        // Runs only when the fragment itself is destroyed, not on view recreation, so the scroll
        // and focus state survives returning from the back stack.
        this.viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Stops the view model from calling into a view that no longer exists; onViewCreated sets
        // a fresh listener.
        this.viewModel.listener = null;
        if(this.commentsList != null && this.scrollListener != null) {
            this.commentsList.removeOnScrollListener(this.scrollListener);
        }

        if(this.commentsList != null) {
            // Detaching the adapter lets the list release its item views before the field
            // references are cleared.
            this.commentsList.setAdapter(null);
        }

        this.refreshLayout = null;
        this.scrollListener = null;
        this.adapter = null;
        this.stateView = null;
        this.commentsList = null;
        this.layoutManager = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        // The drawer indicator is on only between onStart and onStop. The cast requires the host
        // to be MainActivity.
        super.onStart();
        ((MainActivity)requireActivity()).setDrawerIndicatorEnabled(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stopping the animation and removing the action view before dropping the references
        // leaves no spinner attached to the menu item.
        if(this.refreshSpinner != null) {
            this.refreshSpinner.clearAnimation();
        }

        if(this.refreshMenuItem != null) {
            this.refreshMenuItem.setActionView(null);
        }

        this.refreshMenuItem = null;
        this.refreshSpinner = null;
        this.spinAnimation = null;
        ((MainActivity)requireActivity()).setDrawerIndicatorEnabled(false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Observers use the view lifecycle owner, so they are removed automatically when the view
        // is destroyed and re-added with the next view.
        this.viewModel.listener = new MultiCallbackAdapter(14, this);
        this.viewModel.stateData.observe(getViewLifecycleOwner(), new ResultDispatcher(7, this));
        this.viewModel.errorData.observe(getViewLifecycleOwner(), new FragmentResultListener(14, this));
    }

    /**
     * Does nothing unless both the menu item and the spinner are present. When showing, the
     * spinner becomes the item's action view and starts spinning; when hiding, the animation stops
     * and the plain item returns.
     */
    public static void setSpinnerVisible(CommentsFragment2 fragment, boolean visible) {
        if(fragment.refreshMenuItem != null && fragment.refreshSpinner != null) {
            if(visible) {
                fragment.refreshMenuItem.setActionView(fragment.refreshSpinner);
                fragment.refreshSpinner.startAnimation(fragment.spinAnimation);
            }
            else {
                fragment.refreshSpinner.clearAnimation();
                fragment.refreshMenuItem.setActionView(null);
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
        // Makes the host call the options-menu hooks below, which forward to the stored provider.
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
        // Returns true when the provider handles the item; otherwise the default handling decides.
        return menuProvider != null && menuProvider.handleMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }
}

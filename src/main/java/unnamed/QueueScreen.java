package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.custom.AdapterStateView;
import org.caldalia.vkvideoapp.custom.CustomLinearLayoutManager;

/**
 * One conversation of the messages tab: the message history with a peer (newest at the bottom,
 * older pages loaded while scrolling up), a refresh menu item and an input line that sends a
 * message when the peer can be written to. Opened with {@link #newInstance}.
 */
public class QueueScreen extends androidx.fragment.app.Fragment {

    /** Key of this list's data state (its dataState.from). */
    public static final int LIST_KEY = 33;

    public ChatHistoryController viewModel;
    /**
     * The same view model as viewModel: LoadMoreTrigger kind 4 reaches the pager under this name
     * and ClickActionListener kind 3 reaches it as activity.
     */
    public ChatHistoryController recyclerView;
    public ChatHistoryController activity;
    public RecyclerView listView;
    public CustomLinearLayoutManager layoutManager;
    public MessagesAdapter adapter;
    /** The list's state view (message, centre and paging loaders); LoadMoreTrigger kind 4 names it scrollListener. */
    public AdapterStateView scrollListener;
    public LoadMoreTrigger pager;
    public EditText messageInput;
    public ImageView sendButton;
    public MenuItem refreshItem;
    public ImageView refreshIcon;
    public Animation refreshAnim;

    public static QueueScreen newInstance(String name, long peerId, boolean canMessage) {
        QueueScreen fragment = new QueueScreen();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putLong("peer_id", peerId);
        args.putBoolean("can_message", canMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final long peerId = requireArguments().getLong("peer_id");
        final boolean canMessage = requireArguments().getBoolean("can_message");
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new ChatHistoryController(LIST_KEY, peerId, Boolean.valueOf(canMessage));
            }
        }).get(ChatHistoryController.class);
        recyclerView = viewModel;
        activity = viewModel;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        requireActivity().setTitle(requireArguments().getString("name"));
        addMenuProvider(new MenuDispatcher(2, this), getViewLifecycleOwner(), Lifecycle.State.STARTED);
        Context context = inflater.getContext();
        View view = inflater.inflate(LayoutRes.fragment_chat, container, false);
        listView = (RecyclerView) view.findViewById(ViewIds.chat_list);
        scrollListener = (AdapterStateView) view.findViewById(ViewIds.adapter_state);
        messageInput = (EditText) view.findViewById(ViewIds.message_input);
        sendButton = (ImageView) view.findViewById(ViewIds.message_send_button);
        layoutManager = new CustomLinearLayoutManager();
        // Position 0 is the newest message, shown at the bottom; older pages grow upwards.
        layoutManager.setReverseLayout(true);
        listView.setLayoutManager(layoutManager);
        adapter = new MessagesAdapter(viewModel);
        listView.setAdapter(adapter);
        pager = new LoadMoreTrigger(this, layoutManager, new boolean[0], 4);
        listView.addOnScrollListener(pager);
        messageInput.addTextChangedListener(new FilterTextWatcher(0, this));
        sendButton.setOnClickListener(new ClickActionListener(this, context, 3));
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        viewModel.stateData.observe(getViewLifecycleOwner(), new CallbackAdapter3(11, this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new CallbackDispatcher(11, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        viewModel.initLayout();
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (refreshIcon != null) {
            refreshIcon.clearAnimation();
        }
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
        refreshItem = null;
        refreshIcon = null;
        refreshAnim = null;
        ((MainActivity) requireActivity()).setDrawerIndicatorEnabled(false);
        AppUtils.hideKeyboard(getView());
    }

    @Override
    public final void onDestroyView() {
        if (listView != null && pager != null) {
            listView.removeOnScrollListener(pager);
        }
        if (listView != null) {
            listView.setAdapter(null);
        }
        pager = null;
        adapter = null;
        scrollListener = null;
        messageInput = null;
        sendButton = null;
        listView = null;
        layoutManager = null;
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    /**
     * Turns the refresh item's spinning icon on or off; does nothing before the menu is created.
     */
    public static void setRefreshing(QueueScreen fragment, boolean refreshing) {
        if (fragment.refreshItem != null && fragment.refreshIcon != null) {
            if (refreshing) {
                fragment.refreshItem.setActionView(fragment.refreshIcon);
                fragment.refreshIcon.startAnimation(fragment.refreshAnim);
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

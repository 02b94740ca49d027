/*
 * Shows one wall post through the newsfeed list screen. onCreate builds a PostViewModel from the
 * owner_id and post_id arguments. onCreateView gives that model to a NewsfeedAdapter in the
 * inflated list, and onViewCreated observes the model's state and error data. The drawer indicator
 * is on only between onStart and onStop.
 */
package unnamed;

import org.caldalia.vkvideoapp.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.custom.AdapterStateView;

public class PostFragment extends androidx.fragment.app.Fragment {

    public RecyclerView recyclerView;
    public PostViewModel viewModel;
    public NewsfeedAdapter newsfeedAdapter;
    public AdapterStateView adapterStateView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must return non-null, or getLong throws; a missing key reads as 0, which is
        // Bundle's default.
        Bundle arguments = getArguments();
        long ownerId = arguments.getLong("owner_id");
        long postId = arguments.getLong("post_id");
        // viewModel must exist before onCreateView, which passes it to the adapter.
        viewModel = (PostViewModel) new ViewModelProvider(this, new PostViewModelFactory(ownerId, postId, 2)).get(PostViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.trackScreen("PostFragment");

        requireActivity().setTitle(R.string.post_on_wall);

        inflater.getContext();
        View view = inflater.inflate(R.layout.fragment_newsfeed_list, container, false);

        recyclerView = view.findViewById(R.id.newsfeed_list);
        adapterStateView = view.findViewById(R.id.adapter_state);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(inflater.getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        newsfeedAdapter = new NewsfeedAdapter(viewModel, 1);
        recyclerView.setAdapter(newsfeedAdapter);

        view.findViewById(R.id.swipeRefresh).setEnabled(false);
        return view;
    }

    @Override
    public final void onDestroy() {
        // This reset runs in onDestroy rather than onDestroyView, so it happens once per fragment,
        // not once per recreated view.
        viewModel.dataState.resetScrollAndFocus();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // The adapter is detached first, then the fields are cleared, so the fragment holds no
        // view objects after its view is destroyed.
        if (recyclerView != null) recyclerView.setAdapter(null);

        newsfeedAdapter = null;
        adapterStateView = null;
        recyclerView = null;

        super.onDestroyView();
    }

    /**
     * requireActivity must be a MainActivity, or the cast throws ClassCastException; onStop turns
     * the indicator off again.
     */
    @Override
    public final void onStart() {
        super.onStart();
        ((MainActivity) (ActivityHost) requireActivity()).setDrawerIndicatorEnabled(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        ((MainActivity) (ActivityHost) requireActivity()).setDrawerIndicatorEnabled(false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Both observers use the view lifecycle owner, so they are tied to the current view rather
        // than to the fragment.
        viewModel.stateData.observe(getViewLifecycleOwner(), new TypedDelegate(11, this));

        viewModel.errorData.observe(getViewLifecycleOwner(), new DispatchHolder(10, this));
    }
}

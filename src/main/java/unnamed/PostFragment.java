package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.custom.AdapterStateView;

public class PostFragment extends androidx.fragment.app.b {

    public RecyclerView recyclerView;
    public PostViewModel viewModel;
    public NewsfeedAdapter newsfeedAdapter;
    public AdapterStateView adapterStateView;

    @Override
    public final void I(Bundle savedInstanceState) {
        super.I(savedInstanceState);
        Bundle arguments = h;
        long ownerId = arguments.getLong("owner_id");
        long postId = arguments.getLong("post_id");
        viewModel = (PostViewModel) new ViewModelResolver(this, new PostViewModelFactory(ownerId, postId, 2)).get(PostViewModel.class);
    }

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.trackScreen("PostFragment");

        Y().setTitle(R.string.post_on_wall);

        inflater.getContext();
        View view = inflater.inflate(R.layout.fragment_newsfeed_list, container, false);

        recyclerView = view.findViewById(R.id.newsfeed_list);
        adapterStateView = view.findViewById(R.id.adapter_state);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager();
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        newsfeedAdapter = new NewsfeedAdapter(viewModel, 1);
        recyclerView.setAdapter(newsfeedAdapter);

        view.findViewById(R.id.swipeRefresh).setEnabled(false);
        return view;
    }

    @Override
    public final void K() {
        viewModel.scroller.resetScrollAndFocus();
        E = true;
    }

    @Override
    public final void L() {
        if (recyclerView != null) recyclerView.setAdapter(null);

        newsfeedAdapter = null;
        adapterStateView = null;
        recyclerView = null;

        E = true;
    }

    @Override
    public final void S() {
        E = true;
        ((MainActivity) (ActivityHost) Y()).setDrawerIndicatorEnabled(true);
    }

    @Override
    public final void T() {
        E = true;
        ((MainActivity) (ActivityHost) Y()).setDrawerIndicatorEnabled(false);
    }

    @Override
    public final void U(View view, Bundle savedInstanceState) {
        viewModel.postData.observe(y(), new TypedDelegate(11, this));

        viewModel.errorData.observe(y(), new DispatchHolder(10, this));
    }
}

package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Profile of a user or a community given by its id (negative for communities) or by its screen
 * name: SourceLoader looks the owner up, then the owner's tabs (GroupsTabsFragment) take this
 * screen's place. While the lookup runs the screen shows a progress indicator; when nothing is
 * found it shows the loader's message and closes.
 */
public class ProfileFragment extends androidx.fragment.app.Fragment {

    public SourceLoader viewModel;

    public static ProfileFragment newInstance(long ownerId, String screenName) {
        Bundle args = new Bundle();
        args.putLong("owner_id", ownerId);
        args.putString("screen_name", screenName);
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        String screenName = args.getString("screen_name");
        // The loader takes a Long id or a String screen name.
        final Object owner = screenName != null ? screenName : (Object) args.getLong("owner_id");
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new SourceLoader(0, owner);
            }
        }).get(SourceLoader.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireActivity().setTitle("");
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(new ProgressBar(inflater.getContext()),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel.errorData.observe(getViewLifecycleOwner(), message -> {
            if (message != null && isAdded()) AppUtils.showError(requireContext(), message);
        });
        viewModel.stateData.observe(getViewLifecycleOwner(), state -> {
            // Event 2 ends the lookup, with or without a result.
            if (state == null || ((LoadState) state).event != 2 || !isAdded()
                    || getParentFragmentManager().isStateSaved()) return;
            getParentFragmentManager().popBackStack();
            if (viewModel.hasError()) {
                Object error = viewModel.pendingData;
                viewModel.pendingData = null;
                AppUtils.showError(requireContext(), error);
            }
            if (viewModel.source != null) {
                AppUtils.openFragment(requireContext(), GroupsTabsFragment.newInstance(viewModel.source));
            }
        });
    }
}

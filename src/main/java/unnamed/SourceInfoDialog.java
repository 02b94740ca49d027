package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Shows who a board or discussion comes from: the user or community given by its id (negative for
 * communities) or by its screen name, looked up with SourceLoader as ProfileFragment does; the
 * dialog shows the owner's name once the lookup ends.
 */
public class SourceInfoDialog extends DialogFragment {

    public SourceLoader viewModel;

    public static SourceInfoDialog newInstance(long ownerId, String screenName) {
        Bundle args = new Bundle();
        args.putLong("owner_id", ownerId);
        args.putString("screen_name", screenName);
        SourceInfoDialog dialog = new SourceInfoDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("SourceInfoDialog");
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
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(StringResourceIds.source)
                // A message is set now so that the dialog keeps its message view for the name.
                .setMessage("")
                .setPositiveButton(StringResourceIds.close, null)
                .create();
        viewModel.errorData.observe(this, message -> {
            if (message != null && isAdded()) AppUtils.showError(requireContext(), message);
        });
        viewModel.stateData.observe(this, state -> {
            // Event 2 ends the lookup, with or without a result.
            if (state != null && ((LoadState) state).event == 2 && viewModel.source != null) {
                dialog.setMessage(viewModel.source.getOwnerName());
            }
        });
        return dialog;
    }
}

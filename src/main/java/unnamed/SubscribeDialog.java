package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import org.caldalia.vkvideoapp.models.SourceModel;
import androidx.appcompat.app.AlertDialog;

/**
 * Asks whether to join the group in the "source" argument (a closed group gets a join request);
 * "yes" sends groups.join for the account in "instance_id", whose reply AddPageCallback kind 3
 * handles.
 */
public class SubscribeDialog extends DialogFragment implements DialogInterface.OnClickListener {
    public SourceModel source;
    public int instanceId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("SubscribeDialog");
        Bundle args = getArguments();
        source = (SourceModel) args.getParcelable("source");
        instanceId = args.getInt("instance_id");
    }

    @Override
    public final void onDestroy() {
        source = null;
        super.onDestroy();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext()).create();
        alertDialog.setTitle(source.first_name);
        alertDialog.setMessage(getString(source.is_closed != 0
                ? StringResourceIds.subscribe_closed_group_question : StringResourceIds.subscribe_group_question));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResourceIds._yes), this);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(StringResourceIds._no), new RateAppDialogListener(3));
        return alertDialog;
    }

    /** The "yes" button: guests send no request. The API gets the group's absolute id. */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!AppUtils.isGuest()) {
            VideoListViewModel vm = AppUtils.getViewModel(instanceId);
            RequestParams p = RequestParams.of("group_id", Math.abs(source.id));
            VKApiCall c = new VKApiCall("groups.join", p, null);
            c.setListener(new AddPageCallback(vm, source, 3));
        }
    }
}

/*
 * Asks for confirmation before removing a friend, titled with the person's full name. onCreate
 * must run first, because it reads the source and the instance id from the fragment arguments, and
 * onCreateDialog then reads source to build the title. onDestroy drops the source reference.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.os.Bundle;

import org.caldalia.vkvideoapp.models.SourceModel;
import androidx.appcompat.app.AlertDialog;

public class RemoveFriendDialog extends DialogFragment {
    public int instanceId;
    public SourceModel source;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.trackScreen("RemoveFriendDialog");
        Bundle args = getArguments();
        // getArguments must not be null here; a fragment created without arguments fails with a
        // NullPointerException.
        this.source = (SourceModel) args.getParcelable("source");
        this.instanceId = args.getInt("instance_id");
    }

    @Override
    public final void onDestroy() {
        this.source = null;
        super.onDestroy();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        String title = this.source.first_name + " " + this.source.last_name;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(getString(StringResourceIds.remove_from_friends_question));
        // -1 and -2 are the platform's positive and negative button ids. The yes listener receives
        // this fragment itself.
        alertDialog.setButton(-1, getString(StringResourceIds._yes), new DialogActionListener(16, this));
        alertDialog.setButton(-2, getString(StringResourceIds._no), new RateAppDialogListener(1));
        return alertDialog;
    }
}

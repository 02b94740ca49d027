/*
 * Dialog fragment that shows an action menu for a user. newInstance stores the source model,
 * origin code and instance id in the arguments, and onCreate reads them back. onCreateDialog
 * builds the list of labels from the user's flags, AppUtils.N() and
 * MainActivity.restrictedAccount. Clicks go to a SpinnerPopup given the labels, the context and a
 * profile link, and onDestroy drops the source reference.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.models.SourceModel;
import androidx.appcompat.app.AlertDialog;
import org.caldalia.vkvideoapp.R;

public class FriendsActionDialog extends DialogFragment {

    public SourceModel source;

    public int sourceOrigin;

    public int instanceId;

    /**
     * Data goes into the arguments Bundle rather than fields, so the system can recreate the
     * fragment with the same values.
     */
    public static FriendsActionDialog newInstance(SourceModel source, int sourceOrigin, int instanceId) {
        FriendsActionDialog fragment = new FriendsActionDialog();
        Bundle args = new Bundle();
        args.putParcelable("source", source);
        args.putInt("from", sourceOrigin);
        args.putInt("instance_id", instanceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.g("FriendsDialog");
        
        // These values are read in onCreate, which runs before onCreateDialog, so source is set by
        // the time the menu is built. getArguments() is null unless the fragment was created
        // through newInstance.
        source = (SourceModel) getArguments().getParcelable("source");
        sourceOrigin = getArguments().getInt("from");
        instanceId = getArguments().getInt("instance_id");
    }

    @Override
    public final void onDestroy() {
        source = null;
        super.onDestroy();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = requireContext();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.user);

        ArrayList<String> actionsList = new ArrayList<>();

        actionsList.add(getString(R.string.open_with_browser));
        actionsList.add(getString(R.string.copy_link));
        actionsList.add(getString(R.string.share));
        // Report, block or unblock, and messaging are offered only for users who are neither
        // admin-or-self nor banned. The block entry becomes unblock when the user is already
        // blacklisted.
        if (!source.is_admin_or_is_me && !source.is_banned) {
            if (AppUtils.N()) {
                actionsList.add(getString(R.string.report));
                if (source.blacklisted_by_me) {
                    actionsList.add(getString(R.string.unblock));
                } else {
                    actionsList.add(getString(R.string.block));
                }
            }
            if (!MainActivity.restrictedAccount && source.can_message) {
                actionsList.add(getString(R.string.send_message));
            }
        }

        if (AppUtils.N()) {
            // An is_member value of 3 enables the news-visibility toggle and "remove from
            // friends". Any other value offers "add to friends", but only when the user is not
            // banned.
            if (source.is_member == 3) {
                actionsList.add(getString(source.is_hidden ? R.string.show_in_news : R.string.not_show_in_news));
            }
            if (!source.is_admin_or_is_me) {
                if (source.is_member == 3) {
                    actionsList.add(getString(R.string.remove_from_friends));
                } else if (!source.is_banned) {
                    actionsList.add(getString(R.string.add_to_friends));
                }
            }
        }

        // Label order is the order of the additions above, and the same array goes to the click
        // handler so a clicked position maps back to its label.
        CharSequence[] menuItems = actionsList.toArray(new String[0]);
        // The path is "/id" plus the user id, e.g. id 42 gives "/id42".
        String link = MainThread.buildUrl("m", "/id" + source.id, false);
        builder.setItems(menuItems, new SpinnerPopup(this, menuItems, context, link, 2));

        return builder.create();
    }
}

/*
 * Shows an options dialog for one wall source. newInstance stores the source, a from code and an
 * instance id as arguments, and onCreate reads them back. onCreateDialog assembles the labels that
 * fit the source's membership, ban, admin and login state, then passes them, the context and a
 * club link to a SpinnerPopup that handles item clicks.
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

public class WallDialogFragment extends DialogFragment {

    public SourceModel source;
    public int from, instanceId;

    /**
     * The framework recreates fragments through this no-argument constructor, so state travels
     * only in the arguments bundle.
     */
    public WallDialogFragment() {

    }

    public static WallDialogFragment newInstance(SourceModel source, int from, int instanceId) {
        WallDialogFragment fragment = new WallDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("source", source);
        bundle.putInt("from", from);
        bundle.putInt("instance_id", instanceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("GroupsDialog");
        Bundle arg = getArguments();
        // Requires arguments set as in newInstance; without them getArguments returns null and
        // this throws.
        source = arg.getParcelable("source");
        from = arg.getInt("from");
        instanceId = arg.getInt("instance_id");
    }

    @Override
    public final void onDestroy() {
        source = null;
        super.onDestroy();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(StringResourceIds.community);
        ArrayList items = new ArrayList<>();
        items.add(getString(StringResourceIds.open_with_browser));
        items.add(getString(StringResourceIds.copy_link));
        items.add(getString(StringResourceIds.share));

        // Membership counts only when is_member equals 1, and admin or own-wall status counts too.
        boolean i_am = source.is_admin_or_is_me || source.is_member == 1;

        // Discussions are hidden for banned sources, and a source whose is_closed is not 0 shows
        // them only when i_am holds.
        if (!source.is_banned && (source.is_closed == 0 || i_am)) {
            items.add(getString(StringResourceIds.discussions));
        }

        if (!MainActivity.restrictedAccount && source.can_message) {
            items.add(getString(StringResourceIds.send_message));
        }

        // A from value of 15 suppresses this toggle, whose label depends on whether the source is
        // currently hidden.
        if (AppUtils.isLoggedIn() && from != 15 && !source.is_banned && i_am) {
            items.add(getString(source.is_hidden ? StringResourceIds.show_in_news : StringResourceIds.not_show_in_news));
        }

        if (!source.is_admin_or_is_me) {
            if (AppUtils.isLoggedIn()) {
                if (source.is_member == 1)
                    items.add(getString(StringResourceIds.unsubscribe));
                else if (source.is_member == 0 && !source.is_banned)
                    items.add(getString(StringResourceIds.subscribe));

                if (source.is_favorite) {
                    items.add(getString(StringResourceIds.remove_from_bookmarks));
                } else if (!source.is_banned) {
                    items.add(getString(StringResourceIds.add_to_bookmarks));
                }
            } else {
                if (source.is_member == 0 && !source.is_banned) {
                    items.add(getString(StringResourceIds.subscribe));
                }
                // When logged out, from 9 or 10 offers delete in place of adding a bookmark.
                if (from == 9 || from == 10) {
                    items.add(getString(StringResourceIds.delete));
                } else if (!source.is_banned) {
                    items.add(getString(StringResourceIds.add_to_bookmarks));
                }
            }
        }
        // From values 40 and 41 add delete regardless of the checks above.
        if (from == 40 || from == 41) {
            items.add(getString(StringResourceIds.delete));
        }
        // A String array can be cast to CharSequence[] because Java arrays are covariant.
        CharSequence[] array_items = (CharSequence[]) items.toArray(new String[0]);
        // abs makes the id positive, so a source id of -123 gives the path /club123.
        String link = MainThread.buildUrl("m", "/club" + Math.abs(source.id), false);
        // The listener gets the same array, so it sees the labels in the order built above.
        alertDialog.setItems(array_items, new SpinnerPopup(this, array_items, context, link, 3));
        return alertDialog.create();
    }

}

package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The menu of a community's board (DetailScreen's menu item, "group_id" the board's owner id):
 * open the board in a browser, copy or share its link, or show the community. SpinnerPopup mode 1
 * handles the chosen item.
 */
public class PlaylistFragment extends DialogFragment {
    public long ownerId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("PlaylistFragment");
        // The board's screen passes its owner, a community, by its negative id; the menu keeps the group's id.
        ownerId = Math.abs(requireArguments().getLong("group_id"));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringResourceIds.discussions);
        CharSequence[] items = {getString(StringResourceIds.open_with_browser), getString(StringResourceIds.copy_link),
                getString(StringResourceIds.share), getString(StringResourceIds.source)};
        String link = MainThread.buildUrl("m", "/board" + Math.abs(ownerId), false);
        builder.setItems(items, new SpinnerPopup(this, items, context, link, 1));
        return builder.create();
    }
}

package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.caldalia.vkvideoapp.Application;

/**
 * The community search's filter: the order groups.search returns communities in, by default (0) or
 * by number of members (6), kept in "groups_search_sort". Saving (DialogActionListener kind 12)
 * hands the search screen a "filter" result.
 */
public class GroupsSortDialog extends DialogFragment {
    public int sortValue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("GroupsSortDialog");
        sortValue = Application.prefs.getInt("groups_search_sort", 0);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(StringResourceIds.filters);
        String[] items = {getString(StringResourceIds.default_), getString(StringResourceIds.by_members_number)};
        builder.setSingleChoiceItems(items, sortValue == 6 ? 1 : 0, (dialog, which) -> sortValue = which == 1 ? 6 : 0);
        builder.setPositiveButton(getString(StringResourceIds.save), new DialogActionListener(12, this));
        builder.setNegativeButton(getString(StringResourceIds.cancel), null);
        return builder.create();
    }
}

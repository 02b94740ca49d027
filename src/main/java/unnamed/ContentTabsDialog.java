/*
 * Builds the dialog's four check boxes from the Application tab flags, so the dialog opens showing
 * the current choice. The save button hands the boxes themselves to SpinnerPopup, and cancel
 * closes the dialog with the flags left as they were.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.caldalia.vkvideoapp.Application;

/**
 * Chooses which optional tabs are shown: the wall of a community, the wall of a user, and the
 * posts and communities tabs of the bookmarks. Saving stores them through SpinnerPopup.
 */
public class ContentTabsDialog extends DialogFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs this screen by name each time the dialog fragment is created.
        AppUtils.logScreen("ContentTabsDialog");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(StringResourceIds.displaying_tabs);

        // The null root is used because the AlertDialog supplies the parent once the view is set.
        @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(LayoutRes.dialog_content_tabs, null);
        builder.setView(v);

        CheckBox groupsWall = v.findViewById(ViewIds.groups_wall);
        CheckBox usersWall = v.findViewById(ViewIds.users_wall);
        CheckBox favePosts = v.findViewById(ViewIds.fave_posts);
        CheckBox faveGroups = v.findViewById(ViewIds.fave_groups);
        groupsWall.setChecked(Application.tabGroupsWall);
        usersWall.setChecked(Application.tabUsersWall);
        favePosts.setChecked(Application.tabFavePosts);
        faveGroups.setChecked(Application.tabFaveGroups);

        // The listener gets the views rather than their values, so it can read whatever the user
        // has ticked when save is pressed.
        builder.setPositiveButton(getString(StringResourceIds.save), new SpinnerPopup(groupsWall, usersWall, favePosts, faveGroups));
        // With a null listener, cancel only dismisses the dialog and stores nothing.
        builder.setNegativeButton(getString(StringResourceIds.cancel), null);
        return builder.create();
    }
}

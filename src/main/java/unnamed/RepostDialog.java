/*
 * Reads the post and the list key from the arguments in onCreate, builds a two-button alert in
 * onCreateDialog whose yes button starts the repost, and on every dismissal finds the same post in
 * that list's view model and stamps it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import org.caldalia.vkvideoapp.posts.models.PostModel;

/**
 * Asks whether to repost a post ("item") to the user's own wall and sends wall.repost on yes; a
 * failure shows the error. When the dialog closes, the post in the list "instance_id" ends its
 * click in progress, so its repost button answers again.
 */
public class RepostDialog extends DialogFragment {

    public PostModel post;
    public int instanceId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.log("RepostDialog");
        post = (PostModel) requireArguments().getParcelable("item");
        instanceId = requireArguments().getInt("instance_id");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(getString(StringResourceIds.repost));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringResourceIds.repost), (d, which) -> {
            // Nothing is sent when offline or when the arguments held no post.
            if (post == null || AppUtils.isOffline()) return;
            // Joins "wall", the owner id and the post id, e.g. owner -5 and post 12 give
            // "wall-5_12".
            String object = "wall" + post.owner.id + "_" + post.post_id;
            new VKApiCall("wall.repost", RequestParams.of("object", object), null)
                    .setListener(new ReportCallback(context.getApplicationContext(), 1));
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(StringResourceIds.cancel), (d, which) -> {
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        VideoListViewModel viewModel = AppUtils.getListViewModel(instanceId);
        // Runs for every way the dialog closes; it stops if the list's view model is gone.
        if (post == null || viewModel == null) return;
        List<Object> items = viewModel.currentList();
        for (Object item : items) {
            // A post matches only when both the post id and the owner id agree; the first match
            // gets the current time and the loop stops.
            if (item instanceof PostModel && ((PostModel) item).post_id == post.post_id
                    && ((PostModel) item).owner.id == post.owner.id) {
                ((PostModel) item).clicked_repost = System.currentTimeMillis();
                return;
            }
        }
    }
}

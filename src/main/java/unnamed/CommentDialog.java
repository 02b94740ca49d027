/*
 * Builds the action menu for one comment from fragment arguments: the comment, its source and an
 * instance id, all read in onCreate. onCreateDialog picks menu labels by whether the owner is
 * admin or the user and by the source's from, is_closed and type values. It then builds the
 * comment's web URL. The labels, context, URL and a video flag go to CommentMenuListener, which
 * handles the chosen item. onDestroy drops the model references.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.comments.models.CommentModel;
import org.caldalia.vkvideoapp.comments.models.CommentSourceModel;
import androidx.appcompat.app.AlertDialog;

public class CommentDialog
        extends DialogFragment {

    public CommentModel comment;
    public CommentSourceModel commentSource;
    public int instanceId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppUtils.logScreen("CommentDialog");
        // onCreate must run before onCreateDialog, which reads comment and commentSource with no
        // null checks; the arguments must carry both parcelables.
        this.comment = getArguments().getParcelable("comment");
        this.commentSource = getArguments().getParcelable("comment_source");
        this.instanceId = getArguments().getInt("instance_id");
    }

    @Override
    public final void onDestroy() {

        this.comment = null;
        this.commentSource = null;
        super.onDestroy();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringResourceIds.comment);
        ArrayList list = new ArrayList();
        list.add(getString(StringResourceIds.open_with_browser));
        list.add(getString(StringResourceIds.copy_link));
        list.add(getString(StringResourceIds.share));
        // Non-owners get report unless from is 28, and reply unless the thread is closed or type
        // is 3. Owners get edit and delete unless type is 3. For example, an owner on a type 3
        // source sees only the three base items.
        if (!this.comment.owner.is_admin_or_is_me) {
            if (this.commentSource.from != 28) {
                list.add(getString(StringResourceIds.report));
            }
            CommentSourceModel commentSourceModel = this.commentSource;
            if (!commentSourceModel.is_closed) {
                if (commentSourceModel.type != 3) {
                    list.add(getString(StringResourceIds.reply));
                }
            }
        } else if (this.commentSource.type != 3) {
            list.add(getString(StringResourceIds.edit));
            list.add(getString(StringResourceIds.delete));
        }
        int type = this.commentSource.type;
        boolean isVideoComment;
        String url;
        // Types 1 to 3 link to a video thread and set isVideoComment; type 4 links to a topic
        // post; every other type links to a wall reply.
        if (type != 1 && type != 2 && type != 3) {
            if (type == 4) {
                isVideoComment = false;
                url = MainThread.buildUrl(
                        "m",
                        "/topic" + this.commentSource.owner_id + "_" + this.commentSource.item_id
                                + "?post=" + this.comment.comment_id,
                        false);
            } else {
                isVideoComment = false;
                url = MainThread.buildUrl(
                        "m",
                        "/wall" + this.commentSource.owner_id + "_" + this.commentSource.item_id
                                + "?reply=" + this.comment.comment_id,
                        false);
            }
        } else {
            isVideoComment = true;
            url = MainThread.buildUrl(
                    "m",
                    "/video" + this.commentSource.owner_id + "_" + this.commentSource.item_id
                            + "?thread=" + this.comment.comment_id,
                    false);
        }
        // The label positions shift with the branch taken, and this same array is passed to the
        // listener.
        CharSequence[] items = (CharSequence[]) list.toArray(new String[0]);
        builder.setItems(
                items,
                new CommentMenuListener(
                        this, items, context, url, isVideoComment!= false));
        return builder.create();
    }

}

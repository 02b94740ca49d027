/*
 * Builds an options menu dialog for a post, reading the post, source screen code and instance id
 * from the fragment arguments in onCreate. onCreateDialog picks the title by whether the post is a
 * video. It assembles the item labels from the source screen, a feature check and the bookmark
 * state, then hands the labels and a wall link to a SpinnerPopup click listener. onDestroy clears
 * the post reference.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.caldalia.vkvideoapp.posts.models.PostModel;
import androidx.appcompat.app.AlertDialog;

public class NewsOptionsDialog extends DialogFragment {
    // Code of the screen the dialog was opened from
    public int from_screen;
    public int instance_id;
    public PostModel post;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("NewsDialog");
        // onCreateDialog dereferences post, so the arguments must carry a post_item parcelable; a
        // DialogFragment runs onCreate before onCreateDialog, so post is set by then.
        post = (PostModel) getArguments().getParcelable("post_item");
        from_screen = getArguments().getInt("from");
        instance_id = getArguments().getInt("instance_id");
    }

    @Override
    public final void onDestroy() {
        post = null;
        super.onDestroy();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = requireContext();
        final int textResId = post.is_video ? StringResourceIds.new_videos : StringResourceIds.post_on_wall;
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        dialogBuilder.setTitle(textResId);

        final List<String> items = new ArrayList<>();

        // Video posts get no browser, link, share, report, bookmark or delete items. The only item
        // they can get is the hide item, which needs screen 23 and the feature on.
        if (!post.is_video) {
            items.add(getString(StringResourceIds.open_with_browser));
            items.add(getString(StringResourceIds.copy_link));
            items.add(getString(StringResourceIds.share));
            if (from_screen != 24) items.add(getString(StringResourceIds.report));
        }
        if (AppUtils.hasFeature() && from_screen == 23)
            items.add(getString(StringResourceIds.hide_this_news));
        if (!post.is_video) {
            if (AppUtils.hasFeature()) {
                // Example: with the feature on and screen 4, the item is remove from bookmarks
                // even when is_favorite is false. Without the feature, screen 4 gets a plain
                // delete instead.
                if (from_screen == 4 || post.is_favorite)
                    items.add(getString(StringResourceIds.remove_from_bookmarks));
                else items.add(getString(StringResourceIds.add_to_bookmarks));
            } else {
                if (from_screen == 4) items.add(getString(StringResourceIds.delete));
                else items.add(getString(StringResourceIds.add_to_bookmarks));
            }
            // A non-video post opened from screen 4 without the feature, or from screen 24 or 12,
            // can get a delete label from both this check and the bookmark branch above only in
            // the screen 4 case; screens 24 and 12 add it here alone.
            if (from_screen == 24 || from_screen == 12)
                items.add(getString(StringResourceIds.delete));
        }

        // The path joins the owner id and post id, e.g. owner 5 and post 7 give /wall5_7, passed
        // to buildUrl with "m" and false.
        final String link = MainThread.buildUrl("m", "/wall" + post.owner.id + "_" + post.post_id, false);

        final CharSequence[] chars = items.toArray(new String[0]);

        // The item list changes with the screen, feature and post type, so a clicked index does
        // not map to a fixed action. The listener receives the labels, context and link along with
        // the index.
        SpinnerPopup line = new SpinnerPopup(this, chars, context, link, 4);

        dialogBuilder.setItems(chars, line);
        return dialogBuilder.create();
    }
}

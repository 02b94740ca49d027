/*
 * Shows an alert dialog for editing a video's title, description, viewing privacy and comment
 * privacy. onCreate reads the video and an instance id from the arguments. onCreateDialog inflates
 * the form, fills it from the video and attaches a save listener that receives the form widgets;
 * cancel has its own listener.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.caldalia.vkvideoapp.video.models.VideoModel;
import androidx.appcompat.app.AlertDialog;
import org.caldalia.vkvideoapp.R;

public class VideoEditDialogFragment extends DialogFragment {

    public int instanceId;
    public VideoModel video;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.logScreen("VideoEditDialog");

        // The arguments must hold "video_item" and "instance_id"; if there are no arguments,
        // getArguments() returns null and this line throws.
        video = getArguments().getParcelable("video_item");
        instanceId = getArguments().getInt("instance_id");
    }

    @Override
    public void onDestroy() {
        video = null;

        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(R.string.edit_video);

        // Inflated with a null parent because the dialog supplies the container through setView.
        View view = getLayoutInflater().inflate(R.layout.dialog_video_edit, null);
        alertDialog.setView(view);

        EditText videoName = view.findViewById(R.id.title);
        EditText videoDesc = view.findViewById(R.id.description);
        Spinner videoPrivacySpinner = view.findViewById(R.id.video_privacy);
        Spinner videoCommentsSpinner = view.findViewById(R.id.comments_privacy);

        videoName.setText(video.title);
        videoDesc.setText(video.descr);

        String privacy;
        // Maps the privacy level to the spinner's value key: 0 all, 1 friends, 2
        // friends_of_friends, and any other number, negatives included, only_me. For example, 3
        // selects only_me.
        switch (video.privacy_view) {
            case 0:
                privacy = "all";
                break;

            case 1:
                privacy = "friends";
                break;

            case 2:
                privacy = "friends_of_friends";
                break;

            default:
                privacy = "only_me";
                break;
        }
        AppUtils.setupPrivacySpinner(context, privacy, videoPrivacySpinner, SettingsResourceIds.listPrivacyValues);


        // Comment privacy uses the same mapping and reuses the privacy variable.
        switch (video.privacy_comment) {
            case 0:
                privacy = "all";
                break;

            case 1:
                privacy = "friends";
                break;

            case 2:
                privacy = "friends_of_friends";
                break;

            default:
                privacy = "only_me";
                break;
        }
        AppUtils.setupPrivacySpinner(context, privacy, videoCommentsSpinner, SettingsResourceIds.listPrivacyValues);

        // The listener gets the widgets themselves, so it can read their values when the button is
        // pressed, not the values shown at creation.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.save), new SaveVideoListener(this, context, videoPrivacySpinner, videoCommentsSpinner, videoName, videoDesc));
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new RateAppDialogListener(13));

        return alertDialog;
    }
}

package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import org.json.JSONObject;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * Save button of VideoEditDialogFragment: sends video.edit with the new title, description and
 * both privacy settings, and handles its answer: on success the edited video replaces the old one
 * in the list the dialog was opened from and a message confirms it; an error is shown as a toast.
 * An empty title sends nothing.
 */
public final class SaveVideoListener extends CommonUtils implements DialogInterface.OnClickListener {
    public final VideoEditDialogFragment dialog;
    public final Context context;
    public final Spinner privacySpinner;
    public final Spinner commentsSpinner;
    public final EditText titleInput;
    public final EditText descriptionInput;
    public VideoModel edited;
    public int instanceId;

    public SaveVideoListener(VideoEditDialogFragment dialog, Context context, Spinner privacySpinner, Spinner commentsSpinner, EditText titleInput, EditText descriptionInput) {
        this.dialog = dialog;
        this.context = context;
        this.privacySpinner = privacySpinner;
        this.commentsSpinner = commentsSpinner;
        this.titleInput = titleInput;
        this.descriptionInput = descriptionInput;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String title = titleInput.getText().toString().trim();
        if (title.isEmpty() || dialog.video == null) {
            return;
        }
        String description = descriptionInput.getText().toString();
        String viewPrivacy = AppUtils.getSelectedValue(context, privacySpinner, ArrayIds.listPrivacyValues);
        String commentPrivacy = AppUtils.getSelectedValue(context, commentsSpinner, ArrayIds.listPrivacyValues);

        // The edits go into a clone; the dialog's video stays as it was until the answer comes.
        VideoModel video = dialog.video.clone();
        video.title = title;
        video.descr = description;
        video.privacy_view = privacyCode(viewPrivacy);
        video.privacy_comment = privacyCode(commentPrivacy);
        edited = video;
        instanceId = dialog.instanceId;

        if (!AppUtils.shouldSkipRequest()) {
            RequestParams params = RequestParams.of(
                    "owner_id", video.owner_id,
                    "video_id", video.id,
                    "name", title,
                    "desc", description,
                    "privacy_view", viewPrivacy,
                    "privacy_comment", commentPrivacy);
            new VKApiCall("video.edit", params, null).setListener(this);
        }
    }

    /** The privacy codes VideoEditDialogFragment reads back: all 0, friends 1, friends of friends 2, only me 3. */
    public static int privacyCode(String privacy) {
        switch (privacy) {
            case "all":
                return 0;
            case "friends":
                return 1;
            case "friends_of_friends":
                return 2;
            default:
                return 3;
        }
    }

    @Override
    public final void dispatchEvent(ApiResponse response) {
        int result = 0;
        try {
            result = ((JSONObject) response.body).optInt("response");
        } catch (Exception ignored) {}
        if (result != 1) {
            AppUtils.showToast(context, null, StringResourceIds.loading_error);
            return;
        }
        Object list = AppUtils.findListModel(instanceId);
        if (list instanceof VideoListViewModel) {
            ((VideoListViewModel) list).updateItem(edited);
        }
        AppUtils.showToast(context, null, StringResourceIds.video_edit_success);
    }

    @Override
    public final void applyState(ErrorInfo2 error) {
        AppUtils.showToast(context, AppUtils.getMessage(context, error), 0);
    }
}

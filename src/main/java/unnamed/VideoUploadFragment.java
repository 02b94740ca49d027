package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * The upload dialog of the video menu: a video file picked with the system picker (request code
 * 555, which MainActivity hands back under "UploadDialog"), a title, a description, an album picked
 * from the user's albums (AddToAlbumDialog in pick mode, answering under the same key), both privacy
 * settings and posting to the wall. The upload button (ClickDispatcher kind 23) sends video.save and
 * starts the upload; without a file the dialog stays open. On API 33 and above it first asks for
 * the notification permission, and a grant presses the button again (CallbackDispatcher2).
 */
public class VideoUploadFragment extends DialogFragment {

    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new CallbackDispatcher2(7, this));
    public Dialog dialog;
    /** -1 while no album is picked; AddToAlbumDialog takes it as the album to mark. */
    public long albumId = -1;
    public String albumTitle;
    public TextView albumView;
    public String fileName;
    /** The picked file's URI as a string, null until a file is picked. */
    public String fileUri;
    public TextView fileView;
    public EditText titleInput;
    public EditText descriptionInput;
    public Spinner viewPrivacySpinner;
    public Spinner commentPrivacySpinner;
    public CheckBox wallpostCheckBox;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen("VideoUploadFragment");
        getParentFragmentManager().setFragmentResultListener("UploadDialog", this, new TypedDelegate(18, this));
    }

    /**
     * Drops the view references so that the destroyed dialog is not held.
     */
    @Override
    public final void onDestroyView() {
        dialog = null;
        albumView = null;
        fileView = null;
        titleInput = null;
        descriptionInput = null;
        viewPrivacySpinner = null;
        commentPrivacySpinner = null;
        wallpostCheckBox = null;
        super.onDestroyView();
    }

    /**
     * The upload button gets its listener here, once the dialog's buttons exist, so that a tap
     * without a file leaves the dialog open.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (dialog != null)
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickDispatcher(23, this));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = requireContext();
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(StringResourceIds.upload_video);
        View view = getLayoutInflater().inflate(LayoutRes.dialog_upload_video, null);
        alertDialog.setView(view);
        fileView = (TextView) view.findViewById(ViewIds.file_name);
        titleInput = (EditText) view.findViewById(ViewIds.title);
        descriptionInput = (EditText) view.findViewById(ViewIds.description);
        albumView = (TextView) view.findViewById(ViewIds.select_album);
        viewPrivacySpinner = (Spinner) view.findViewById(ViewIds.video_privacy);
        commentPrivacySpinner = (Spinner) view.findViewById(ViewIds.comments_privacy);
        wallpostCheckBox = (CheckBox) view.findViewById(ViewIds.checkbox);
        fileView.setText(fileName);
        albumView.setText(albumTitle);

        // The picker's answer reaches MainActivity.onActivityResult, which passes the URI on.
        view.findViewById(ViewIds.select_file).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                requireActivity().startActivityForResult(intent, 555);
            } catch (Exception e) {
                AppUtils.showError(context, e);
            }
        });
        // The albums are the user's own; the picked one comes back with its id and title.
        albumView.setOnClickListener(v -> AppUtils.showDialog(context, AddToAlbumDialog.newInstance(0, albumId, new VideoModel())));

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(StringResourceIds.upload_video), (DialogInterface.OnClickListener) null);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(StringResourceIds.cancel), new CancelListener(this));
        dialog = alertDialog;
        return alertDialog;
    }
}

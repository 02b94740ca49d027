package unnamed;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import org.caldalia.vkvideoapp.attaches.models.AttachPhotoModel;
import androidx.appcompat.app.AlertDialog;

/**
 * Options for an attached photo (long click on it): open with an app or the browser, copy or share
 * its link, report it, save it. ActionDialogClickListener kind 3 carries out the chosen item.
 */
public class PhotoOptionsDialog extends DialogFragment {
    public String photoUrl;
    public String photoTitle;
    public long ownerId;
    public long photoId;

    public static PhotoOptionsDialog newInstance(AttachPhotoModel photo) {
        PhotoOptionsDialog dialog = new PhotoOptionsDialog();
        Bundle args = new Bundle();
        args.putParcelable("photo", photo);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AttachPhotoModel photo = (AttachPhotoModel) getArguments().getParcelable("photo");
        ownerId = photo.owner_id;
        photoId = photo.id;
        // The largest size is the one opened, shared and saved.
        photoUrl = photo.sizes != null && photo.sizes.max != null ? photo.sizes.max.src : null;
        photoTitle = "photo" + ownerId + "_" + photoId;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = requireContext();
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(Strings.image);

        // The listener gets the same array the dialog shows, so item positions and labels stay in
        // step.
        final CharSequence[] chars = new CharSequence[]{
                getString(Strings.open_with),
                getString(Strings.open_with_browser),
                getString(Strings.copy_link),
                getString(Strings.share),
                getString(Strings.report),
                getString(Strings.save)};
        dialogBuilder.setItems(chars, new ActionDialogClickListener(this, chars, context, 3));
        return dialogBuilder.create();
    }
}

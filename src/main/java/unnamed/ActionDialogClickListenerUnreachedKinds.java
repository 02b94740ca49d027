/*
 * Handles the choices of two dialogs, picked by kind. Kind 1 reads host as a
 * DownloadOptionsDialog, argument as the menu's labels and data as the activity's Context, and
 * acts on that dialog's download. Kind 2 reads host as a VideoSearchFilterDialog and argument and
 * data as its seek bar and radio button, and sends the chosen filter to the parent fragment
 * manager. Any other kind does nothing.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.RadioButton;
import android.widget.SeekBar;

import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.downloads.models.DownloadsModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * kinds of ActionDialogClickListener for screens that the first commit does not hold and that
 * nothing in the program opens; moved out of the build unchanged. Kind 1 served
 * DownloadOptionsDialog (a download's item menu), kind 2 VideoSearchFilterDialog (video search filter).
 */
public final class ActionDialogClickListenerUnreachedKinds implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object argument;
    public final Object data;

    public ActionDialogClickListenerUnreachedKinds(Object host, Object argument, Object data, int kind) {
        this.kind = kind;
        this.host = host;
        this.argument = argument;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 1:
                Context context2 = (Context) this.data;
                CharSequence[] items2 = (CharSequence[]) this.argument;
                DownloadOptionsDialog downloadDialog = (DownloadOptionsDialog) this.host;
                // The chosen item is matched by its label against string resources rather than by
                // position, so the order of the menu's items doesn't change which action runs.
                if (items2[which].equals(downloadDialog.getString(Strings.source))) {
                    // The video is built only from the download's owner id, video id and access
                    // key, marked as a VK video, and that is all the player fragment opened below
                    // receives.
                    VideoModel videoModel = new VideoModel();
                    DownloadsModel downloadsModel = downloadDialog.download;
                    videoModel.owner_id = downloadsModel.owner_id;
                    videoModel.id = downloadsModel.video_id;
                    videoModel.access_key = downloadsModel.access_key;
                    videoModel.isVkVideo = true;
                    ((MainActivity) ((ActivityHost) context2)).showFragment(VideoPlayerFragment.newInstance(videoModel, null, 0, 0));
                    return;
                } else if (items2[which].equals(downloadDialog.getString(Strings.file_name))) {
                    AppUtils.showDialog(context2, DialogBuilder.create(-1, downloadDialog.getString(Strings.file_name), downloadDialog.download.filename, false));
                    return;
                } else if (items2[which].equals(downloadDialog.getString(Strings.file_path))) {
                    String path = downloadDialog.download.path;
                    DownloadPathDialog pathDialog = new DownloadPathDialog();
                    Bundle pathBundle = new Bundle();
                    pathBundle.putString("download_path", path);
                    pathDialog.setArguments(pathBundle);
                    AppUtils.showDialog(context2, pathDialog);
                    return;
                } else if (items2[which].equals(downloadDialog.getString(Strings.remove_from_list)) || items2[which].equals(downloadDialog.getString(Strings.delete))) {
                    DownloadsHelper.remove(downloadDialog.download.id, false);
                    return;
                } else if (items2[which].equals(downloadDialog.getString(Strings.remove_from_device))) {
                    // Removing the file from the device goes through RemoveDownloadDialog, which
                    // gets the download's id under the "id" argument.
                    String downloadId = downloadDialog.download.id;
                    RemoveDownloadDialog removeDialog = new RemoveDownloadDialog();
                    Bundle removeBundle = new Bundle();
                    removeBundle.putString("id", downloadId);
                    removeDialog.setArguments(removeBundle);
                    AppUtils.showDialog(context2, removeDialog);
                    return;
                } else {
                    // A label that matches none of the strings is ignored.
                    return;
                }
            case 2:
                Bundle bundle2 = new Bundle();
                // minutes is the seek bar's raw progress and type is 0 when the radio button is
                // checked, else 1; for example progress 15 with the button unchecked sends minutes
                // 15 and type 1 under "videoSearchDialog".
                bundle2.putInt("minutes", ((SeekBar) this.argument).getProgress());
                bundle2.putInt("type", ((RadioButton) this.data).isChecked() ? 0 : 1);
                ((VideoSearchFilterDialog) this.host).getParentFragmentManager().setFragmentResult("videoSearchDialog", bundle2);
                return;
        }
    }
}

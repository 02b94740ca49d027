package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import java.util.ArrayList;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.models.DownloadDataModel;

/**
 * Tap on a quality of VideoQualityDialog. Opening a video: the chosen stream opens in a chosen
 * player. Downloading: the chosen file goes to the download manager of the "download_manager"
 * setting (saveVariant: 0 the app's own, 1 the system's, 2 an external app); with the app's own,
 * a changed "start download" checkbox is saved first. The dialog closes either way.
 */
public final class VideoQualityItemClickListener implements AdapterView.OnItemClickListener {
    public final VideoQualityDialog dialog;
    public final int saveVariant;
    public final Context context;
    public final CheckBox checkBox;
    public final boolean isDownloadStart;

    public VideoQualityItemClickListener(VideoQualityDialog dialog, int saveVariant, Context context, CheckBox checkBox, boolean isDownloadStart) {
        this.dialog = dialog;
        this.saveVariant = saveVariant;
        this.context = context;
        this.checkBox = checkBox;
        this.isDownloadStart = isDownloadStart;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoDownloadTask viewModel = dialog.viewModel;
        ArrayList<DownloadDataModel> downloads = viewModel.downloads;
        if (position < 0 || position >= downloads.size()) return;
        DownloadDataModel item = downloads.get(position);

        if (!viewModel.isDownload) {
            AppUtils.openInExternalPlayer(context, item.url, item.title, viewModel.video.external, false);
        } else if (saveVariant == 1) {
            AppUtils.startDownload(context, item);
        } else if (saveVariant == 2) {
            AppUtils.openUrl(context, item.url, null, true, StringResourceIds.open_with);
        } else {
            // The checkbox shows the "start_download" setting; AddDownloadCallback reads it.
            if (checkBox.isChecked() != isDownloadStart) {
                Application.prefs.edit().putBoolean("start_download", checkBox.isChecked()).apply();
            }
            // One entry per video and quality: choosing it again finds the stored entry.
            String downloadId = item.owner_id + "_" + item.video_id + "_" + item.quality;
            String filename = AppUtils.pattern.matcher(item.title).replaceAll("_") + " " + item.quality.split(" ")[0] + ".mp4";
            TaskRunner.getInstance().submitTask(new DownloadInfoTask(System.currentTimeMillis(), downloadId, filename),
                    new AddDownloadCallback(dialog.requireActivity(), downloadId, item.url, item.file_size, item.title,
                            item.owner_id, item.video_id, item.access_key, item.quality, item.duration, item.image));
        }

        AppUtils.dismiss(dialog);
    }
}
